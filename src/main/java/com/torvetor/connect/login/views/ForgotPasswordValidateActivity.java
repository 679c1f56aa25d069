/*
 * Second step of the reset: the user types the one-time code and it is checked on the server
 * against the reference id passed in the Intent. Because this class extends
 * ForgotPasswordActivity, super.onCreate runs the whole first-screen setup first. This onCreate
 * then swaps in the code-entry layout, and setupViews binds its views. The Validate button and the
 * keyboard Done key both go through submitOtp, isOtpValid and validateOtp. On success onResponse
 * returns to sign-in with the server's message. onError shows an error panel and either clears the
 * field or replaces the form with a retry button.
 */
package com.torvetor.connect.login.views;

import app.forgot.ForgotPasswordStrings;
import app.gifting.OneTimeVerificationTexts;
import app.network.SessionState;
import resources.R;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.DeviceUtils;
import app.util.ResultKey;
import app.util.StringUtils;
import app.api.ApiResponse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetor.connect.login.models.TwoFAConfig;
import com.torvetor.connect.login.models.TwoStepsVerificationRequest;
import com.torvetor.connect.login.models.TwoStepsVerificationResponse;

/**
 * One OnClickListener serves Cancel, Validate, Retry and the footer, dispatching on the view id.
 */
public class ForgotPasswordValidateActivity extends ForgotPasswordActivity implements TextView.OnEditorActionListener, View.OnClickListener {
    private RelativeLayout infoLayout, errorLayout;
    private LinearLayout otpLayout;
    private EditText otpInput;
    private TextView errorText, otpLabel;
    private Button validateButton, retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the parent's full setup, including its request, its views and its page-loaded
        // event, before this screen's own layout replaces it.
        super.onCreate(savedInstanceState);

        int validateLayoutId = ThemeColors.isDarkTheme()
                ? R.layout.activity_forgot_password_validate_dark
                : R.layout.activity_forgot_password_validate;
        // Replaces the layout set by the parent, so every view looked up after this point comes
        // from the code-entry layout.
        setContentView(validateLayoutId);

        screenName = getClass().getSimpleName();
        logAnalyticsEvent(
                screenName,
                getString(R.string.analytics_category_forgotPassword),
                getString(R.string.analytics_forgotPassword_otpView_Loaded));

