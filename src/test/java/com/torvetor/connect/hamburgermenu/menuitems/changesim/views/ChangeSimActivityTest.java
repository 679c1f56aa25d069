/*
 * Checks the SIM change flow by typing two serials and pressing change. Two equal, full-length
 * serials lead to a confirmation dialog, then a success dialog, and the profile then contains the
 * new serial. A mismatched pair, or a pair that is too short, never reaches the confirmation.
 * typeSerials builds a fresh activity for each pair, so every case starts from an empty screen.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changesim.views;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change SIM: the new SIM's serial, typed twice, moves the service onto it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeSimActivityTest {

    /**
     * Builds and sets up a new ChangeSimActivity and checks its window with
     * AppTestSupport.assertUsable. It fills both serial fields and clicks change, then returns the
     * activity so the caller can look for the dialog that the click raised.
     */
    private static ChangeSimActivity typeSerials(String first, String second) {
        ChangeSimActivity activity = Robolectric.buildActivity(ChangeSimActivity.class).setup().get();
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        ((EditText) activity.findViewById(R.id.editText_changeSim_serial_1)).setText(first);
        ((EditText) activity.findViewById(R.id.editText_changeSim_serial_2)).setText(second);
        activity.findViewById(R.id.action_change_sim).performClick();
        return activity;
    }

    @Test
    public void swapsToTheNewSim() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        ChangeSimActivity activity = typeSerials("8961000000000099999", "8961000000000099999");
        SignedIn.press(activity, activity.getString(R.string.changeSim_tag_confirmation), R.id.action_dialog_positive);

        // The success dialog alone does not prove the change. The profile is fetched from the
        // selected subscription's view-profile URL with the current access token, and it must
        // contain the 19-digit serial that was typed twice.
        String success = activity.getString(R.string.changeSim_tag_success);
        SignedIn.waitFor(() -> SignedIn.dialog(activity, success) != null);
        assertNotNull(SignedIn.dialog(activity, success));
        String token = com.torvetor.connect.common.views.CommonApplication.getInstance().getLoginResponse().getAccessToken();
        assertTrue(SignedIn.call("GET", com.torvetor.connect.common.views.CommonActivity.selectedSubscription.getViewProfileURL(), token, null)
                .contains("8961000000000099999"));
    }

    @Test
    public void refusesSerialsThatDifferOrHaveAnotherLength() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        // These serials differ only in the last digit (…99999 against …99998), and that alone must
        // keep the confirmation dialog from appearing.
        ChangeSimActivity mismatch = typeSerials("8961000000000099999", "8961000000000099998");
        assertNull(SignedIn.dialog(mismatch, mismatch.getString(R.string.changeSim_tag_confirmation)));
        // Two equal 8-digit serials are refused by length. Unlike the mismatch case, this one also
        // requires an error dialog.
        ChangeSimActivity shortSerial = typeSerials("89610000", "89610000");
        assertNull(SignedIn.dialog(shortSerial, shortSerial.getString(R.string.changeSim_tag_confirmation)));
        assertNotNull(SignedIn.dialog(shortSerial, shortSerial.getString(R.string.dialog_tag_error)));
    }
}
