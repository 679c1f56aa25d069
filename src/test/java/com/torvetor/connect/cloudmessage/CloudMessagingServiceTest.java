/*
 * Robolectric tests of the push-messaging flow. A new token becomes a register broadcast, an open
 * screen then starts the register service, and that service stores the token and marks it
 * registered. A received message becomes a notification plus an outage dialog, and signing out
 * keeps the token but clears its registered flag until the next screen registers it again. The
 * tests share state through the application's shared preferences, which storedToken() reads back
 * on each call. In the screen tests, sign-in comes first, then the screen is opened, then the
 * service is driven, and then the main looper is idled so posted work runs.
 */
package com.torvetor.connect.cloudmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.torvetor.connect.cloudmessage.services.CloudMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.torvetor.connect.cloudmessage.models.CloudMessageToken;
import com.torvetor.connect.cloudmessage.services.CloudMessageRegisterService;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.hamburgermenu.menuitems.paymentcentre.views.PaymentCentreActivity;

import java.util.List;

import org.robolectric.shadows.ShadowLooper;

import app.resources.StringResourceIds;

@RunWith(RobolectricTestRunner.class)
public class CloudMessagingServiceTest {

    /** A new push token is handed on as the register broadcast that CloudMessageReceiver takes. */
    @Test
    public void newTokenIsBroadcastForRegistration() {
        // setupService creates the service and runs its onCreate, so onNewToken is called on a
        // service in the state the system would leave it.
        CloudMessagingService service = Robolectric.setupService(CloudMessagingService.class);
        service.onNewToken("token-123");

        // Broadcasts are recorded on the shadow application, so the test reads them there rather
        // than from a receiver.
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last recorded broadcast is checked, so any broadcast sent earlier during setup
        // does not affect the result.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.torvetor.connect.intent.action.CLOUD_MESSAGE_REGISTER", last.getAction());
        assertEquals("token-123", last.getStringExtra("KEY_REGISTRATION_TOKEN"));
    }

    /** An empty token is not broadcast. */
    @Test
    public void emptyTokenIsNotBroadcast() {
        CloudMessagingService service = Robolectric.setupService(CloudMessagingService.class);
        service.onNewToken("");

        // Stricter than the first test: no broadcast at all may be recorded, including any sent
        // while the service was set up.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    /** With a screen open, a new token is stored and registered for the service at the stand-in. */
    @Test
    public void newTokenIsRegisteredAtTheBackend() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        // setup() takes the activity through create, start and resume, so the screen is in front
        // when the token arrives.
        PaymentCentreActivity screen = Robolectric.buildActivity(PaymentCentreActivity.class).setup().get();
        Robolectric.setupService(CloudMessagingService.class).onNewToken("device-token-1");
        // Runs the work posted to the main thread, so the register broadcast reaches the screen
        // and the screen starts the register service.
        ShadowLooper.idleMainLooper();

        Intent register = null;
        // Drains every service the screen started and keeps the last one aimed at
        // CloudMessageRegisterService; register stays null if there is none.
        for (Intent started; (started = Shadows.shadowOf(screen).getNextStartedService()) != null; ) {
            register = CloudMessageRegisterService.class.getName().equals(started.getComponent().getClassName()) ? started : register;
        }
        // Starts the register service with that intent, calling create and then startCommand with
        // flags 0 and start id 1, as the system would.
        Robolectric.buildService(CloudMessageRegisterService.class, register).create().startCommand(0, 1);
        // The backend request finishes asynchronously, so the test polls the stored preference
        // until its registered flag turns true.
        SignedIn.waitFor(() -> storedToken().isRegisteredV7());

        assertEquals("device-token-1", storedToken().getToken());
        assertTrue(storedToken().isRegisteredV7());
    }

    /** A message that arrives while a screen is open is shown as a notification, and its outage alert as a dialog. */
    @Test
    public void receivedMessageIsShown() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        PaymentCentreActivity screen = Robolectric.buildActivity(PaymentCentreActivity.class).setup().get();
        Bundle message = new Bundle(); // as the messaging library delivers it: data entries and the notification part
        message.putString("outageAlert", "Calls may drop in Sydney tonight.");
        // These gcm.n entries are put in the bundle exactly as delivered and are not interpreted
        // here.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Network");
        message.putString("gcm.n.body", "Maintenance tonight");
        // RemoteMessage wraps the bundle, so the service sees both the data entry and the
        // notification title and body.
        Robolectric.setupService(CloudMessagingService.class).onMessageReceived(new RemoteMessage(message));
        ShadowLooper.idleMainLooper();

        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean shown = false;
        // Checks every posted notification, and any one whose title and text both match is enough,
        // so other notifications do not fail the test.
        for (Notification notification : Shadows.shadowOf(notifications).getAllNotifications()) {
            shown |= "Network".equals(String.valueOf(Shadows.shadowOf(notification).getContentTitle()))
                    && "Maintenance tonight".equals(String.valueOf(Shadows.shadowOf(notification).getContentText()));
        }
        assertTrue(shown);
        // The outage dialog is found by the tag held in a string resource, which is the tag the
        // screen shows it under.
        assertNotNull(SignedIn.dialog(screen, screen.getString(StringResourceIds.cloudMessage_tag_outageAlertDisplayed)));
    }

    /** Signing out resets the registration: the token is kept unregistered, and the next screen registers it again. */
    @Test
    public void signOutResetsTheTokenRegistration() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        // Preloads a token that is already registered, in the same JSON shape that storedToken()
        // parses, so logout has a flag to clear.
        CommonApplication.getPreferences().edit().putString("KEY_PREF_CLOUD_MESSAGE", "{\"token\":\"device-token-1\",\"registeredV7\":true}").apply();
        PaymentCentreActivity screen = Robolectric.buildActivity(PaymentCentreActivity.class).setup().get();
        screen.logout("", true, 0);
        assertEquals("device-token-1", storedToken().getToken());
        // After logout the token value survives and only the registered flag is false, which lets
        // the next sign-in reuse the same token.
        assertTrue(!storedToken().isRegisteredV7());

        // Drains the services started so far, so the next lookup returns only what
        // registerPushToken starts.
        while (Shadows.shadowOf(screen).getNextStartedService() != null) {
        }
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001"); // the next sign-in
        screen.registerPushToken();
        Intent register = Shadows.shadowOf(screen).getNextStartedService();
        assertEquals(CloudMessageRegisterService.class.getName(), register.getComponent().getClassName());
        // The stored token, not a new one, is sent for registration again.
        assertEquals("device-token-1", register.getStringExtra("KEY_REGISTRATION_TOKEN"));
    }

    /**
     * Parses the JSON stored under KEY_PREF_CLOUD_MESSAGE with Gson. If nothing is stored, the
     * "{}" default yields an object whose fields keep their defaults.
     */
    private static CloudMessageToken storedToken() {
        return new com.google.gson.Gson().fromJson(CommonApplication.getPreferences().getString("KEY_PREF_CLOUD_MESSAGE", "{}"), CloudMessageToken.class);
    }
}
