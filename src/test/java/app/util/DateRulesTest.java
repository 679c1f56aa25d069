/*
 * Each test calls DateUtils statics with a pattern and text inputs, building relative times from
 * the current clock in the utilities' own locale.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The date rules behind the retry budget, date pickers and bill periods. */
@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static String minutesAgo(int minutes) {
        return new SimpleDateFormat(FORMAT, DateUtils.locale)
                .format(new Date(System.currentTimeMillis() - minutes * 60_000L));
    }

    @Test
    public void minutesElapsedCountsWholeMinutesFromNow() {
        // Six minutes ago passes a five-minute limit and two minutes does not; unparsable text
        // yields false rather than an exception.
        assertTrue(DateUtils.hasMinutesElapsed(FORMAT, minutesAgo(6), 5));
        assertFalse(DateUtils.hasMinutesElapsed(FORMAT, minutesAgo(2), 5));
        assertFalse(DateUtils.hasMinutesElapsed(FORMAT, "not a date", 5));
    }

    @Test
    public void reformatValidateAndCompareDates() {
        assertEquals("2017-01-02", DateUtils.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", "02/01/2017"));
        // Text that doesn't match the source pattern yields an empty string.
        assertEquals("", DateUtils.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", "2017-01-02"));
        assertEquals("02-01-2017", DateUtils.reverseIsoDate("2017-01-02T10:00"));
        // Parsing is strict, so 31 February is rejected rather than rolled into March.
        assertFalse(DateUtils.isValidDate("dd/MM/yyyy", "31/02/2017"));
        assertTrue(DateUtils.isValidDate("dd/MM/yyyy", "28/02/2017"));
        assertTrue(DateUtils.isValidPastDate("yyyy-MM-dd", "2000-01-01"));
        assertFalse(DateUtils.isValidPastDate("yyyy-MM-dd", "2999-01-01"));
        // Dates seven days apart count as within seven and eight days apart do not, so the bound
        // is inclusive.
        assertTrue(DateUtils.isWithinDays("yyyy-MM-dd", "2024-03-01", "2024-03-08", 7));
        assertFalse(DateUtils.isWithinDays("yyyy-MM-dd", "2024-03-01", "2024-03-09", 7));
    }

    /** A birth date thirty years ago passes the ten-year limit of the porting form; one from last year does not. */
    @Test
    public void olderThanYearsAcceptsAnAdultsBirthDate() {
        // Whole 366-day years of minutes keep the date clear of the limit whatever leap days fall
        // between; substring keeps just the yyyy-MM-dd part.
        assertTrue(DateUtils.isOlderThanYears("yyyy-MM-dd", minutesAgo(30 * 366 * 24 * 60).substring(0, 10), 10));
        assertFalse(DateUtils.isOlderThanYears("yyyy-MM-dd", minutesAgo(366 * 24 * 60).substring(0, 10), 10));
    }
}
