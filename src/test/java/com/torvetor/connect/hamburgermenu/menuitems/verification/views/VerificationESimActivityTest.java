/*
 * Signs in, opens the eSIM verification screen and submits a wrong and then a right one-time code
 * through its own field and button. After the wrong code an error dialog appears, the field is
 * emptied and the screen stays open; after the right one the screen finishes and hands back a
 * result code to its caller.
 */
package com.torvetor.connect.hamburgermenu.menuitems.verification.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** eSIM verification: the one-time code entered after the change to an eSIM is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class VerificationESimActivityTest {

    @Test
    public void aWrongCodeIsClearedForAnotherTryAndTheRightOneSwapsToTheESim() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        VerificationESimActivity activity = Robolectric.buildActivity(VerificationESimActivity.class).setup().get();
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        EditText code = activity.findViewById(R.id.editText_twoFacAuth);

        code.setText("111111");
        activity.findViewById(R.id.action_submit).performClick();
        SignedIn.waitFor(() -> SignedIn.dialog(activity, activity.getString(R.string.dialog_tag_error)) != null);
        // The field is cleared so a new code can be typed without deleting the old one.
        assertEquals("", code.getText().toString());
        assertFalse(activity.isFinishing());

        code.setText("246810");
        activity.findViewById(R.id.action_submit).performClick();
        // The reply is asynchronous, so the test waits until the screen is finishing before
        // reading its result.
        SignedIn.waitFor(activity::isFinishing);
        // The result code set for the caller is read from the shadow.
        assertEquals(2001, shadowOf(activity).getResultCode());
    }
}
