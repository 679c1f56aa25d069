package com.torvetor.connect.hamburgermenu.menuitems.giftdata.views;

import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Gift data: a typed receiver number and amount, confirmed twice, move data to the receiver. */
@RunWith(RobolectricTestRunner.class)
public class GiftDataActivityTest {

    @Test
    public void giftsDataToAnotherNumber() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        GiftDataActivity activity = Robolectric.buildActivity(GiftDataActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_giftData_mobileNumber)).setText("0400000002");
        ((EditText) activity.findViewById(R.id.editText_giftData_dataAmount)).setText("1");
        activity.findViewById(R.id.action_gift).performClick();

        String checkbox = activity.getString(R.string.giftData_title);
        SignedIn.press(activity, checkbox, R.id.checkBox_dialog);
        SignedIn.press(activity, checkbox, R.id.action_dialog_positive);
        SignedIn.press(activity, activity.getString(R.string.giftData_popup_tag_confirmation), R.id.action_dialog_positive);

        String success = activity.getString(R.string.giftData_popup_tag_apiRequest_success);
        SignedIn.waitFor(() -> SignedIn.dialog(activity, success) != null);
        assertNotNull(SignedIn.dialog(activity, success));
    }
}
