package com.torvetor.connect.login.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;
import com.torvetor.connect.login.models.Identification;
import com.torvetor.connect.servicelist.views.ServiceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ID verification instead of the sign-in code: chosen on the two-step screen, the ID type picked, the confirmed licence details checked, then the services open. */
@RunWith(RobolectricTestRunner.class)
public class IdVerificationTest {

    private static IdVerificationConfirmActivity confirm(String licenceNumber) {
        Identification licence = new Identification();
        licence.setIdType(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.idVerification_idTypes)[1]);
        licence.setFirstName("Alex");
        licence.setLastName("Taylor");
        licence.setNoMiddleName(true);
        licence.setIdNumber(licenceNumber);
        licence.setCardNumber("C123456");
        licence.setCode("NSW");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdVerificationConfirmActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.idVerification_key_identification), licence);
        IdVerificationConfirmActivity activity = Robolectric.buildActivity(IdVerificationConfirmActivity.class, intent).setup().get();
        activity.findViewById(R.id.checkBox_idVerification_userAuthorise).performClick();
        activity.findViewById(R.id.action_confirmDetails).performClick();
        return activity;
    }

    @Test
    public void matchingLicenceSignsInAndOpensTheServices() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.signIn("alex@example.com", "Sunrise#2024");
        IdVerificationConfirmActivity activity = confirm("DL1234567");
        assertEquals(ServiceListActivity.class.getName(), AppTestSupport.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void twoStepScreenOpensTheIdTypeChoice() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.signIn("alex@example.com", "Sunrise#2024");
        TwoStepsVerificationActivity twoStep = Robolectric.buildActivity(TwoStepsVerificationActivity.class).setup().get();
        twoStep.findViewById(R.id.action_next).performClick();
        View validateLayer = twoStep.findViewById(R.id.include_two_steps_verification_validate);
        twoStep.findViewById(R.id.include_two_steps_verification_send).findViewById(R.id.action_send).performClick();
        SignedIn.waitFor(() -> validateLayer.getVisibility() == View.VISIBLE);
        validateLayer.findViewById(R.id.textView_2fa_idVerification_label).performClick();

        Intent selection = shadowOf(twoStep).getNextStartedActivity();
        IdVerificationSelectionActivity screen = Robolectric.buildActivity(IdVerificationSelectionActivity.class, selection).setup().get();
        ((Spinner) screen.findViewById(R.id.spinner_idVerification_idType)).setSelection(1);
        SignedIn.waitFor(() -> screen.findViewById(R.id.action_continue).isEnabled());
        screen.findViewById(R.id.action_continue).performClick();
        Intent input = shadowOf(screen).getNextStartedActivity();
        assertEquals(IdVerificationInputActivity.class.getName(), input.getComponent().getClassName());
        Identification chosen = input.getParcelableExtra(screen.getString(R.string.idVerification_key_identification));
        assertEquals(screen.getResources().getStringArray(R.array.idVerification_idTypes)[1], chosen.getIdType());
    }
}
