package com.torvetor.connect.login.views;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.login.models.Identification;
import com.torvetor.connect.servicelist.views.ServiceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ID verification instead of the sign-in code: the confirmed licence details are checked, then the services open. */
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
}
