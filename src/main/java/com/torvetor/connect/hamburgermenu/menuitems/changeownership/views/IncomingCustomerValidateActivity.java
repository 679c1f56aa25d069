/*
 * Verifies the one-time code that an incoming customer types during a change of ownership. A text
 * watcher enables the submit button only while the field holds six characters. Submit, or the
 * keyboard's Done action, re-checks the trimmed code against a length resource and sends a
 * validate request through the inherited presenter. The reply arrives in onResponse or onError,
 * and both dismiss the loading dialog that callValidateOtp showed. Opening the screen, success and
 * failure are each logged as analytics events, and also as history notes when a stored username
 * and a history URL are both present.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changeownership.views;

import ownership.CanChangeOwnershipRequest;
import ownership.CanChangeOwnershipResponse;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import resources.R;

import app.util.DeviceUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;

import app.api.ApiResponse;

import app.network.SessionState;

import app.gifting.OneTimeVerificationTexts;

import formatting.MessageFormatter;
import formatting.TitleFormatter;

import tracing.ClickTracer;

import app.theme.ThemeColors;

public class IncomingCustomerValidateActivity extends ChangeOwnershipControllerActivity implements TextView.OnEditorActionListener {

    /**
     * Label for the code field. The text watcher shows it once the field has text and hides it
     * when the field is empty, and its colour switches between the normal and red colours.
     */
    private TextView otpStatusView;
    /**
     * The code field. It is cleared on an invalid-code error, which makes the watcher disable
     * submit again.
     */
    private EditText otpEditText;

    /**
     * Only a CanChangeOwnershipResponse model counts as success. A null response, a null model or
     * any other model type just removes the loading dialog and leaves the screen open.
     */
    @Override
    public void onResponse(ApiResponse response) {

        dismissLoadingDialog();

        if (response != null && response.getResponseModel() != null) {

            if (response.getResponseModel() instanceof CanChangeOwnershipResponse) {

                logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_api_validateOtp_success_incoming));

                String targetMobileNumber = getStoredUsername();
                String accountNumber = buildAddHistoryUrl();

                if (StringUtils.hasValue(targetMobileNumber) && StringUtils.hasValue(accountNumber)) {
                    addHistoryNoteToUrl(String.format(getString(R.string.addHistory_historyNote_cooIncomingOTPSuccess), targetMobileNumber), accountNumber);
                }

                // On success the agreement step is opened, result code 2 is set for the caller,
                // and this screen finishes.
                openChangeOwnershipAgreement(2);

                setResult(2);

                finish();

            }

        }

    }

    /**
     * The response title carries the status that is compared with the invalid, expired and
     * max-attempts strings, and the body is the message shown to the user. When the body is empty,
     * nothing is logged or shown beyond dismissing the loading dialog.
     */
    @Override
    public void onError(ApiResponse response) {

        dismissLoadingDialog();

        String code = response.getTitle();
        String apiError = response.getBody();

        if (StringUtils.hasValue(apiError)) {

            logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_api_validateOtp_failed_incoming));

            if (StringUtils.hasValue(code)) {

                // For an invalid code the field is emptied so the user can retype, and the dialog
                // uses the ordinary error tag.
                if (code.equalsIgnoreCase(getString(R.string.twoFacAuth_err_status_invalid))) {

                    otpEditText.setText("");

                    handleOtpFailure(response, getString(R.string.dialog_tag_error), apiError);

                } else if (code.equalsIgnoreCase(getString(R.string.twoFacAuth_err_status_expired)) || code.equalsIgnoreCase(getString(R.string.twoFacAuth_err_status_maxAttempts))) {

                    // For an expired code or too many attempts, the dialog gets the finish tag
                    // rather than the error tag, and the typed code is left in place.
                    handleOtpFailure(response, getString(R.string.changeESim_tag_finish), apiError);

                } else {

                    // Any other status, and a missing status below, fall back to the error tag.
                    handleOtpFailure(response, getString(R.string.dialog_tag_error), apiError);

                }

            } else {

                handleOtpFailure(response, getString(R.string.dialog_tag_error), apiError);
            }

        }

    }

    /**
     * Back logs its own analytics event and restarts at the splash screen before the default back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_backButtonTappedValidate_incoming_freshLaunched));
        restartToSplash();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The dark and light layouts must both supply every view ID looked up below, because each
        // lookup result is used without a null check.
        boolean isDarkTheme = ThemeColors.isDarkTheme();
        if (isDarkTheme) {
            setContentView(R.layout.activity_incoming_customer_validate_dark);
        } else {
            setContentView(R.layout.activity_incoming_customer_validate);
        }

        // screenName is inherited and passed to every analytics call on this screen, so it is set
        // before the first event is logged.
        screenName = getClass().getSimpleName();

        setHeaderTitleOnly(TitleFormatter.onGetTitle(getString(R.string.changeOwnership_title)));

        applyPrimaryHeaderStyle();

        TextView headerDescView = findViewById(R.id.textView_layer_header_name);
        headerDescView.setText(MessageFormatter.getIncomingCustomerDescription(getString(R.string.changeOwnership_desc_incomingCustomer)));

        otpStatusView = findViewById(R.id.textView_changeOwnership_otp);
        otpEditText = findViewById(R.id.editText_changeOwnership_otp);

        otpStatusView.setText(OneTimeVerificationTexts.labelTextOr(getString(R.string.twoFacAuth_hint)));
        otpEditText.setHint(OneTimeVerificationTexts.labelTextOr(getString(R.string.twoFacAuth_hint)));

        logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_otpPageDisplayed_incoming));

        ImageView imageViewBack = findViewById(R.id.imageView_header_back);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_otpBackButtonTapped_incoming));
                    restartToSplash();
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        Button actionSubmit = findViewById(R.id.action_submit);
        // Submit starts disabled, and only OtpTextWatcher enables it. With fewer than six
        // characters, the keyboard's Done action is still a way to submit.
        actionSubmit.setEnabled(false);
        actionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_otpSubmitButtonTapped_incoming));
                    submitOtpIfValid();
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        otpEditText.setOnEditorActionListener(this);
        otpEditText.addTextChangedListener(new OtpTextWatcher(otpStatusView, otpEditText, actionSubmit));

        // Records a history note that the incoming user opened this screen, with the app version,
        // device model, Android version and connection type. The note is skipped unless both the
        // stored username and the history URL are non-empty.
        String targetMobileNumber = getStoredUsername();
        String accountNumber = buildAddHistoryUrl();

        if (StringUtils.hasValue(targetMobileNumber) && StringUtils.hasValue(accountNumber)) {
            String appVersionName = DeviceUtils.getAppVersion();
            String deviceModel = DeviceUtils.getDeviceName();
            String androidVersion = DeviceUtils.getAndroidVersionName();
            // Any connection that is not Wi-Fi is recorded as "4G", whatever it actually is.
            String networkType = NetworkUtils.isWifiConnected(context) ? "Wi-Fi" : "4G";

            addHistoryNoteToUrl(String.format(getString(R.string.addHistory_historyNote_cooIncomingUserClicked), targetMobileNumber, appVersionName, deviceModel, androidVersion, networkType), accountNumber);
        }

    }

    /**
     * Done on the keyboard runs the same validation as the submit button, even while the button is
     * disabled, and returns true to consume the event. Other actions return false and get default
     * handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            submitOtpIfValid();

            return true;

        }

        return false;

    }

    /**
     * Keeps the label visibility and colour, the hint colour and the submit button in step with
     * the field after every edit.
     */
    private class OtpTextWatcher implements TextWatcher {

        private final TextView otpStatusView;
        private final EditText otpEditText;
        private final Button submitButton;

        OtpTextWatcher(TextView otpStatusView, EditText otpEditText, Button submitButton) {
            this.otpStatusView = otpStatusView;
            this.otpEditText = otpEditText;
            this.submitButton = submitButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Example: typing "12345" shows the label in the primary colour with submit disabled,
            // and the sixth character enables submit. Deleting back to empty hides the label,
            // turns the hint red and disables submit. The length that enables submit here is a
            // fixed 6, separate from the length resource checked on submit.
            if (s.length() >= 1) {

                int appPrimaryNormal = ContextCompat.getColor(context, R.color.app_primary_normal);
                int bgGrey = ContextCompat.getColor(context, R.color.bg_grey_lite);

                otpStatusView.setVisibility(View.VISIBLE);
                otpStatusView.setTextColor(appPrimaryNormal);
                otpEditText.setHintTextColor(bgGrey);

                submitButton.setEnabled(s.length() == 6);

            } else {

                int appRed = ContextCompat.getColor(context, R.color.app_red);

                otpStatusView.setVisibility(View.GONE);
                otpEditText.setHintTextColor(appRed);

                submitButton.setEnabled(false);

            }
        }

    }

    /**
     * Offline, only the no-network alert is shown: no request is built and no progress appears.
     * Online, progress is shown before submitting and is hidden again in onResponse or onError.
     */
    private void callValidateOtp(String otp) {

        if (SessionState.isNetworkAvailable()) {

            CanChangeOwnershipRequest canChangeOwnershipRequest = new CanChangeOwnershipRequest();

            canChangeOwnershipRequest.setDeviceID(DeviceUtils.getAndroidId(context));
            canChangeOwnershipRequest.setScreenID("changeOwnership");
            canChangeOwnershipRequest.setOperation(getString(R.string.twoFacAuthV2_operationValidateOtp));
            canChangeOwnershipRequest.setCustomer(getString(R.string.changeOwnership_customer_incoming));
            canChangeOwnershipRequest.setOtp(otp);

            logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_changeOwnership_api_validateOtp_called_incoming));

            showLoadingDialog();

            presenter.requestOwnershipChange(canChangeOwnershipRequest);

        } else {

            showNoNetworkDialog();

        }

    }

    /**
     * Returns true only when the code is non-empty and exactly the configured length, so "" is
     * rejected even if that length were 0. It clears an earlier field error when the code is valid
     * but never sets one.
     */
    private boolean isOtpLengthValid(String otp) {

        int requiredLength = getResources().getInteger(R.integer.oneTimeVerificationCode_maxLength);
        boolean lengthValid = !otp.isEmpty() && otp.length() == requiredLength;

        if (lengthValid) {
            otpEditText.setError(null);
        }

        return lengthValid;
    }

    private void submitOtpIfValid() {

        // The keyboard is hidden and the submit event logged before validation, so both happen
        // even when the code is rejected.
        onHideKeyboard(otpEditText);

       logAnalyticsEvent(screenName, getString(R.string.analytics_category_changeOwnership), getString(R.string.analytics_twoFacAuth_button_submit));

        // Trimming lets a code typed with surrounding spaces, such as " 123456 ", pass as six
        // characters.
        String otp = otpEditText.getText().toString().trim();

        if (!isOtpLengthValid(otp)) {

            // An invalid code turns the label and hint red, shows an alert with an OK button and
            // returns without any network call.
            showErrorColors();

            showAlertDialog(getString(R.string.dialog_tag_error),
                    TitleFormatter.onGetTitle(getString(R.string.changeOwnership_title)),
                    OneTimeVerificationTexts.invalidCodeTextOr(getString(R.string.twoFacAuth_err_notValid_desc)));

            return;

        }

        // A valid code restores the label colour before the request is sent.
        showNormalColors();

        callValidateOtp(otp);

    }

    private void showErrorColors() {

        int appRed = ContextCompat.getColor(context, R.color.app_red);

        otpStatusView.setTextColor(appRed);
        otpEditText.setHintTextColor(appRed);

    }

    /**
     * Unlike showErrorColors, this resets only the label colour; the hint keeps whatever colour it
     * had.
     */
    private void showNormalColors() {

        int appPrimaryNormal = ContextCompat.getColor(context, R.color.app_primary_normal);

        otpStatusView.setTextColor(appPrimaryNormal);

    }

    /**
     * Shows the API message in a dialog with the given tag and records a history note. The note
     * uses the response code when present and falls back to the API message, so a reply with code
     * "X" records "X", while one without a code records the message text.
     */
    private void handleOtpFailure(ApiResponse response, String tag, String apiError) {

        String notes = response.getCode();

        if (!StringUtils.hasValue(notes)) {
            notes = apiError;
        }

        showDialog(tag, TitleFormatter.onGetTitle(getString(R.string.changeOwnership_title)), apiError);

        String targetMobileNumber = getStoredUsername();
        String accountNumber = buildAddHistoryUrl();

        if (StringUtils.hasValue(targetMobileNumber) && StringUtils.hasValue(accountNumber)) {
            addHistoryNoteToUrl(String.format(getString(R.string.addHistory_historyNote_cooIncomingOTPError), targetMobileNumber, notes), accountNumber);
        }

    }

    /**
     * Shortcut for the inherited four-argument alert, with OK as its button label.
     */
    private void showAlertDialog(String tag, String title, String message) {

        showAlertDialog(tag, title, message, getString(R.string.action_ok));

    }

}
