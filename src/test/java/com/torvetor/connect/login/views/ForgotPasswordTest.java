/*
 * Drives the forgot-password screens under Robolectric, each next screen built from the Intent the
 * one before it started. The first test fills the form, picks a date through the date-picker
 * fragment and continues to ForgotPasswordValidateActivity. It then enters a code and follows that
 * screen's Intent into LoginActivity, where it reads the dialog message. The second test saves the
 * dark theme, builds the form and compares text and hint colours against the page colour. It
 * restores default theme settings in a finally block.
 */
package com.torvetor.connect.login.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.common.views.dialogs.DatePickerFragment;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.theme.ThemePreferences;
import app.theme.model.DarkModeSettings;
import app.util.ResultKey;

/** Forgot password: number, e-mail and date of birth, then the code that was sent, then back to sign-in with the message. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void detailsAndCodeResetThePasswordAndReturnToSignIn() throws Exception {
        AppTestSupport.startBackend();
        ForgotPasswordActivity form = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        AppTestSupport.assertUsable(form.getWindow().getDecorView());
        ((EditText) form.findViewById(R.id.editText_forgotPassword)).setText("0400000001");
        ((EditText) form.findViewById(R.id.editText_changeOwnership_email)).setText("alex@example.com");
        // The click only queues the date-picker fragment's transaction, and
        // executePendingTransactions commits it. Without that, findFragmentByTag("DatePickerDob")
        // on the next line would still return null and the cast call would fail.
        form.findViewById(R.id.relative_forgotEmail_dob).performClick();
        form.getFragmentManager().executePendingTransactions();
        ((DatePickerFragment) form.getFragmentManager().findFragmentByTag("DatePickerDob")).onDateSet(null, 1990, 3, 12);
        form.findViewById(R.id.action_continue).performClick();

        Intent codeScreen = AppTestSupport.nextStarted(form);
        assertEquals(ForgotPasswordValidateActivity.class.getName(), codeScreen.getComponent().getClassName());

        // The code screen is built from the exact Intent the form started, so every extra the form
        // put on it reaches the validate activity as it would on a device.
        ForgotPasswordValidateActivity validate = Robolectric.buildActivity(ForgotPasswordValidateActivity.class, codeScreen).setup().get();
        AppTestSupport.assertUsable(validate.getWindow().getDecorView());
        ((EditText) validate.findViewById(R.id.editText_twoFacAuthV2_otp)).setText("246810");
        validate.findViewById(R.id.action_validate).performClick();

        Intent signIn = AppTestSupport.nextStarted(validate);
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        // 0 is only the fallback when the extra is absent, so an Intent without
        // ResultKey.RESULT_CODE fails this check instead of passing it.
        assertEquals(100, signIn.getIntExtra(ResultKey.RESULT_CODE.toString(), 0));
        LoginActivity back = Robolectric.buildActivity(LoginActivity.class, signIn).setup().visible().get();
        TextView outcome = ((DialogFragment) SignedIn.dialog(back, back.getString(R.string.dialog_tag_error))).getView().findViewById(R.id.textView_dialog_message);
        // The expected text carries the address masked, keeping only its first letter and its
        // domain.
        assertEquals("We have sent a link to reset your password to a****@example.com.", outcome.getText().toString());
    }

    /** In the dark theme (saved as the menu's "Dark theme" switch saves it) the form's texts and hints read on its dark page. */
    @Test
    public void darkThemeTextsAndHintsCanBeRead() throws Exception {
        AppTestSupport.bindServices();
        AppTestSupport.saveDarkTheme();
        try {
            ForgotPasswordActivity form = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
            // The page colour comes from viewContainer's background, which must be a ColorDrawable
            // or the cast throws; only the hint checks below use it, while text colours go through
            // AppTestSupport.contrastOnBackground.
            int page = ((ColorDrawable) form.findViewById(R.id.viewContainer).getBackground()).getColor();
            // 4.5 is the WCAG minimum contrast ratio for normal-size text, on the 1 to 21 scale
            // that ColorUtils.calculateContrast returns.
            assertTrue(AppTestSupport.contrastOnBackground(form.findViewById(R.id.textView_layer_header_desc)) >= 4.5);
            for (int id : new int[] {R.id.editText_forgotPassword, R.id.textView_forgotEmail_dob_value}) {
                TextView field = form.findViewById(id);
                // The field's resource entry name is the assertion message, so a failure says
                // which of the two fields fell short, on its text or its hint.
                assertTrue(form.getResources().getResourceEntryName(id), AppTestSupport.contrastOnBackground(field) >= 4.5
                        && ColorUtils.calculateContrast(field.getCurrentHintTextColor(), page) >= 4.5);
            }
        } finally {
            // This runs even when an assertion above fails, so later tests start from a fresh
            // DarkModeSettings.
            ThemePreferences.saveThemeSettings(new DarkModeSettings()); // the preferences outlive the test
        }
    }
}