        // Must follow setContentView, because it finds views by id in the new layout.
        setupViews();
    }

    private void setupViews() {
        ((TextView) findViewById(R.id.textView_layer_header_name))
                .setText(TwoFAConfig.onGetTitle(getString(R.string.twoFacAuthV2_title)));

        String description = ForgotPasswordStrings.getDescription2FA(
                getString(R.string.forgotPassword_header_2FA_desc));

        // With a phone extra, the token is replaced by that number. Without one, the token and the
        // space before it are removed, so "A REPLACE_ENTERED_NUMBER B" becomes "A B".
        if (description.contains("REPLACE_ENTERED_NUMBER")) {
            if (getIntent() != null && StringUtils.hasValue(
                    getIntent().getStringExtra(getString(R.string.forgotPassword_key_phoneNumber)))) {
                // The phone extra is the normalized number stored by the first screen's request.
                description = description.replace("REPLACE_ENTERED_NUMBER",
                        getIntent().getStringExtra(getString(R.string.forgotPassword_key_phoneNumber)));
            } else {
                description = description.replace(" REPLACE_ENTERED_NUMBER", "");
            }
        }

        ((TextView) findViewById(R.id.textView_smartCard_desc_info)).setText(description);

        infoLayout = findViewById(R.id.relative_smartCard_info);
        errorLayout = findViewById(R.id.relative_smartCard_error);
        otpLayout = findViewById(R.id.linear_twoFacAuthV2_otp);
        errorText = findViewById(R.id.textView_smartCard_desc_error);

        otpLabel = findViewById(R.id.textView_twoFacAuthV2_otp);
        otpInput = findViewById(R.id.editText_twoFacAuthV2_otp);
        // One text serves both as the caption above the code field and as its hint.
        String otpHintText = ForgotPasswordStrings.getLabel2FA(
                getString(R.string.forgotPassword_label_2FA));
        otpLabel.setText(otpHintText);
        otpInput.setHint(otpHintText);
        otpInput.setOnEditorActionListener(this);
        otpInput.addTextChangedListener(new OtpFieldWatcher(otpLabel, otpInput));

        validateButton = findViewById(R.id.action_validate);
        validateButton.setText(ForgotPasswordStrings.getButton2FA(
                getString(R.string.twoFacAuthV2_actionValidate)));
        // Stays disabled until OtpFieldWatcher sees a code of the required length.
        validateButton.setEnabled(false);
        validateButton.setOnClickListener(this);

        retryButton = findViewById(R.id.action_retry);
        retryButton.setOnClickListener(this);

        findViewById(R.id.action_cancel).setOnClickListener(this);
        // The footer area shares the same onClick, which shows an information alert for it.
        findViewById(R.id.include_footer_2fa).setOnClickListener(this);

        ((TextView) findViewById(R.id.textView_footer_2fa))
                .setText(ForgotPasswordStrings.onGetFooterLink(
                        getString(R.string.forgotPassword_footer_link)));
    }

    private void cancelFlow() {
        // Returns to the start through restartToSplash.
        restartToSplash();
    }

    @Override
    public void onBackPressed() {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_forgotPassword),
                getString(R.string.analytics_twoFA_button_back));
        // Restarts at the splash screen before the default back handling finishes this activity.
        restartToSplash();
        super.onBackPressed();
    }

    /**
     * Example with a required length of 6: the fifth character leaves Validate disabled and the
     * sixth enables it. Emptying the field hides the caption, turns the hint red and disables
     * Validate.
     */
    private class OtpFieldWatcher implements TextWatcher {
        private final TextView otpHintView;
        private final EditText otpField;

        OtpFieldWatcher(TextView hintView, EditText field) {
            this.otpHintView = hintView;
            this.otpField = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            int hintColor;
            if (s.length() >= 1) {
                hintColor = androidx.core.content.ContextCompat.getColor(context, R.color.app_primary_normal);
                int otpFieldColor = androidx.core.content.ContextCompat.getColor(context, R.color.bg_grey_lite);
                otpHintView.setTextColor(hintColor);
                otpField.setHintTextColor(otpFieldColor);
                validateButton.setEnabled(s.length() >= getResources()
                        .getInteger(R.integer.oneTimeVerificationCode_maxLength));
            } else {
                hintColor = androidx.core.content.ContextCompat.getColor(context, R.color.app_red);
                otpHintView.setVisibility(View.GONE);
                otpField.setHintTextColor(hintColor);
                validateButton.setEnabled(false);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only Done submits, and the keyboard is hidden inside submitOtp rather than here.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitOtp();
            return true;
        }
        return false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Enter and exit bracket every click, whichever branch runs.
        ClickTracer.onClickEnter(view);
        try {
            int id = view.getId();
            if (id == R.id.action_cancel) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_forgotPassword),
                        getString(R.string.analytics_forgotPassword_cancelButton_Tapped));
                cancelFlow();
            } else if (id == R.id.action_validate) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_forgotPassword),
                        getString(R.string.analytics_forgotPassword_validateButton_Tapped));
                submitOtp();
            } else if (id == R.id.action_retry) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_forgotPassword),
                        getString(R.string.analytics_twoFA_button_ok));
                // Retry restarts from the splash screen through cancelFlow, exactly as Cancel
                // does, and differs only in the analytics event it logs.
                cancelFlow();
            } else if (id == R.id.include_footer_2fa) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_forgotPassword),
                        getString(R.string.analytics_twoFA_footer));
                String content = ForgotPasswordStrings.onGetFooterContent(
                        getString(R.string.forgotPassword_footer_content));
                // The alert is shown with an empty title and empty button text, and only the
                // content string.
                showAlertDialog(getString(R.string.dialog_tag_alert), "", content, "");
            }
        } finally {
            ClickTracer.onClickExit();
        }
    }

    /**
     * Hides the keyboard, logs the submit and checks the code locally. A bad code turns the field
     * red and opens a dialog without calling the server.
     */
    private void submitOtp() {
        onHideKeyboard(otpInput);
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_forgotPassword),
                getString(R.string.analytics_twoFacAuth_button_submit));

        String otp = otpInput.getText().toString().trim();
        if (!isOtpValid(otp)) {
            showOtpError();
            showErrorDialog(OneTimeVerificationTexts.invalidCodeTextOr(
                    getString(R.string.twoFacAuth_err_notValid_desc)));
            return;
        }
        clearOtpError();
        validateOtp(otp);
    }

    /**
     * The length must equal the integer resource exactly: with 6, both "12345" and "1234567" fail.
     * Success also clears any error set on the field.
     */
    private boolean isOtpValid(String code) {
        if (code.isEmpty()
                || code.length() != getResources().getInteger(R.integer.oneTimeVerificationCode_maxLength)) {
            return false;
        }
        otpInput.setError(null);
        return true;
    }

    private void validateOtp(String code) {
        // Without a network connection, a dialog is shown and no loading spinner or request is
        // started.
        if (!SessionState.isNetworkAvailable()) {
            showNoNetworkDialog();
            return;
        }

        // Falls back to an empty string when the Intent lacks the reference id, and the call is
        // still made.
        String refId = getIntent() != null
                && StringUtils.hasValue(getIntent().getStringExtra(getString(R.string.forgotPassword_key_referenceId)))
                ? getIntent().getStringExtra(getString(R.string.forgotPassword_key_referenceId))
                : "";

        // A local request, separate from the parent's private reset request.
        TwoStepsVerificationRequest request = new TwoStepsVerificationRequest();
        request.setDeviceID(DeviceUtils.getAndroidId(context));
        request.setScreenID("forgotPassword");
        request.setOperation(getString(R.string.twoFacAuthV2_operationValidateOtp));
        request.setOtp(code);
        request.setSendOption(1);

        logAnalyticsEvent(screenName, getString(R.string.analytics_category_forgotPassword),
                getString(R.string.analytics_twoFA_api_validateCode_called));
        // The spinner shown here is dismissed first in both onResponse and onError.
        showLoadingDialog();
        restfulServiceClient.verifyTwoFactorAuthWithReference("", refId, request);
    }

    /**
     * The code was right: back to the sign-in screen, which shows the reply's message.
     */
    private void onOtpValidated(String message, Bundle extras) {
        // Copies the incoming extras, such as the reference id and phone, so they travel with the
        // result code and message.
        Bundle result = new Bundle(extras);
        result.putInt(ResultKey.RESULT_CODE.toString(), requestCode100);
        result.putString(ResultKey.RESULT_MESSAGE.toString(), message);
        // These flags clear the task, so the back key cannot return to the reset screens.
        navigateToLoginWithFlags(result, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, true);
    }

    /**
     * Colours both the caption and the hint red. clearOtpError resets only the caption.
     */
    private void showOtpError() {
        int errorColor = androidx.core.content.ContextCompat.getColor(context, R.color.app_red);
        otpLabel.setTextColor(errorColor);
        otpInput.setHintTextColor(errorColor);
    }

    private void clearOtpError() {
        int normalColor = androidx.core.content.ContextCompat.getColor(context, R.color.app_primary_normal);
        otpLabel.setTextColor(normalColor);
    }

    private void showErrorDialog(String message) {
        showAlertDialog(
                getString(R.string.dialog_tag_error),
                ForgotPasswordStrings.onGetTitle(getString(R.string.lbl_forgotPassword)),
                message,
                getString(R.string.action_ok));
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // Dismissed first, so the spinner closes whatever the reply holds.
        dismissLoadingDialog();
        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            Object responseModel = apiResponse.getResponseModel();
            // Only a TwoStepsVerificationResponse with a non-empty message, and an Intent with
            // extras, leads to navigation. Any other reply leaves the screen as it is. The
            // parent's reference-id handling is not called here.
            if (responseModel instanceof TwoStepsVerificationResponse) {
                logAnalyticsEvent(screenName, getString(R.string.analytics_category_forgotPassword),
                        getString(R.string.analytics_twoFA_api_validateCode_success));
                String successMsg = ((TwoStepsVerificationResponse) responseModel).getMessage();
                if (StringUtils.hasValue(successMsg) && getIntent() != null && getIntent().getExtras() != null) {
                    onOtpValidated(successMsg, getIntent().getExtras());
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        dismissLoadingDialog();
        // Reads the title and body without a null check, so apiResponse must be non-null.
        String title = apiResponse.getTitle();
        String body = apiResponse.getBody();

        // With an empty body, only the spinner is dismissed and nothing else on the screen
        // changes.
        if (StringUtils.hasValue(body)) {
            logAnalyticsEvent(screenName, getString(R.string.analytics_category_forgotPassword),
                    getString(R.string.analytics_twoFA_api_validateCode_failed));

            if (StringUtils.hasValue(body)) {
                // The info panel is swapped for the error panel, which shows the body text.
                infoLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(body);

                if (StringUtils.hasValue(title)) {
                    if (title.equalsIgnoreCase(getString(R.string.twoFacAuth_err_status_invalid))) {
                        // Clearing the text fires OtpFieldWatcher's empty branch, which hides the
                        // caption and disables Validate before showOtpError colours the field red.
                        otpInput.setText("");
                        showOtpError();
                    } else if (title.equalsIgnoreCase(getString(R.string.twoFacAuth_err_status_expired))
                            || title.equalsIgnoreCase(getString(R.string.twoFacAuth_err_status_maxAttempts))) {
                        // An expired code or too many attempts removes the code field and
                        // Validate, leaving Retry to restart the flow.
                        otpLayout.setVisibility(View.GONE);
                        validateButton.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                    } else {
                        otpLayout.setVisibility(View.GONE);
                        validateButton.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    otpLayout.setVisibility(View.GONE);
                    validateButton.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
