/*
 * Robolectric tests of the usage search screen. Dates are fed in through onDateChosen, with 0 for
 * the start and 1 for the end, then Search or Download is clicked and the error dialog's message
 * is read back from its fragment arguments. The before-method signs in and builds a fresh search
 * screen for each test. All dates are relative to today, so the results do not depend on when the
 * tests run. The download test also runs the download activity from the intent the search started
 * and hands its result code back to the search screen.
 */
package com.torvetor.connect.product.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;

import app.plan2.TitleUtils;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.tabs.myaccount.views.UsageHistoryDownloadActivity;

import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The date rules of the usage search and its download when the range holds no usage. */
@RunWith(RobolectricTestRunner.class)
public class UsageSearchRulesTest {

    private UsageSearchActivity search;

    @Before
    public void openSearch() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        search = Robolectric.buildActivity(UsageSearchActivity.class).setup().get();
    }

    /**
     * Returns the current moment shifted by whole days; a negative count goes back, so -100 gives
     * a date 100 days ago.
     */
    private static Date daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * Finds the error dialog by its tag and returns its message argument, or null when no error
     * dialog is showing, so a missing dialog fails the comparison as null.
     */
    private String errorShown() {
        Fragment dialog = SignedIn.dialog(search, search.getString(R.string.dialog_tag_error));
        return dialog == null ? null : dialog.getArguments().getString(search.getString(R.string.key_dialog_message));
    }

    @Test
    public void searchRefusesFutureDatesAndRangesOverTheLimit() {
        AppTestSupport.assertUsable(search.getWindow().getDecorView()); // the dates, Search and Download inside the window
        // Index 1 sets the end date, here three days ahead, which Search must reject as a future
        // date.
        search.onDateChosen(daysFromNow(3), 1);
        search.findViewById(R.id.action_search).performClick();
        assertEquals(search.getString(R.string.myAccount_dialog_futureDates), errorShown());
        // The first error dialog is removed at once with commitNow, so the next errorShown lookup
        // by the same tag finds the second dialog and not this one.
        SignedIn.dialog(search, search.getString(R.string.dialog_tag_error)).getFragmentManager().beginTransaction()
                .remove(SignedIn.dialog(search, search.getString(R.string.dialog_tag_error))).commitNow();

        // A start more than 90 days back moves the end to 30 days after it; widening the end again is refused.
        search.onDateChosen(daysFromNow(-100), 0);
        // With the start about 100 days back, an end of today makes the range far wider than
        // allowed, so Search shows the days-between error.
        search.onDateChosen(daysFromNow(0), 1);
        search.findViewById(R.id.action_search).performClick();
        assertEquals(search.getString(R.string.myAccount_dialog_daysBetween), errorShown());
    }

    @Test
    public void downloadOfARangeWithoutUsageReportsNoData() throws Exception {
        // Only the start is set, 200 days back, giving a range the test data has no usage in.
        search.onDateChosen(daysFromNow(-200), 0);
        search.findViewById(R.id.action_download).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        // The intent for the download screen must carry a non-empty end-date file name extra.
        assertTrue(next.getStringExtra(search.getString(R.string.key_search_end_date_fileName)).length() > 0);

        UsageHistoryDownloadActivity download = Robolectric.buildActivity(UsageHistoryDownloadActivity.class, next).setup().get();
        // The test polls until the download activity finishes, and only then reads its result
        // code, which must be 2001.
        SignedIn.waitFor(download::isFinishing);
        assertEquals(2001, shadowOf(download).getResultCode());

        // Handing that same 2001 code back to the search screen is what brings up the no-data
        // error dialog.
        shadowOf(search).receiveResult(next, 2001, null);
        assertEquals(TitleUtils.getMessage(search.getString(R.string.usageHistoryDownload_messageNoData)), errorShown());
    }
}
