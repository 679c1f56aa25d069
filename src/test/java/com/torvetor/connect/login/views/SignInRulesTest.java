/*
 * Checks the input rules on the login and forgot-password forms, and how the twoFA settings choose
 * the intro slides. The two form tests bind services but start no backend. Both assert that an
 * error dialog was added under dialog_tag_error and that no activity was started, so the refusal
 * happens before any next screen. The slide test signs in and then replaces the app's settings
 * with JSON parsed by Gson. The two-step screen is set up only after that, so it sees those
 * settings.
 */
package com.torvetor.connect.login.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The rules the sign-in jobs rest on: what the login and forgot-password forms refuse, and which intro slides 2FA shows. */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {

    /**
     * Runs before every test in this class, so each one has services bound whether or not it
     * starts a backend.
     */
    @Before
    public void bindServices() throws Exception {
        AppTestSupport.bindServices();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void userIdThatIsNeitherEmailNorMobileIsRefusedWithoutARequest() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_login_userId)).setText("9355000011112222");
        ((EditText) activity.findViewById(R.id.editText_login_password)).setText("anything");
        activity.findViewById(R.id.action_login).performClick();
        // Advances the main looper by one second so a dialog posted after the click is added
        // before the fragment lookup.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(activity.getFragmentManager().findFragmentByTag(text(R.string.dialog_tag_error)));
        // getNextStartedActivity returns null when nothing was started, so this proves the form
        // stayed put.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordWithoutDateOfBirthSendsNothing() {
        // No date of birth is picked, unlike the full forgot-password flow, so number and e-mail
        // alone must be refused.
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_forgotPassword)).setText("0400000001");
        ((EditText) activity.findViewById(R.id.editText_changeOwnership_email)).setText("alex@example.com");
        activity.findViewById(R.id.action_continue).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(activity.getFragmentManager().findFragmentByTag(text(R.string.dialog_tag_error)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void twoStepIntroShowsOnlyTheSlidesTheSettingsEnable() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.signIn("alex@example.com", "Sunrise#2024");
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        // Only the twoFA block is set, with both page flags given as strings: "1" for page 1 and
        // "true" for page 2.
        app.setSettings(new Gson().fromJson("{\"twoFA\":{\"sliderPage1ShouldShow\":\"1\",\"sliderPage2ShouldShow\":\"true\"}}",
                SettingsResponse.AppSettings.class));
        TwoStepsVerificationActivity activity = Robolectric.buildActivity(TwoStepsVerificationActivity.class).setup().get();
        ViewPager slides = activity.findViewById(R.id.viewPager_twoFacAuthV2);
        // "1" shows page 1; any other text than "1" (here "true") hides page 2.
        assertEquals(1, slides.getAdapter().getCount());
    }
}
