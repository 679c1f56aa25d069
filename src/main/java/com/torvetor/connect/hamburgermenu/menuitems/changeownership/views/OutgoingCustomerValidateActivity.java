/*
 * Runs the screen where the outgoing owner in a change of ownership enters a one-time code and a
 * password before the change is requested. Two text watchers keep labels, hint colours, the submit
 * button and a password show/hide toggle in step with what is typed. Submitting from the button or
 * the keyboard's Done action goes through submitOtp, which checks both fields locally and only
 * then calls the inherited validateOtp. The onResponse and onError overrides handle the API
 * result: success writes a history note and opens OutgoingCustomerFinalActivity with the returned
 * launch URL, and failure shows a dialog and writes an error history note.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changeownership.views;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;

import app.api.ApiResponse;
import formatting.TextFormatter;
import formatting.TitleFormatter;
import ownership.CanChangeOwnershipResponse;
import app.resources.StringResourceIds;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.StringUtils;
import app.gifting.OneTimeVerificationTexts;

/**
 * Implementing the editor listener lets the keyboard's Done action on the code field submit the
 * same way the button does.
 */
public class OutgoingCustomerValidateActivity extends ChangeOwnershipControllerActivity implements TextView.OnEditorActionListener {
    private EditText otpInput;
    private TextView otpLabel;
    private Button submitButton;
    private EditText passwordInput;
    private TextView passwordLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layout variants are read through the same view ids below, so whichever is chosen
        // must define all of them.
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_outgoing_customer_validate_dark : LayoutIds.activity_outgoing_customer_validate);
        // Every analytics event on this screen is logged under this simple class name.
        screenName = getClass().getSimpleName();
        setupHeaderTitle(TitleFormatter.onGetTitle(getString(StringResourceIds.changeOwnership_title)));
        applyPrimaryHeaderStyle();

        TextView headerDescription = findViewById(ResourceIds.textView_layer_header_name);
        headerDescription.setText(TextFormatter.format(getString(StringResourceIds.changeOwnership_desc_outgoingCustomer)));

        otpLabel = findViewById(ResourceIds.textView_changeOwnership_otp);
        otpInput = findViewById(ResourceIds.editText_changeOwnership_otp);
        otpLabel.setText(OneTimeVerificationTexts.labelTextOr(getString(StringResourceIds.twoFacAuth_hint)));
        otpInput.setHint(OneTimeVerificationTexts.labelTextOr(getString(StringResourceIds.twoFacAuth_hint)));
        otpInput.setOnEditorActionListener(this);
        // The watcher reads the submitButton field only when the text changes, which is why the
        // button can be assigned further down.
        otpInput.addTextChangedListener(new OtpTextWatcher(otpLabel, otpInput));
        passwordLabel = findViewById(ResourceIds.textView_changeOwnership_password);
        passwordInput = findViewById(ResourceIds.editText_changeOwnership_password);
        // PasswordTextWatcher looks up the show/hide icon itself, so it has to be created after
        // setContentView.
        passwordInput.addTextChangedListener(new PasswordTextWatcher(passwordInput));

        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_changeOwnership), getString(StringResourceIds.analytics_changeOwnership_otpPageDisplayed_outgoing));

        submitButton = findViewById(ResourceIds.action_submit);
        // The button stays disabled until OtpTextWatcher sees a code of full length; the password
        // does not affect this state and is checked only in submitOtp.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit is in a finally block, so the tracer is closed even if submitOtp throws.
                ClickTracer.onClickEnter(v);
                try {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_changeOwnership), getString(StringResourceIds.analytics_changeOwnership_otpSubmitButtonTapped_outgoing));
                    submitOtp();
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done bypasses the disabled button, so submitOtp's own checks are what stop a short code
        // here; returning false for other actions leaves them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitOtp();
            return true;
        }
        return false;
    }

    /**
     * The length must equal the integer resource exactly: if it were 6, "12345" and "1234567" fail
     * and "123456" passes. A stale error on the field is cleared only on success, and this method
     * never sets an error itself.
     */
    private boolean isOtpValid(String otp) {
        if (otp.isEmpty() || otp.length() != getResources().getInteger(IntegerIds.oneTimeVerificationCode_maxLength)) {
            return false;
        } else {
            otpInput.setError(null);
            return true;
        }
    }

    /**
     * The password must only be non-empty after trimming; there is no length or content rule.
     */
    private boolean isPasswordValid(String password) {
        if (password.isEmpty()) {
            return false;
        } else {
            passwordInput.setError(null);
            return true;
        }
    }

    /**
     * The code is checked before the password, so at most one error dialog appears per tap. Only a
     * bad code turns the label red. A valid pair restores the label colour and is passed to
     * validateOtp with the outgoing-customer string, and the overrides below handle the API
     * callbacks.
     */
    private void submitOtp() {
        onHideKeyboard(otpInput);

        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_changeOwnership), getString(StringResourceIds.analytics_twoFacAuth_button_submit));
        // Trimming means surrounding spaces do not count: " 123456 " passes when the required
        // length is 6.
        String otp = otpInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        if (!isOtpValid(otp)) {
            showErrorColors();
            showErrorDialog(getString(StringResourceIds.dialog_tag_error),
                    TitleFormatter.onGetTitle(getString(StringResourceIds.changeOwnership_title)),
                    OneTimeVerificationTexts.invalidCodeTextOr(getString(StringResourceIds.twoFacAuth_err_notValid_desc)));
        } else if (!isPasswordValid(password)) {
            showErrorDialog(getString(StringResourceIds.dialog_tag_error),
                    TitleFormatter.onGetTitle(getString(StringResourceIds.changeOwnership_title)),
                    getString(StringResourceIds.changePassword_err_emptyFields));
        } else {
            showNormalColors();
            validateOtp(getString(StringResourceIds.changeOwnership_customer_outgoing), otp, password);
        }
    }

    /**
     * Both the label and the hint turn red here.
     */
    private void showErrorColors() {
        int red = ContextCompat.getColor(context, ColorIds.app_red);
        otpLabel.setTextColor(red);
        otpInput.setHintTextColor(red);
    }

    /**
     * Only the label colour is restored, so a red hint stays red until OtpTextWatcher recolours it
     * on the next edit.
     */
    private void showNormalColors() {
        int green = ContextCompat.getColor(context, ColorIds.app_primary_normal);
        otpLabel.setTextColor(green);
    }

    /**
     * The title parameter carries a dialog tag (error or finish) chosen by onError and is passed
     * on as showDialog's first argument. For example, with no response code and the body "Code
     * expired", the note holds the masked number and "Code expired".
     */
    private void handleValidateError(ApiResponse apiResponse, String title, String errorMessage) {
        // The history note uses the response code, while onError branches on the title. If
        // the code is missing, the displayed message is written into the note instead.
        String errorCode = apiResponse.getCode();

        if (!StringUtils.hasValue(errorCode)) {
            errorCode = errorMessage;
        }

        showDialog(title, TitleFormatter.onGetTitle(getString(StringResourceIds.changeOwnership_title)), errorMessage);
        addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_cooOutgoingReqError),
                AddHistoryControllerActivity.getMaskedPhoneNumber(), errorCode));
    }

    /**
     * Every error dialog here has a single OK button labelled from resources.
     */
    private void showErrorDialog(String tag, String title, String message) {
        showAlertDialog(tag, title, message, getString(StringResourceIds.action_ok));
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // The loading dialog is dismissed before any check, so it closes even when the response is
        // ignored.
        dismissLoadingDialog();

        // A null response, a null model or a model of another type produces no dialog, no
        // navigation and no log.
        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            Object model = apiResponse.getResponseModel();

            if (model instanceof CanChangeOwnershipResponse) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_changeOwnership), getString(StringResourceIds.analytics_changeOwnership_api_validateOtp_success_outgoing));
                String appLaunchURL = ((CanChangeOwnershipResponse) model).getAppLaunchURL();

                // Without a launch URL the screen stays as it is and only an analytics event
                // records the failure.
                if (StringUtils.hasValue(appLaunchURL)) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_changeOwnership), getString(StringResourceIds.analytics_changeOwnership_successPopupDisplayed_outgoing));
                    addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_cooOutgoingReqSuccess),
                            AddHistoryControllerActivity.getMaskedPhoneNumber()));
                    Intent launch = new Intent(context, OutgoingCustomerFinalActivity.class);
                    // The URL goes under a key read from a string resource, and the final screen
                    // has to read it with that same key.
                    launch.putExtra(getString(StringResourceIds.changeOwnership_key_ingoing_customer_launchUrl), appLaunchURL);
                    startActivity(launch);
                } else {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_changeOwnership), getString(StringResourceIds.analytics_changeOwnership_failedLaunchingOwnershipUrl_outgoing));
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        // apiResponse is used without a null check, unlike in onResponse.
        dismissLoadingDialog();

        // The response title is treated as the status code and the body as the message shown to
        // the user.
        String errorCode = apiResponse.getTitle();
        String errorMessage = apiResponse.getBody();

        // With an empty body, nothing is shown or logged beyond closing the loading dialog.
        if (StringUtils.hasValue(errorMessage)) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_changeOwnership), getString(StringResourceIds.analytics_changeOwnership_api_validateOtp_failed_outgoing));

            if (!StringUtils.hasValue(errorCode)) {
                handleValidateError(apiResponse, getString(StringResourceIds.dialog_tag_error), errorMessage);
            } else if (errorCode.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_invalid))) {
                // Clearing the field fires OtpTextWatcher with length 0, which hides the label,
                // reddens the hint and disables submit before the dialog appears.
                otpInput.setText("");
                handleValidateError(apiResponse, getString(StringResourceIds.dialog_tag_error), errorMessage);
            } else if (errorCode.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_expired)) || errorCode.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_maxAttempts))) {
                // Expired codes and exceeded attempts get the finish tag instead of the error tag,
                // so the dialog can be handled differently when dismissed.
                handleValidateError(apiResponse, getString(StringResourceIds.changeESim_tag_finish), errorMessage);
            } else {
                handleValidateError(apiResponse, getString(StringResourceIds.dialog_tag_error), errorMessage);
            }
        }
    }

    /**
     * Keeps the code field's label, hint colour and the activity's submit button in step with the
     * current code length.
     */
    private class OtpTextWatcher implements TextWatcher {
        private final TextView txtView;
        private final EditText editText;

        OtpTextWatcher(TextView txtView, EditText editText) {
            this.txtView = txtView;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any text shows the label, but submit turns on only at full length: with a length of
            // 6, five characters leave it disabled and six enable it. An empty field hides the
            // label and shows a red hint.
            if (s.length() >= 1) {
                int green = ContextCompat.getColor(context, ColorIds.app_primary_normal);
                int grey = ContextCompat.getColor(context, ColorIds.bg_grey_lite);
                txtView.setVisibility(View.VISIBLE);
                txtView.setTextColor(green);
                editText.setHintTextColor(grey);
                submitButton.setEnabled(s.length() >= getResources().getInteger(IntegerIds.oneTimeVerificationCode_maxLength));
            } else {
                int red = ContextCompat.getColor(context, ColorIds.app_red);
                txtView.setVisibility(View.GONE);
                editText.setHintTextColor(red);
                submitButton.setEnabled(false);
            }
        }
    }

    /**
     * isInvisible tracks whether the password is masked; it starts true to match a masked field
     * and the visibility-off icon.
     */
    private class PasswordTextWatcher implements TextWatcher {
        private final EditText editText;
        private final ImageView toggleMode;
        private boolean isInvisible = true;

        private PasswordTextWatcher(EditText editText) {
            this.editText = editText;
            this.toggleMode = findViewById(ResourceIds.imageView_changeOwnership_password_mask);

            // The icon is tinted white on the dark theme, and each icon swap below repeats this
            // because a new drawable is set each time.
            if (ThemeColors.isDarkTheme()) {
                toggleMode.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A new click listener is attached on every edit, but the masked state lives in the
            // watcher's isInvisible field, so replacing the listener keeps the toggle's state.
            if (s.length() >= 1) {
                int green = ContextCompat.getColor(context, ColorIds.app_primary_normal);
                int grey = ContextCompat.getColor(context, ColorIds.bg_grey_lite);

                editText.setHintTextColor(grey);

                if (isInvisible) {
                    // While masked, the typeface is reset to the default normal face.
                    editText.setTypeface(null, Typeface.NORMAL);
                }

                toggleMode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracer.onClickEnter(v);
                        try {
                            if (isInvisible) {
                                isInvisible = false;
                                toggleMode.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_visibility));

                                if (ThemeColors.isDarkTheme()) {
                                    toggleMode.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
                                }

                                // Changing the input type can move the cursor, so each branch puts
                                // the selection back at the end of the text. Shown text uses the
                                // font file loaded from the assets folder, named fonts/ plus the
                                // string resource plus .ttf.
                                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                                editText.setSelection(editText.getText().length());
                                Typeface type = Typeface.createFromAsset(getAssets(), "fonts/"
                                        .concat(getString(StringResourceIds.fontFamily_freshSans_regular))
                                        .concat(".ttf"));
                                editText.setTypeface(type);
                            } else {
                                isInvisible = true;
                                toggleMode.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_visibility_off));

                                if (ThemeColors.isDarkTheme()) {
                                    toggleMode.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
                                }

                                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                editText.setSelection(editText.getText().length());
                                editText.setTypeface(null, Typeface.NORMAL);
                            }
                        } finally {
                            ClickTracer.onClickExit();
                        }
                    }
                });

                passwordLabel.setVisibility(View.VISIBLE);
                passwordLabel.setTextColor(green);
            } else {
                int red = ContextCompat.getColor(context, ColorIds.app_red);
                editText.setHintTextColor(red);
                isInvisible = true;
                Typeface type = Typeface.createFromAsset(getAssets(), "fonts/"
                        .concat(getString(StringResourceIds.fontFamily_freshSans_regular))
                        .concat(".ttf"));
                editText.setTypeface(type);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                toggleMode.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_visibility_off));
                toggleMode.setOnClickListener(null);

                if (ThemeColors.isDarkTheme()) {
                    toggleMode.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
                }

                // The password label is hidden while the field is empty, the same way the code
                // label is.
                passwordLabel.setVisibility(View.GONE);
            }
        }
    }
}
