/*
 * Asks the user for a one-time verification code and submits it, together with the selected
 * subscription's SIM-swap address and the user's first name, to start an eSIM registration. The
 * flow runs as typing, then the submit button is enabled by the text watcher, then submitCode is
 * called from the button or the keyboard Done action, then the length is checked, then
 * requestSimSwap shows a loading dialog and calls the presenter. The presenter answers through
 * onResponse or onError, which either finish with a result code for the caller or show an error
 * popup and leave the screen open. The label, the hint colour and the enabled state of the button
 * all follow the current input.
 */
package com.torvetor.connect.hamburgermenu.menuitems.verification.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.menuitems.changesim.views.ChangeESimActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import app.resources.StringResourceIds;
import app.resources.ColorIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.util.StringUtils;

import app.api.ApiResponse;

import app.gifting.OneTimeVerificationTexts;

import app.network.SessionState;

import app.connect.esim.ApiMessage;

import app.theme.ThemeColors;

import tracing.ClickTracer;

public class VerificationESimActivity extends ChangeESimActivity implements TextView.OnEditorActionListener{

    private TextView codeLabel;
    private EditText codeInput;
    private Button submitButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_verification_esim_dark : LayoutIds.activity_verification_esim);
        BaseActivity.screenName = getClass().getSimpleName();

        // Each displayed text is passed through OneTimeVerificationTexts, with the local string
        // resource as its argument.
        setupHeaderTitle(OneTimeVerificationTexts.onGetTitle(getString(StringResourceIds.twoFacAuth_title)));
        ((TextView) findViewById(ResourceIds.textView_layer_header_desc)).setText(
                OneTimeVerificationTexts.onGetDescription(getString(StringResourceIds.twoFacAuth_desc)));

        codeLabel = (TextView) findViewById(ResourceIds.textView_twoFacAuth);
        codeInput = (EditText) findViewById(ResourceIds.editText_twoFacAuth);

        codeLabel.setText(OneTimeVerificationTexts.labelTextOr(getString(StringResourceIds.twoFacAuth_hint)));
        codeInput.setHint(OneTimeVerificationTexts.labelTextOr(getString(StringResourceIds.twoFacAuth_hint)));

        codeInput.setOnEditorActionListener(this);
        // The watcher is given the label and the input so it can recolour them and toggle
        // submitButton on every edit.
        codeInput.addTextChangedListener(new CodeTextWatcher(codeLabel, codeInput));

        submitButton = (Button) findViewById(ResourceIds.action_submit);
        // Disabled until the watcher sees at least the configured number of characters.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    submitCode();
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

    }

    private boolean isCodeValid(String code) {
        boolean isValid = true;

        // A code is valid only when its length equals the configured length exactly; for example,
        // with a configured length of 6, both "12345" and "1234567" are rejected.
        if (code.isEmpty() || (code.length() != getResources().getInteger(IntegerIds.oneTimeVerificationCode_maxLength))) {
            isValid = false;
        } else {
            // The field error is cleared only on the valid path.
            codeInput.setError(null);
        }

        return isValid;
    }

    private void submitCode() {
        onHideKeyboard(codeInput);

        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_twoFacAuth),
                getString(StringResourceIds.analytics_twoFacAuth_button_submit));

        final String invalidCodeText;
        final String invalidCodeTitle;

        // Trimming means leading and trailing spaces do not count toward the length check.
        final String code = codeInput.getText().toString().trim();
        //If Invalid
        if (!isCodeValid(code)) {
            showErrorColors();
            invalidCodeText = OneTimeVerificationTexts.invalidCodeTextOr(getString(StringResourceIds.twoFacAuth_err_notValid_desc));
            invalidCodeTitle = OneTimeVerificationTexts.onGetTitle(getString(StringResourceIds.twoFacAuth_title));
            showErrorDialog(getString(StringResourceIds.dialog_tag_error),
                    invalidCodeTitle,
                    invalidCodeText);
            return;
        }

        //If Valid
        showNormalColors();
        // showNormalColors resets only the label colour; the hint keeps whatever colour it had.
        requestSimSwap(code);

    }

    private void requestSimSwap(String code) {
        // The subscription comes from a static field on CommonActivity that must be set before
        // this screen is used; when it is null or has no SIM-swap address, nothing is sent and no
        // message is shown.
        ServiceListResponse.Subscriptions connectServices = CommonActivity.selectedSubscription;

        if (connectServices != null && StringUtils.hasValue(connectServices.getSimSwapURL())) {
            String simSwapUrl = CommonActivity.selectedSubscription.getSimSwapURL();

            if(SessionState.isNetworkAvailable()){
                // An empty name is sent when the login response or its first name is missing; the
                // request still goes out.
                String userName = "";
                if(application !=null && application.getLoginResponse()!=null && StringUtils.hasValue(application.getLoginResponse().getFirstName())) {
                    userName = application.getLoginResponse().getFirstName();
                }

                // The loading dialog is dismissed in onResponse or onError.
                showLoadingDialog();
                presenter.registerEsim(simSwapUrl,userName,code);
            }else{
                showNoNetworkDialog();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action submits; returning false for other actions lets the editor apply
        // its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCode();
            return true;
        }

        return false;
    }

    private void showErrorColors() {
        final int errorColor = ContextCompat.getColor(context, ColorIds.app_red);

        codeLabel.setTextColor(errorColor);
        codeInput.setHintTextColor(errorColor);
    }

    /**
     * Only the label is recoloured here, unlike showErrorColors, which also changes the hint.
     */
    private void showNormalColors() {
        final int accentColor = ContextCompat.getColor(context, ColorIds.app_primary_normal);

        codeLabel.setTextColor(accentColor);
    }

    private void showErrorDialog(final String tag, final String title, final String message) {
        showAlertDialog(tag, title, message, getString(StringResourceIds.action_ok));
    }

    /**
     * Returns result code 2002 with the message to show, and adds the history note only when the
     * response carries a code.
     */
    private void finishWithResult(ApiResponse response, String messageToShow) {

        final String registeredNotesForHistory = response.getCode();

        Intent resultData = new Intent();
        resultData.putExtra(getString(StringResourceIds.twoFacAuth_key_message),
                messageToShow);
        if (StringUtils.hasValue(registeredNotesForHistory)) {
            resultData.putExtra(getString(StringResourceIds.twoFacAuth_key_historyNote), registeredNotesForHistory);
        }
        setResult(2002, resultData);
        finish();
    }

    @Override
    public void onResponse(ApiResponse response) {
        dismissLoadingDialog();
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeESim),
                getString(StringResourceIds.analytics_action_service_changeESim_success));
        // Success is logged for every response, but the screen closes with result code 2001 only
        // when the model is an ApiMessage; any other model leaves it open behind a dismissed
        // loading dialog.
        if (response != null && response.getResponseModel() != null) {
            if (response.getResponseModel() instanceof ApiMessage) {
                setResult(2001);
                finish();
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeESim),
                getString(StringResourceIds.analytics_action_service_changeESim_failed));
        String errorTitle = response.getTitle();
        String errorMessage = response.getBody();
        String messageToShow;

        // Without an error body nothing is shown and the screen stays open, with the loading
        // dialog already dismissed.
        if (!StringUtils.hasValue(errorMessage)) {
            return;
        }
        if (StringUtils.hasValue(errorTitle)) {
            if (errorTitle.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_invalid))) {
                //Code Invalid
                codeInput.setText("");
                messageToShow = errorMessage;
                showErrorPopup(getString(StringResourceIds.dialog_tag_error),
                        OneTimeVerificationTexts.onGetTitle(getString(StringResourceIds.twoFacAuth_title)), messageToShow);
            } else if (errorTitle.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_expired)) ||
                    errorTitle.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_maxAttempts))) {
                //Code Expired OR Max attempts error
                messageToShow = errorMessage;
                // It is shown with the finish tag instead of the plain error tag, and that tag is
                // what tells it apart from the invalid-code popup.
                showErrorPopup(getString(StringResourceIds.changeESim_tag_finish),
                        OneTimeVerificationTexts.onGetTitle(getString(StringResourceIds.twoFacAuth_title)),
                        messageToShow);
            } else {
                //Other Error
                finishWithResult(response, errorMessage);
            }
        } else{
            //Other Error
            finishWithResult(response, errorMessage);
        }

    }

    private class CodeTextWatcher implements TextWatcher {
        private final EditText inputView;
        private final TextView statusView;

        CodeTextWatcher(TextView statusView, EditText inputView) {
            this.statusView = statusView;
            this.inputView = inputView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any input shows the label in the accent colour and greys the hint; emptying the
            // field hides the label, turns the hint red and disables submit.
            if (s.length() >= 1) {
                final int accentColor = ContextCompat.getColor(context, ColorIds.app_primary_normal);
                final int primaryColor = ContextCompat.getColor(context, ColorIds.bg_grey_lite);

                statusView.setVisibility(View.VISIBLE);
                statusView.setTextColor(accentColor);
                inputView.setHintTextColor(primaryColor);

                // The button is enabled at or above the configured length; for example, with a
                // length of 6, "123456 " enables it, and submitCode then trims the text and checks
                // it again.
                submitButton.setEnabled(s.length() >= getResources().getInteger(IntegerIds.oneTimeVerificationCode_maxLength));
            } else {
                final int errorColor = ContextCompat.getColor(context, ColorIds.app_red);

                statusView.setVisibility(View.GONE);
                inputView.setHintTextColor(errorColor);

                submitButton.setEnabled(false);
            }
        }
    }
}
