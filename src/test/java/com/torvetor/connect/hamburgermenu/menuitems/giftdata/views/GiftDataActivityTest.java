package com.torvetor.connect.hamburgermenu.menuitems.giftdata.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.product.views.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Gift data: the limits come from the gifting accounts of the account the dashboard loaded; an amount over
 * what is left is refused, a typed receiver number and amount, confirmed twice, move data to the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDataActivityTest {

    @Test
    public void giftsDataToAnotherNumberWithinTheLimit() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        ViewGroup usage = screen.findViewById(R.id.include_myaccount_usage_v2).findViewById(R.id.linear_myAccount_values);
        SignedIn.waitFor(() -> usage.getChildCount() > 0); // the dashboard shows the account
        GiftDataActivity activity = Robolectric.buildActivity(GiftDataActivity.class).setup().get();
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        assertEquals("5GB", ((TextView) activity.findViewById(R.id.textView_giftData_maxAmount_value)).getText().toString());
        assertEquals("5GB", ((TextView) activity.findViewById(R.id.textView_giftData_remainingAmount_value)).getText().toString());

        EditText number = activity.findViewById(R.id.editText_giftData_mobileNumber);
        View box = activity.findViewById(R.id.frame_giftData_mobileNumber);
        number.setText(""); // an emptied number's red hint, then a typed one, read on the box
        assertTrue(ColorUtils.calculateContrast(number.getCurrentHintTextColor(), ((BitmapDrawable) box.getBackground()).getBitmap().getPixel(4, 4)) >= 4.5);
        number.setText("0400000002");
        assertTrue(ColorUtils.calculateContrast(number.getCurrentTextColor(), ((BitmapDrawable) box.getBackground()).getBitmap().getPixel(4, 4)) >= 4.5);
        ((EditText) activity.findViewById(R.id.editText_giftData_dataAmount)).setText("6");
        activity.findViewById(R.id.action_gift).performClick();
        assertEquals(activity.getString(R.string.giftData_error_dataAmount_valid, "5"),
                MenuSession.message(SignedIn.dialog(activity, activity.getString(R.string.dialog_tag_error))));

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

    /** With a second gift data screen opened over the first, a tap on a service in the first's list still selects it there. */
    @Test
    public void theFirstScreensServiceListStillSelects() throws Exception {
        ProductsActivity screen = Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        ViewGroup usage = screen.findViewById(R.id.include_myaccount_usage_v2).findViewById(R.id.linear_myAccount_values);
        SignedIn.waitFor(() -> usage.getChildCount() > 0); // the dashboard shows the account
        GiftDataActivity first = Robolectric.buildActivity(GiftDataActivity.class).setup().get();
        Robolectric.buildActivity(GiftDataActivity.class).setup(); // a second one, e.g. from a link

        View service = ((ViewGroup) first.findViewById(R.id.linear_restServiceListView)).getChildAt(0); // 0400000002
        service.performClick();
        assertEquals("SELECTED", service.getTag());
    }
}
