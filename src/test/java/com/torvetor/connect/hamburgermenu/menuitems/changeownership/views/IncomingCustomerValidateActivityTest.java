package com.torvetor.connect.hamburgermenu.menuitems.changeownership.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change of ownership, incoming: the new owner's one-time code is checked before the details form. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCustomerValidateActivityTest {

    private static IncomingCustomerValidateActivity submit(String code) throws Exception {
        IncomingCustomerValidateActivity activity = Robolectric.buildActivity(IncomingCustomerValidateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_changeOwnership_otp)).setText(code);
        activity.findViewById(R.id.action_submit).performClick();
        return activity;
    }

    @Test
    public void acceptsOnlyTheRightCode() throws Exception {
        SignedIn.as("sam@example.com", "Harbour!77", "0400000003");
        IncomingCustomerValidateActivity wrong = submit("111111");
        String error = wrong.getString(R.string.dialog_tag_error);
        SignedIn.waitFor(() -> SignedIn.dialog(wrong, error) != null);
        assertFalse(wrong.isFinishing());

        IncomingCustomerValidateActivity right = submit("135790");
        SignedIn.waitFor(right::isFinishing);
        assertTrue(right.isFinishing());
    }
}
