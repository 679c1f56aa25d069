/*
 * Checks which number shapes count as mobile numbers and how numbers convert between the local 04
 * form and the international 61 form.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How gift data, cancel service and change of ownership read and write mobile numbers. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRulesTest {

    @Test
    public void mobileNumbersInEveryAcceptedForm() {
        assertTrue(PhoneUtils.isMobileNumber("0412345678"));
        assertTrue(PhoneUtils.isMobileNumber("61412345678"));
        assertTrue(PhoneUtils.isMobileNumber("+61412345678"));
        // A landline prefix (02) fails, and so does a nine-digit number, so both the prefix and
        // the length are checked.
        assertFalse(PhoneUtils.isMobileNumber("0212345678"));
        assertFalse(PhoneUtils.isMobileNumber("041234567"));
    }

    @Test
    public void convertsBetweenLocalAndInternationalForms() {
        assertEquals("0412345678", PhoneUtils.normalizeToLocal("+61412345678", false));
        assertEquals("61412345678", PhoneUtils.normalizeToInternational("0412345678", false));
        // With the second argument true, a number containing spaces gives an empty string instead
        // of a converted one; empty input also stays empty.
        assertEquals("", PhoneUtils.normalizeToInternational("0412 345 678", true));
        assertEquals("", PhoneUtils.normalizeToLocal("", false));
    }
}
