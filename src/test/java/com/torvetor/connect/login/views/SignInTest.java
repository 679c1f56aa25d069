/*
 * Exercises LoginActivity against the backend started before each test, checking what the app
 * keeps as well as the screen it moves to. The session is read from
 * CommonApplication.getLoginResponse. Stored sign-in details are Gson JSON in shared preferences
 * under key_preferences_login_succeed and key_preferences_login_2fa. typeAndSignIn fills and
 * submits the form, and waitForReplies lets replies arrive over about three seconds. The sign-out
 * test follows the LogoutService the activity starts, runs it itself, then calls the backend over
 * HTTP with the old token.
 */
package com.torvetor.connect.login.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.gson.Gson;
import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.login.models.TwoFAUpgradeStatus;
import com.torvetor.connect.login.services.LogoutService;
import com.torvetor.connect.product.views.PostpaidActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** Sign-in on the login screen against the backend stand-in: right and wrong password, automatic sign-in, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Every test here needs the backend before it builds any activity, including the one that only
     * checks layout.
     */
    @Before
    public void startBackend() throws Exception {
        AppTestSupport.startBackend();
    }

    private static CommonApplication app() {
        return (CommonApplication) RuntimeEnvironment.getApplication();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Returns straight after the click without waiting, so callers follow it with nextStarted or
     * waitForReplies.
     */
    private static LoginActivity typeAndSignIn(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_login_userId)).setText(username);
        ((EditText) activity.findViewById(R.id.editText_login_password)).setText(password);
        activity.findViewById(R.id.action_login).performClick();
        return activity;
    }

    /**
     * Always runs all 30 rounds, with no early exit: 100 ms of main-looper time plus a 100 ms real
     * sleep each, about three seconds in total.
     */
    private static void waitForReplies() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    @Test
    public void rightPasswordKeepsTheSessionAndAsksForTheSecondStep() throws Exception {
        LoginActivity activity = typeAndSignIn("alex@example.com", "Sunrise#2024");
        Intent next = AppTestSupport.nextStarted(activity);
        assertEquals(TwoStepsVerificationActivity.class.getName(), next.getComponent().getClassName());
        LoginResponse session = app().getLoginResponse();
        assertNotNull(session.getAccessToken());
        // A missing preference gives the null default, and Gson returns null for a null string, so
        // the getUsername call below would then fail.
        AutoLoginRequest stored = new Gson().fromJson(CommonApplication.getPreferences()
                .getString(text(R.string.key_preferences_login_succeed), null), AutoLoginRequest.class);
        assertEquals("alex@example.com", stored.getUsername());
    }

    @Test
    public void linksNameTheirScreensAndAnEmptiedPasswordStaysMasked() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(text(R.string.lbl_forgotPassword), ((TextView) activity.findViewById(R.id.textView_forgot_password)).getText().toString());
        assertEquals(text(R.string.quickActions_title), ((TextView) activity.findViewById(R.id.textView_quickActions)).getText().toString());
        EditText userId = activity.findViewById(R.id.editText_login_userId);
        // Runs pending main-looper tasks before the hint and the widths are read.
        ShadowLooper.idleMainLooper();
        assertEquals("Mobile number or email", userId.getHint().toString()); // an empty field says what goes in it, with the window's width to type it
        // The user ID field must be wider than half the root view.
        assertTrue(userId.getWidth() > userId.getRootView().getWidth() / 2);

        EditText password = activity.findViewById(R.id.editText_login_password);
        password.setText("Sunrise");
        assertTrue(ColorUtils.calculateContrast(password.getCurrentTextColor(), boxColour(activity)) >= 4.5); // typed text reads on the field's box
        View mask = activity.findViewById(R.id.imageView_login_password_mask); // show/hide: finger-size, and it shows the password
        // 48 dp converted to pixels with the display density; the mask must be at least that wide
        // and exactly square.
        assertTrue(mask.getWidth() >= 48 * mask.getResources().getDisplayMetrics().density && mask.getHeight() == mask.getWidth());
        mask.performClick();
        // After the mask click the password shows as plain text, an input type of TYPE_CLASS_TEXT
        // with no password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        password.setText("");
        assertTrue(ColorUtils.calculateContrast(password.getCurrentHintTextColor(), boxColour(activity)) >= 4.5); // so does the red hint of the emptied one
        // Emptying the field brings back the password variation, so a password typed next starts
        // masked.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    private static int boxColour(Activity activity) {
        // The box colour is the pixel at (4, 4) of the password row's bitmap background, just
        // inside its edge; a background that is not a BitmapDrawable makes the cast throw.
        return ((BitmapDrawable) activity.findViewById(R.id.linear_login_password).getBackground()).getBitmap().getPixel(4, 4);
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysSignedOut() throws Exception {
        LoginActivity activity = typeAndSignIn("alex@example.com", "wrong-password");
        waitForReplies();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(activity.getFragmentManager().findFragmentByTag(text(R.string.dialog_tag_error)));
        // Passes when there is no login response at all, or when there is one that is not active.
        assertFalse(app().getLoginResponse() != null && app().getLoginResponse().isActivate());
    }

    @Test
    public void storedDetailsSignInOnTheirOwnAndOpenTheAccount() throws Exception {
        AutoLoginRequest stored = new AutoLoginRequest();
        stored.setUsername("sam@example.com");
        stored.setPassword("Harbour!77");
        TwoFAUpgradeStatus passed = new TwoFAUpgradeStatus();
        passed.setUpgraded2FA(true);
        // Both the stored login and a 2FA status with upgraded2FA set are saved before the
        // activity is built, so setup can sign in with no typing. apply() updates the in-memory
        // preferences at once.
        CommonApplication.getPreferences().edit()
                .putString(text(R.string.key_preferences_login_succeed), new Gson().toJson(stored))
                .putString(text(R.string.key_preferences_login_2fa), new Gson().toJson(passed)).apply();
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = AppTestSupport.nextStarted(activity);
        assertEquals(PostpaidActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signOutEndsTheSessionAtTheBackend() throws Exception {
        LoginResponse session = AppTestSupport.signIn("sam@example.com", "Harbour!77");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.logout("", true, 0);
        Intent service = shadowOf(activity).getNextStartedService();
        // Skips other started services until LogoutService turns up; an empty queue gives null and
        // ends the loop, which assertNotNull then reports.
        while (service != null && !LogoutService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(activity).getNextStartedService();
        }
        assertNotNull(service);
        // The local session is already inactive here, before the logout service has run.
        assertFalse(app().getLoginResponse().isActivate());

        // The service is created and its start command run directly, with flags 0 and start id 1.
        Robolectric.buildService(LogoutService.class, service).create().startCommand(0, 1);
        waitForReplies();
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendServer.BASE + "services?channel=app").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + session.getAccessToken());
        // Once the logout call has reached the backend, a request carrying the old bearer token
        // must get 401.
        assertEquals(401, connection.getResponseCode());
    }
}
