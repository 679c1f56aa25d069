/*
 * Tests the identity-check path through four screens, each built from the Intent the screen before
 * it started. The two-step screen opens IdVerificationSelectionActivity, whose chosen type reaches
 * IdVerificationInputActivity as an Identification parcel. The input screen then starts
 * IdVerificationConfirmActivity. The confirm helper skips the selection screen by building the
 * input activity with its own Identification, taking the type from the idVerification_idTypes
 * array. Both the helper and the selection test therefore rely on that array's index order. Every
 * test starts the backend and signs in before any screen is built.
 */
package com.torvetor.connect.login.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.login.models.Identification;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.servicelist.views.ServiceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ID verification instead of the sign-in code: chosen on the two-step screen, the ID type picked, the ID typed and confirmed, then the services open. */
@RunWith(RobolectricTestRunner.class)
public class IdVerificationTest {

    /** The ID typed on the input screen as the selection screen opens it (idType 1 licence, 2 Australian passport), then confirmed. */
    private static IdVerificationConfirmActivity confirm(int idType, String number) throws Exception {
        Identification chosen = new Identification();
        // The type string is the idVerification_idTypes entry at index idType, the same value the
        // selection test expects in the parcel after choosing spinner position 1.
        chosen.setIdType(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.idVerification_idTypes)[idType]);
        IdVerificationInputActivity input = Robolectric.buildActivity(IdVerificationInputActivity.class, new Intent(RuntimeEnvironment.getApplication(), IdVerificationInputActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.idVerification_key_identification), chosen)).setup().get();
        input.findViewById(R.id.switch_idVerification_noMiddleName).performClick();
        // Any idType other than 1 selects the passport include, and the number field below is
        // looked up inside whichever include this picks.
        View section = input.findViewById(idType == 1 ? R.id.include_id_drivers_licence : R.id.include_id_aus_passport);
        AppTestSupport.assertUsable(input.getWindow().getDecorView());
        // only the chosen ID's fields show (the licence's with its state), and no error box until an error
        assertEquals(idType == 1, input.findViewById(R.id.spinner_idVerification_states).isShown());
        assertEquals(idType == 1, input.findViewById(R.id.include_id_drivers_licence).isShown());
        assertEquals(idType == 2, input.findViewById(R.id.include_id_aus_passport).isShown());
        // The countries spinner stays hidden for both ID types this helper is called with.
        assertFalse(input.findViewById(R.id.spinner_idVerification_countries).isShown());
        ((EditText) section.findViewById(idType == 1 ? R.id.editText_idVerification_licenseNumber : R.id.editText_idVerification_passportNumber)).setText(number);
        // Only the licence path fills a card number and sets the states spinner to position 1; the
        // passport path leaves both alone.
        if (idType == 1) {
            ((EditText) section.findViewById(R.id.editText_idVerification_cardNumber)).setText("C123456");
            ((Spinner) input.findViewById(R.id.spinner_idVerification_states)).setSelection(1);
        }
        // SignedIn.waitFor is handed the enabled check first, and the two asserts after it then
        // fail if Continue never becomes enabled or the error title is on show.
        SignedIn.waitFor(() -> input.findViewById(R.id.action_continue).isEnabled());
        assertFalse(input.findViewById(R.id.textView_idVerification_error_title).isShown());
        assertTrue(input.findViewById(R.id.action_continue).isEnabled());
        input.findViewById(R.id.action_continue).performClick();
        // getNextStartedActivity yields the Intent the Continue click started, so the confirm
        // screen receives whatever the input screen put in it.
        IdVerificationConfirmActivity activity = Robolectric.buildActivity(IdVerificationConfirmActivity.class, shadowOf(input).getNextStartedActivity()).setup().get();
        AppTestSupport.assertUsable(activity.getWindow().getDecorView());
        activity.findViewById(R.id.checkBox_idVerification_userAuthorise).performClick();
        // The authorise box is ticked before Confirm details is pressed, and the activity is
        // returned right after that click so callers can read the Intent it started.
        activity.findViewById(R.id.action_confirmDetails).performClick();
        return activity;
    }

    /** Alex's driver licence and Sam's passport, as the screens send them (no names), sign in: Alex's services open, Sam's only service. */
    @Test
    public void matchingLicenceOrPassportSignsInAndOpensTheServices() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.signIn("alex@example.com", "Sunrise#2024");
        // Each confirm call builds fresh input and confirm activities for the account signed in
        // just before it, and the next screen differs: the service list after the licence,
        // PostpaidActivity after the passport.
        assertEquals(ServiceListActivity.class.getName(), AppTestSupport.nextStarted(confirm(1, "DL1234567")).getComponent().getClassName());
        AppTestSupport.signIn("sam@example.com", "Harbour!77");
        assertEquals(PostpaidActivity.class.getName(), AppTestSupport.nextStarted(confirm(2, "PA7654321")).getComponent().getClassName());
    }

    @Test
    public void twoStepScreenOpensTheIdTypeChoice() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.signIn("alex@example.com", "Sunrise#2024");
        TwoStepsVerificationActivity twoStep = Robolectric.buildActivity(TwoStepsVerificationActivity.class).setup().get();
        twoStep.findViewById(R.id.action_next).performClick();
        View validateLayer = twoStep.findViewById(R.id.include_two_steps_verification_validate);
        // validateLayer is fetched before Send is pressed so the waitFor lambda below can test its
        // visibility until it turns VISIBLE.
        twoStep.findViewById(R.id.include_two_steps_verification_send).findViewById(R.id.action_send).performClick();
        SignedIn.waitFor(() -> validateLayer.getVisibility() == View.VISIBLE);
        validateLayer.findViewById(R.id.textView_2fa_idVerification_label).performClick();

        Intent selection = shadowOf(twoStep).getNextStartedActivity();
        IdVerificationSelectionActivity screen = Robolectric.buildActivity(IdVerificationSelectionActivity.class, selection).setup().get();
        AppTestSupport.assertUsable(screen.getWindow().getDecorView());
        ((Spinner) screen.findViewById(R.id.spinner_idVerification_idType)).setSelection(1);
        SignedIn.waitFor(() -> screen.findViewById(R.id.action_continue).isEnabled());
        screen.findViewById(R.id.action_continue).performClick();
        Intent input = shadowOf(screen).getNextStartedActivity();
        assertEquals(IdVerificationInputActivity.class.getName(), input.getComponent().getClassName());
        // The Identification is read back from the Intent under the same key the confirm helper
        // uses to put one in, so the two paths agree.
        Identification chosen = input.getParcelableExtra(screen.getString(R.string.idVerification_key_identification));
        assertEquals(screen.getResources().getStringArray(R.array.idVerification_idTypes)[1], chosen.getIdType());
    }
}
