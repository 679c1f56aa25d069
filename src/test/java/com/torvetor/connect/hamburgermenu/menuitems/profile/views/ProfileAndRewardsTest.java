package com.torvetor.connect.hamburgermenu.menuitems.profile.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.menuitems.MenuSession;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.hamburgermenu.menuitems.profile.models.ProfileResponse;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import app.api.ApiResponse;
import app.api.HttpMethod;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The signed-in customer's profile, and linking the rewards card through the loyalty program's sign-in page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndRewardsTest {

    @Before
    public void signIn() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.loadServices(AppTestSupport.signIn("alex@example.com", "Sunrise#2024"));
    }

    private static void idle(int tenthsOfSeconds) throws InterruptedException {
        for (int i = 0; i < tenthsOfSeconds; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    /** The profile's rows, once the stand-in's reply has brought them. */
    private static ViewGroup rows(ProfileActivity activity) throws InterruptedException {
        ViewGroup rows = activity.findViewById(R.id.linear_profileRowView);
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
            idle(1);
        }
        return rows;
    }

    @Test
    public void profileShowsTheCustomersDetails() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ViewGroup rows = rows(activity);
        assertTrue(rows.getChildCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount() - 1; i++) { // the last row holds the save and cancel buttons
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.textView_profile_title)).getText().toString());
        }
        assertEquals(Arrays.asList("Nickname", "Rewards number", "Contact number*", "Email address*", "Address*"), titles);
        ArrayList<View> saves = new ArrayList<>();
        rows.findViewsWithText(saves, "Save", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, saves.size()); // only that last row's Save, which saves
        TextView cancel = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.action_cancel);
        assertEquals(activity.getString(R.string.action_cancel), cancel.getText().toString()); // and its Cancel
        assertEquals(View.GONE, activity.findViewById(R.id.imageView_header_back_2).getVisibility()); // the header's end slot, which no screen fills or handles
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
    }

    /** Removing the rewards card saves the profile with the address unchanged (sent blank): it is still there when the profile opens again. */
    @Test
    public void removingTheRewardsCardKeepsTheAddress() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        rows(activity).getChildAt(1).findViewById(R.id.imageView_profile_delete).performClick();
        SignedIn.press(activity, activity.getString(R.string.profile_tag_rewardsDelete), R.id.action_dialog_positive);
        SignedIn.waitFor(() -> SignedIn.dialog(activity, activity.getString(R.string.profile_tag_update)) != null);

        ViewGroup again = rows(Robolectric.buildActivity(ProfileActivity.class).setup().get());
        assertEquals("12 River St, Springfield 4000", ((TextView) again.getChildAt(4).findViewById(R.id.editText_profile_value)).getText().toString());
    }

    /** A profile without an address (the server's reply has it empty): going into its address field and leaving it blank keeps the screen up. */
    @Test
    public void enteringAndLeavingTheBlankAddressOfAProfileWithoutOne() throws Exception {
        ProfileActivity activity = withoutAddress();
        ViewGroup rows = rows(activity);
        EditText address = rows.getChildAt(4).findViewById(R.id.editText_profile_value);
        address.requestFocus();
        ((EditText) rows.getChildAt(3).findViewById(R.id.editText_profile_value)).requestFocus(); // on to the e-mail address

        assertEquals("", address.getText().toString());
        assertEquals("alex@example.com", ((TextView) rows.getChildAt(3).findViewById(R.id.editText_profile_value)).getText().toString());
    }

    /** A profile without an address: an address typed into it whose look-up fails keeps the screen up. */
    @Test
    public void aFailedAddressLookUpOfAProfileWithoutOne() throws Exception {
        ProfileActivity activity = withoutAddress();
        EditText address = rows(activity).getChildAt(4).findViewById(R.id.editText_profile_value);
        address.setText("12 River St"); // the look-up goes out
        ApiResponse failed = new ApiResponse();
        failed.setBody("The address service is not available.");
        activity.onError(failed); // its failure, before any reply

        assertEquals("12 River St", address.getText().toString());
    }

    /** The profile screen showing the stand-in's profile of the selected service with its address emptied, as for a customer without one. */
    private static ProfileActivity withoutAddress() {
        ServiceListResponse.Subscriptions service = CommonActivity.selectedSubscription;
        ProfileResponse profile = (ProfileResponse) MenuSession.send(HttpMethod.GET, service.getViewProfileURL(), null, ProfileResponse.class, Object.class);
        profile.setAddress("");
        CommonActivity.selectedSubscription = null; // the screen requests nothing itself: its reply is the one above
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        CommonActivity.selectedSubscription = service;
        ApiResponse reply = new ApiResponse();
        reply.setResponseModel(profile);
        activity.onResponse(reply);
        return activity;
    }

    @Test
    public void rewardsSignInReturnsTheLinkedCard() throws Exception {
        RewardsAuthActivity activity = Robolectric.buildActivity(RewardsAuthActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.webView_rewardsAuth);
        for (int i = 0; i < 100 && shadowOf(page).getLastLoadedUrl() == null; i++) {
            idle(1);
        }
        // The customer links the card on the loyalty program's page, which then goes to its done address.
        String done = shadowOf(page).getLastLoadedUrl().replace("rewards/link?", "rewards/link/done?");
        assertEquals(200, ((HttpURLConnection) new URL(done).openConnection()).getResponseCode());
        shadowOf(page).getWebViewClient().doUpdateVisitedHistory(page, done, false);
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle(1);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("9355000011112222", shadowOf(activity).getResultIntent()
                .getStringExtra(RuntimeEnvironment.getApplication().getString(R.string.rewardsAuth_key_edrNumber)));
    }
}
