package com.torvetor.connect.splash.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonParser;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.changesim.views.ChangeESimActivity;
import com.torvetor.connect.hamburgermenu.menuitems.changesim.views.ChangeSimActivity;
import com.torvetor.connect.hamburgermenu.menuitems.giftdata.views.GiftDataActivity;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.product.tabs.Tabs;
import com.torvetor.connect.login.views.LoginActivity;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.product.views.PrepaidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A deep link opens DeepLinkActivity, which hands the requested screen to the splash as a notification launch. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private Intent open(String link) throws Exception {
        AppTestSupport.bindServices();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // resolveActivity with flags 0 matches the link against the manifest's intent filters.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(DeepLinkActivity.class.getName(), target.activityInfo.name);
        // The next-started intent is read from the DeepLinkActivity built with the view intent.
        return AppTestSupport.nextStarted(Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get());
    }

    @Test
    public void signedInLinkMarksTheScreenAndRestartsThroughSplash() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.signIn("alex@example.com", "Sunrise#2024");
        // The view query parameter names the screen the link asks for.
        Intent next = open("torvetorconnect://open?view=marketDayOffer");
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(RuntimeEnvironment.getApplication().getString(R.string.key_splash_notificationCategory), false));
        // The preference key is "notificationPreference_" followed by the view value, so
        // marketDayOffer gives "notificationPreference_marketDayOffer".
        assertTrue(CommonApplication.getPreferences().getBoolean("notificationPreference_marketDayOffer", false));
    }

    @Test
    public void linkWithoutSessionGoesToTheSplash() throws Exception {
        // Neither the backend nor a sign-in is set up here, so no session exists.
        Intent next = open("torvetorconnect://open?view=marketDayOffer");
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Without a session the splash is not marked as a notification launch, so the category
        // extra is absent.
        assertTrue(!next.hasExtra(RuntimeEnvironment.getApplication().getString(R.string.key_splash_notificationCategory)));
    }

    /** A parent's parental control link (made on the parent's phone: a sign-in with the child's number and the code sent to the parent) signs the child in to the child's service alone. */
    @Test
    public void parentalControlLinkSignsTheChildInToTheirOwnService() throws Exception {
        AppTestSupport.startBackend();
        // The login request uses the child's number as both username and parentalControlMSN. Its
        // JSON reply carries the referenceId that the next call needs.
        String parent = SignedIn.call("POST", "login", null, "{\"username\":\"61400000002\",\"password\":\"Sunrise#2024\",\"parentalControlMSN\":\"61400000002\"}");
        // The referenceId goes in the query string of the code validation call, and its reply
        // holds the parentalControlToken.
        String code = SignedIn.call("POST", "twofactor/v2?referenceId=" + JsonParser.parseString(parent).getAsJsonObject().get("referenceId").getAsString(),
                null, "{\"operation\":\"validateOtp\",\"otp\":\"246810\"}");
        // The token becomes the link's PCID parameter.
        Intent signIn = open("torvetorconnect://open?PCID=" + JsonParser.parseString(code).getAsJsonObject().get("parentalControlToken").getAsString());

        // The intent DeepLinkActivity started is handed to LoginActivity, so the login screen sees
        // the link's extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        EditText number = login.findViewById(R.id.editText_login_userId);
        // The hint changes to the mobile-number-only text once the login screen has taken the
        // link. Typing before that could race the change.
        SignedIn.waitFor(() -> login.getString(R.string.lbl_hint_userId_mobileNumberOnly).equals(String.valueOf(number.getHint())));
        number.setText("0400000002");
        login.findViewById(R.id.action_login).performClick();
        // The child lands on a products screen whose application service list holds one
        // subscription, the child's number.
        assertEquals(PostpaidActivity.class.getName(), AppTestSupport.nextStarted(login).getComponent().getClassName());
        assertEquals(1, ((CommonApplication) RuntimeEnvironment.getApplication()).getServiceList().getSubscriptions().size());
        assertEquals("0400000002", CommonActivity.selectedSubscription.getPhoneNumber());
    }

    /** The SIM and gift data links, followed on the products screen (signed in) of a customer whose account the dashboard has shown before. */
    @Test
    public void linksOpenTheirOwnScreens() throws Exception {
        // The preference key under which the stored account reply is kept.
        String stored = RuntimeEnvironment.getApplication().getString(R.string.key_preferences_myAccountResponse);
        Tabs.open("alex@example.com", "Sunrise#2024", "0400000001");
        // The links below are followed only after the account reply has been stored.
        SignedIn.waitFor(() -> CommonApplication.getPreferences().contains(stored));

        open("torvetorconnect://open?view=changeToESim");
        // After each link, a fresh PrepaidActivity is built, and the activity it starts must be
        // the linked screen.
        assertEquals(ChangeESimActivity.class.getName(), AppTestSupport.nextStarted(Robolectric.buildActivity(PrepaidActivity.class).setup().get()).getComponent().getClassName());
        open("torvetorconnect://open?view=changeSIM");
        assertEquals(ChangeSimActivity.class.getName(), AppTestSupport.nextStarted(Robolectric.buildActivity(PrepaidActivity.class).setup().get()).getComponent().getClassName());
        open("torvetorconnect://open?view=dataGifting"); // opened once the account's gifting limits have come
        assertEquals(GiftDataActivity.class.getName(), AppTestSupport.nextStarted(Robolectric.buildActivity(PrepaidActivity.class).setup().get()).getComponent().getClassName());
    }
}
