/*
 * Drives a cancellation through the screen as a customer would and checks the checkbox state after
 * a rotation. The public confirm helper ticks the agreement, presses Continue, accepts three
 * popups in a fixed order by their tags, then waits for the success dialog; the first test relies
 * on it and then asserts that dialog exists.
 */
package com.torvetor.connect.hamburgermenu.menuitems.cancelservice.views;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Cancel service: after the three confirmations the cancellation is sent and confirmed. */
@RunWith(RobolectricTestRunner.class)
public class CancelServiceActivityTest {

    /** Ticks the agreement, continues through the three confirmations, and waits for the cancellation's answer. */
    public static void confirm(CancelServiceActivity activity) throws Exception {
        // The tick comes before Continue; the rotation test shows that a ticked box is what leaves
        // Continue enabled.
        activity.findViewById(R.id.checkBox_cancelService).performClick();
        activity.findViewById(R.id.action_continue).performClick();
        // Popups are found by tag, so they must be accepted in this order; if a tag's dialog is
        // not shown, press fails on the null fragment.
        SignedIn.press(activity, activity.getString(R.string.cancelService_popup_tag_1), R.id.action_dialog_positive);
        SignedIn.press(activity, activity.getString(R.string.cancelService_popup_tag_2), R.id.action_dialog_positive);
        SignedIn.press(activity, activity.getString(R.string.cancelService_popup_tag_3), R.id.action_dialog_positive);

        String success = activity.getString(R.string.cancelService_tag_apiRequest_success);
        // The cancellation answers on another thread, so the main looper is run until the success
        // dialog appears; SignedIn.waitFor stops after about 100 rounds of 50 ms without failing,
        // so callers assert afterwards.
        SignedIn.waitFor(() -> SignedIn.dialog(activity, success) != null);
    }

    @Test
    public void cancelsAfterThreeConfirmations() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000002");
        CancelServiceActivity activity = Robolectric.buildActivity(CancelServiceActivity.class).setup().get();
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        confirm(activity);
        assertNotNull(SignedIn.dialog(activity, activity.getString(R.string.cancelService_tag_apiRequest_success)));
    }

    /** A tick kept across a rotation still lets the customer continue. */
    @Test
    public void aTickKeptAcrossRotationStillContinues() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000002");
        ActivityController<CancelServiceActivity> controller = Robolectric.buildActivity(CancelServiceActivity.class).setup();
        controller.get().findViewById(R.id.checkBox_cancelService).performClick();
        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // does, so the tick and the enabled Continue must come back through that state.
        CancelServiceActivity rotated = controller.recreate().get();
        assertTrue(((android.widget.CheckBox) rotated.findViewById(R.id.checkBox_cancelService)).isChecked());
        assertTrue(rotated.findViewById(R.id.action_continue).isEnabled());
    }
}
