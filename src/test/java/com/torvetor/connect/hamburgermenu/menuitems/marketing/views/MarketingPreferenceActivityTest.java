/*
 * Flips the marketing choice to the opposite of what the screen loaded and submits it. After the
 * result dialog shows, the test reads the selected subscription's advertise URL with the current
 * access token and expects "advertising" to hold the flipped value.
 */
package com.torvetor.connect.hamburgermenu.menuitems.marketing.views;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Marketing preferences: the saved choice is the one the backend keeps. */
@RunWith(RobolectricTestRunner.class)
public class MarketingPreferenceActivityTest {

    @Test
    public void savesTheChoice() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        MarketingPreferenceActivity activity = Robolectric.buildActivity(MarketingPreferenceActivity.class).setup().get();
        CheckBox yes = activity.findViewById(R.id.checkBox_marketingPreference_yes);
        CheckBox no = activity.findViewById(R.id.checkBox_marketingPreference_no);
        // Waits until the loaded preference ticks one of the boxes. Reading earlier would take an
        // unset screen for a "no" choice.
        SignedIn.waitFor(() -> yes.isChecked() || no.isChecked());
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        // before is true when yes was ticked, and the opposite box is clicked next. The stored
        // value must therefore be !before; for example, yes ticked gives "advertising":false.
        boolean before = yes.isChecked();

        (before ? no : yes).performClick();
        activity.findViewById(R.id.action_marketingPreference_submit).performClick();
        String tag = activity.getString(R.string.marketing_tag_result);
        SignedIn.waitFor(() -> SignedIn.dialog(activity, tag) != null);
        assertNotNull(SignedIn.dialog(activity, tag));
        String token = com.torvetor.connect.common.views.CommonApplication.getInstance().getLoginResponse().getAccessToken();
        assertTrue(SignedIn.call("GET", com.torvetor.connect.common.views.CommonActivity.selectedSubscription.getAdvertiseURL(), token, null)
                .contains("\"advertising\":" + !before));
    }
}
