package com.torvetor.connect.login.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.dialogs.DatePickerFragment;
import com.torvetor.connect.login.models.ChangeEmailRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Forgot e-mail: the date of birth confirms the number, then the new e-mail is registered and signs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotEmailTest {

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void dateOfBirthUnlocksTheChangeOfTheRegisteredEmail() throws Exception {
        AppTestSupport.startBackend();
        Bundle details = new Bundle();
        details.putString(text(R.string.forgotPassword_key_phoneNumber), "0400000001");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ForgotEmailDobActivity.class)
                .putExtra(text(R.string.forgotEmail_key_bundle), details);
        ForgotEmailDobActivity dob = Robolectric.buildActivity(ForgotEmailDobActivity.class, start).setup().get();
        dob.findViewById(R.id.relative_forgotEmail_dob).performClick();
        dob.getFragmentManager().executePendingTransactions();
        ((DatePickerFragment) dob.getFragmentManager().findFragmentByTag("DatePickerDob")).onDateSet(null, 1990, 3, 12);
        dob.findViewById(R.id.action_continue).performClick();

        Intent next = AppTestSupport.nextStarted(dob);
        assertEquals(ForgotEmailHomeAddressActivity.class.getName(), next.getComponent().getClassName());
        Bundle confirmed = next.getBundleExtra(text(R.string.forgotEmail_key_bundle));
        String token = confirmed.getString(text(R.string.forgotEmail_key_updateEmailAddressToken));

        ForgotEmailInputActivity input = Robolectric.buildActivity(ForgotEmailInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgotEmailInputActivity.class)
                        .putExtra(text(R.string.forgotEmail_key_bundle), confirmed)).setup().get();
        ChangeEmailRequest request = new ChangeEmailRequest();
        ChangeEmailRequest.PersonalDetails personal = new ChangeEmailRequest.PersonalDetails();
        personal.setEmail("alex.new@example.com");
        personal.setEmailConfirm("alex.new@example.com");
        request.setPersonal(personal);
        request.setMsn("0400000001");
        input.changeRegisteredEmail(request, token);
        String done = text(R.string.changeOwnership_tag_incoming_finish);
        for (int i = 0; i < 100 && input.getFragmentManager().findFragmentByTag(done) == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertNotNull(input.getFragmentManager().findFragmentByTag(done));

        AppTestSupport.signIn("alex.new@example.com", "Sunrise#2024");
    }
}
