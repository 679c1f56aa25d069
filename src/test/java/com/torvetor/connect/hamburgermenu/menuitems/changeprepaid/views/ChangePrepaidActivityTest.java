package com.torvetor.connect.hamburgermenu.menuitems.changeprepaid.views;

import static org.junit.Assert.assertNotNull;

import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change to prepaid: a postpaid service with an unpaid bill is told to pay it first. */
@RunWith(RobolectricTestRunner.class)
public class ChangePrepaidActivityTest {

    @Test
    public void refusesWhileABillIsUnpaid() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000002");
        ChangePrepaidActivity activity = Robolectric.buildActivity(ChangePrepaidActivity.class).setup().get();
        activity.findViewById(R.id.checkBox_changePrepaid).performClick();
        activity.findViewById(R.id.action_continue).performClick();
        SignedIn.press(activity, activity.getString(R.string.changePrepaid_popup_tag_1), R.id.action_dialog_positive);
        SignedIn.press(activity, activity.getString(R.string.changePrepaid_popup_tag_2), R.id.action_dialog_positive);

        String failed = activity.getString(R.string.changePrepaid_tag_apiRequest_failed);
        SignedIn.waitFor(() -> SignedIn.dialog(activity, failed) != null);
        assertNotNull(SignedIn.dialog(activity, failed));
    }
}
