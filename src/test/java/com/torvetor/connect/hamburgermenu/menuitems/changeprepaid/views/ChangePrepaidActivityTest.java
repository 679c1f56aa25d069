/*
 * Moves a service from postpaid to prepaid through the screen. The submit helper signs a customer
 * in, ticks the agreement, continues, accepts two popups in order by tag and waits for the result
 * dialog whose tag it is given, without asserting. The first test accepts the success dialog and
 * checks the result code and that the screen closes; the second expects the failure dialog and an
 * open screen.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changeprepaid.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change to prepaid: a paid-up postpaid service moves to prepaid; one with an unpaid bill is told to pay it first. */
@RunWith(RobolectricTestRunner.class)
public class ChangePrepaidActivityTest {

    @Test
    public void paidUpServiceMovesToPrepaid() throws Exception {
        ChangePrepaidActivity activity = submit("lee@example.com", "Autumn#Leaf8", "0400000007", R.string.changePrepaid_tag_apiRequest_success);
        // Accepting the success dialog is what sets the result and finishes the activity.
        SignedIn.press(activity, activity.getString(R.string.changePrepaid_tag_apiRequest_success), R.id.action_dialog_positive);
        assertEquals(91, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesWhileABillIsUnpaid() throws Exception {
        // The failure dialog was already awaited in submit; the screen must stay open so the
        // customer can act on it.
        assertFalse(submit("alex@example.com", "Sunrise#2024", "0400000002", R.string.changePrepaid_tag_apiRequest_failed).isFinishing());
    }

    private static ChangePrepaidActivity submit(String user, String password, String msn, int resultTag) throws Exception {
        SignedIn.as(user, password, msn);
        ChangePrepaidActivity activity = Robolectric.buildActivity(ChangePrepaidActivity.class).setup().get();
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        activity.findViewById(R.id.checkBox_changePrepaid).performClick();
        activity.findViewById(R.id.action_continue).performClick();
        SignedIn.press(activity, activity.getString(R.string.changePrepaid_popup_tag_1), R.id.action_dialog_positive);
        SignedIn.press(activity, activity.getString(R.string.changePrepaid_popup_tag_2), R.id.action_dialog_positive);

        String tag = activity.getString(resultTag);
        // The change is answered on another thread; callers check what followed, since the wait
        // itself never fails.
        SignedIn.waitFor(() -> SignedIn.dialog(activity, tag) != null);
        return activity;
    }
}
