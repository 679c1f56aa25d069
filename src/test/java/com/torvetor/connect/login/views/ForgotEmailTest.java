/*
 * Walks one flow across six screens: sign-in, forgot password, the three forgot-email steps and a
 * multi-stage form where the new e-mail is registered. Each screen is built from the intent its
 * predecessor started through open, which first asserts that the intent targets the expected
 * class; pickDateOfBirth and next hold the repeated steps. The test ends by signing in with the
 * new e-mail, which only works if the registration was accepted.
 */
package com.torvetor.connect.login.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.dialogs.DatePickerFragment;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Forgot e-mail from the sign-in screen: forgot password with the right number and date of birth but
 * another e-mail offers it; the date of birth and the home address confirm the number, then the new
 * e-mail is registered and signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotEmailTest {

    /**
     * Fails early, with both class names, if a step opened a different screen than expected.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // visible() also makes the activity's window visible, beyond what setup() alone does.
        return Robolectric.buildActivity(screen, started).setup().visible().get();
    }

    /**
     * Taps the row to show the picker, then calls onDateSet on the fragment directly with year
     * 1990, month 3 and day 12, bypassing the picker widget.
     */
    private static void pickDateOfBirth(Activity screen, int row) {
        screen.findViewById(row).performClick();
        ((DatePickerFragment) SignedIn.dialog(screen, "DatePickerDob")).onDateSet(null, 1990, 3, 12);
    }

    /**
     * Taps Next, then runs the main looper one second ahead so delayed work started by the tap
     * completes.
     */
    private static void next(Activity screen) {
        screen.findViewById(R.id.action_next).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aWrongEmailAtForgotPasswordLeadsToForgotEmail() throws Exception {
        // The backend must be up before sign-in opens.
        AppTestSupport.startBackend();
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.assertUsable(signIn.getWindow().getDecorView());
        signIn.findViewById(R.id.textView_forgot_password).performClick();
        ForgotPasswordActivity form = open(ForgotPasswordActivity.class, AppTestSupport.nextStarted(signIn));
        ((EditText) form.findViewById(R.id.editText_forgotPassword)).setText("0400000001");
        ((EditText) form.findViewById(R.id.editText_changeOwnership_email)).setText("alex.old@example.com");
        // The date of birth is set, but the e-mail above belongs to no account for this number, so
        // the reply is an error.
        pickDateOfBirth(form, R.id.relative_forgotEmail_dob);
        form.findViewById(R.id.action_continue).performClick();

        String error = form.getString(R.string.dialog_tag_error);
        SignedIn.waitFor(() -> SignedIn.dialog(form, error) != null);
        // The error dialog's message holds a link; its first ClickableSpan is clicked to go on to
        // forgot e-mail.
        TextView reply = ((DialogFragment) SignedIn.dialog(form, error)).getView().findViewById(R.id.textView_dialog_message);
        ((Spanned) reply.getText()).getSpans(0, reply.length(), ClickableSpan.class)[0].onClick(reply);

        ForgotEmailDobActivity dob = open(ForgotEmailDobActivity.class, AppTestSupport.nextStarted(form));
        AppTestSupport.assertUsable(dob.getWindow().getDecorView());
        pickDateOfBirth(dob, R.id.relative_forgotEmail_dob);
        dob.findViewById(R.id.action_continue).performClick();

        ForgotEmailHomeAddressActivity home = open(ForgotEmailHomeAddressActivity.class, AppTestSupport.nextStarted(dob));
        AppTestSupport.assertUsable(home.getWindow().getDecorView());
        AutoCompleteTextView address = home.findViewById(R.id.editText_forgotEmail_address);
        address.setText("River St");
        // Suggestions arrive asynchronously, so the wait lasts until the adapter exists and holds
        // at least one entry.
        SignedIn.waitFor(() -> address.getAdapter() != null && address.getAdapter().getCount() > 0);
        // Calls the item-click listener directly with position 0, picking the first suggestion.
        address.getOnItemClickListener().onItemClick(null, address, 0, 0);
        home.findViewById(R.id.action_continue).performClick();

        ForgotEmailInputActivity input = open(ForgotEmailInputActivity.class, AppTestSupport.nextStarted(home));
        ((EditText) input.findViewById(R.id.editText_changeOwnership_email)).setText("alex.new@example.com");
        ((EditText) input.findViewById(R.id.editText_changeOwnership_emailConfirm)).setText("alex.new@example.com");
        // The form advances in stages within the same activity: e-mail first, then name, then
        // identity document.
        next(input);
        ((Spinner) input.findViewById(R.id.spinner_changeOwnership_title)).setSelection(1);
        ((EditText) input.findViewById(R.id.editText_changeOwnership_firstName)).setText("Alex");
        ((EditText) input.findViewById(R.id.editText_changeOwnership_lastName)).setText("Taylor");
        // Ticking no middle name stands in for filling in a middle name before the next stage.
        input.findViewById(R.id.checkBox_changeOwnership_noMiddleName).performClick();
        next(input);
        ((Spinner) input.findViewById(R.id.spinner_changeOwnership_idType)).setSelection(2);
        // Runs pending work so the selected ID type's fields, including the passport number, are
        // in place before they are filled.
        ShadowLooper.idleMainLooper();
        ((EditText) input.findViewById(R.id.editText_changeOwnership_passportNumber)).setText("PA1234567");
        next(input);

        // Presses the positive button of the confirmation dialog to submit the change.
        SignedIn.press(input, input.getString(R.string.changeOwnership_tag_incoming_confirm), R.id.action_dialog_positive);
        String done = input.getString(R.string.changeOwnership_tag_incoming_finish);
        SignedIn.waitFor(() -> SignedIn.dialog(input, done) != null);
        assertNotNull(SignedIn.dialog(input, done));

        // The new e-mail with the account's existing password must now sign in.
        AppTestSupport.signIn("alex.new@example.com", "Sunrise#2024");
    }
}
