/*
 * Signs in, fills the old, new and repeated password, submits, and waits for the success dialog.
 * It then signs in again outside the app with the new password, so the check is made against the
 * backend and not only against what the screen shows.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changepassword.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

/** Change password: the new password replaces the old one at the backend. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void changesThePassword() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        ((EditText) activity.findViewById(R.id.editText_changePassword_oldPassword)).setText("Sunrise#2024");
        ((EditText) activity.findViewById(R.id.editText_changePassword_newPassword)).setText("Moonrise42");
        ((EditText) activity.findViewById(R.id.editText_changePassword_reenterNewPassword)).setText("Moonrise42");
        activity.findViewById(R.id.action_submit).performClick();

        String tag = activity.getString(R.string.dialog_tag_change_password_success);
        SignedIn.waitFor(() -> SignedIn.dialog(activity, tag) != null);
        assertNotNull(SignedIn.dialog(activity, tag));
        // A reply containing an access token shows the backend accepted the new password for
        // sign-in.
        assertTrue(SignedIn.call("POST", "login", null, "{\"username\":\"alex@example.com\",\"password\":\"Moonrise42\"}").contains("accessToken"));
    }
}
