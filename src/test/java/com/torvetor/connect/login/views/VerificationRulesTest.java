/*
 * Drives the second sign-in step's screens under Robolectric and checks that a refused step keeps
 * the user where they are. Before each test a backend is started and a session signed in. Each
 * test builds an activity and clicks through it. It then polls the main looper with the shared
 * helper until the expected view state appears, asserts that state, and checks that no next
 * activity was started.
 */
package com.torvetor.connect.login.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.login.models.Identification;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The error paths of the second sign-in step: a wrong code and details that do not match the customer. */
@RunWith(RobolectricTestRunner.class)
public class VerificationRulesTest {

    /**
     * Runs before every test, starting the backend first and signing in second, so each test
     * begins from a signed-in session.
     */
    @Before
    public void signIn() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.signIn("alex@example.com", "Sunrise#2024");
    }

    /**
     * Polls up to 100 rounds. Each round runs main-looper tasks due within 100 ms, then sleeps 100
     * ms so replies from other threads can post back. The wait is bounded at about 10 seconds of
     * real sleep. It returns without failing when time runs out, so callers must assert the state
     * afterwards.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    @Test
    public void wrongCodeShowsTheErrorAndClearsTheCode() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        TwoStepsVerificationActivity activity = Robolectric.buildActivity(TwoStepsVerificationActivity.class).setup().get();
        activity.findViewById(R.id.action_next).performClick();
        // The send button sits inside the included send layout, so it is looked up within that
        // view.
        activity.findViewById(R.id.include_two_steps_verification_send).findViewById(R.id.action_send).performClick();
        View validate = activity.findViewById(R.id.include_two_steps_verification_validate);
        idleUntil(() -> validate.getVisibility() == View.VISIBLE);
        EditText code = validate.findViewById(R.id.editText_twoFacAuthV2_otp);
        code.setText("000000");
        validate.findViewById(R.id.action_validate).performClick();
        // The code field emptying marks that the reply to the wrong code has been handled, so the
        // error view is checked only after it.
        idleUntil(() -> code.getText().length() == 0);
        assertEquals(View.VISIBLE, validate.findViewById(R.id.relative_smartCard_error).getVisibility());
        assertEquals("", code.getText().toString());
        // A null next started activity shows the wrong code did not move the user on.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void licenceOfSomeoneElseIsRefused() throws Exception {
        Identification licence = new Identification();
        // The id type comes from index 1 of the app's own id type array, so the value is one the
        // resources define.
        licence.setIdType(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.idVerification_idTypes)[1]);
        licence.setLastName("Taylor");
        licence.setIdNumber("DL0000000");
        // The identification is put under the key named by the idVerification_key_identification
        // string, matching the key resource the app uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdVerificationConfirmActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.idVerification_key_identification), licence);
        IdVerificationConfirmActivity activity = Robolectric.buildActivity(IdVerificationConfirmActivity.class, intent).setup().get();
        activity.findViewById(R.id.action_confirmDetails).performClick();
        String error = RuntimeEnvironment.getApplication().getString(R.string.dialog_tag_error);
        // The refusal is detected through the platform fragment manager, by a fragment appearing
        // under the dialog_tag_error tag.
        idleUntil(() -> activity.getFragmentManager().findFragmentByTag(error) != null);
        assertNotNull(activity.getFragmentManager().findFragmentByTag(error));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
