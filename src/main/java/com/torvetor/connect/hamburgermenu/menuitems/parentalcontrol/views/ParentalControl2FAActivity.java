/*
 * Runs a two-step code check whose successful outcome is a parental-control token returned to the
 * calling screen. onCreate parses a JSON login response from the intent, and loadTwoFAData turns
 * its masked email and phone numbers into a subscription model that drives the send layout, where
 * the user picks SMS or email. Sending and validating the code both go through
 * verifyTwoFactorAuthWithReference with the same URL and reference id, and the sendingOtp and
 * validatingOtp flags tell onResponse and onError which request a reply belongs to. A validated
 * reply carrying a token finishes with RESULT_OK and the token as an extra; a reply without one
 * finishes with RESULT_CANCELED. The validate layout's views are bound only in showValidateLayout,
 * so the validate path depends on a send having succeeded first.
 */
package com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.views;

import app.api.ApiResponse;
import app.dropdown.ServiceList2FAAdapter;
import app.network.SessionState;
import app.resources.ColorIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.DeviceUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.dialogs.ServiceList2FADialog;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.login.models.TwoFAConfig;
import com.torvetor.connect.login.models.TwoStepsVerificationRequest;
import com.torvetor.connect.login.models.TwoStepsVerificationResponse;
import com.torvetor.connect.login.views.LoginControllerActivity;
import com.torvetor.connect.servicelist.models.ServiceList2FAResponse;

import java.util.ArrayList;

/**
 * Serves as its own listener for clicks, radio changes, the keyboard Done action and subscription
 * picks from the dialog, so every callback reads and writes the same fields below.
 */
public class ParentalControl2FAActivity extends LoginControllerActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener, ServiceList2FAAdapter.SubscriptionSelectListener {

    // Interface elements
    private View introLayout;
    private View sendLayout;
    private View validateLayout;
    /**
     * Bound in showSendCodeLayout before setSubscriptionInfo runs, because setSubscriptionInfo
     * rewrites its text when the SMS option is hidden.
     */
    private TextView descriptionText;
    private RadioButton smsRadio;
    private RadioButton emailRadio;
    private TextView phoneNumberText;
    private Button sendButton;
    /**
     * Bound in showValidateLayout; it is hidden after a validate failure that is not an
     * invalid-code status.
     */
    private LinearLayout otpLayout;
    private TextView otpLabel;
    private EditText otpEditText;
    private RelativeLayout infoLayout;
    private RelativeLayout errorLayout;
    private TextView errorText;
    private Button validateButton;
    private Button retryButton;

    // Dialog
    private ServiceList2FADialog serviceListDialog;

    // Data from intent
    private String twoFaUrl;
    /**
     * Set only together with twoFaUrl, when the login response carries both values.
     */
    private String referenceId;
    private String firstName;
    /**
     * Phone number of the current subscription, sent as the SMS target and checked by
     * updateSendButtonState and onCheckedChanged to decide whether SMS can be used.
     */
    private String phoneNumberOtp;
    /**
     * Filled from the login response's masked email in loadTwoFAData and sent as the email target.
     */
    private String email;

    // Data from previous screen requests
    private LoginResponse loginResponse;
    private ServiceList2FAResponse serviceListResponse;
    /**
     * Starts as the first subscription and is replaced by dialog picks; addHistoryNote reads its
     * phone number and history URL.
     */
    private ServiceList2FAResponse.Subscriptions selectedSubscription;

    // User inputted data
    private String otp;
    /**
     * Captured when Send is pressed, so the history note reports the channel that was used for the
     * request.
     */
    private boolean isSmsSelected;

    // Loading
    private boolean sendingOtp;
    private boolean validatingOtp;

    // MSN Selection
    private int subscriptionIndex = 0;

    // Titles
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ThemeColors.isDarkTheme()) {
            setContentView(LayoutIds.activity_two_steps_verification_dark);
        } else {
            setContentView(LayoutIds.activity_two_steps_verification);
        }

        screenName = getClass().getSimpleName();
        // The login response arrives as a JSON string extra and is parsed with Gson; without it
        // the fields stay null and loadTwoFAData closes the screen.
        if (getIntent() != null && StringUtils.hasValue(getIntent().getStringExtra(getString(StringResourceIds.key_loginResponse)))) {
            loginResponse = new Gson().fromJson(getIntent().getStringExtra(getString(StringResourceIds.key_loginResponse)), LoginResponse.class);
            if (loginResponse != null) {
                if (StringUtils.hasValue(loginResponse.getTwoFAURL()) && StringUtils.hasValue(loginResponse.getReferenceId())) {
                    twoFaUrl = loginResponse.getTwoFAURL();
                    referenceId = loginResponse.getReferenceId();
                }
                if (StringUtils.hasValue(loginResponse.getFirstName())) {
                    firstName = loginResponse.getFirstName();
                }
            }
        }
        // The title is resolved once here and reused by both layouts and the send-error dialog.
        title = TwoFAConfig.onGetTitle(getString(StringResourceIds.twoFacAuthV2_title));

        // The screen starts on the send layout; the intro is never shown here and the validate
        // layout appears only after a successful send.
        introLayout = findViewById(ResourceIds.include_two_steps_verification_intro);
        introLayout.setVisibility(View.GONE);
        sendLayout = findViewById(ResourceIds.include_two_steps_verification_send);
        sendLayout.setVisibility(View.VISIBLE);
        validateLayout = findViewById(ResourceIds.include_two_steps_verification_validate);
        validateLayout.setVisibility(View.GONE);

        // The footer sits inside the validate layout but gets its listener now, since
        // showValidateLayout does not set one.
        View footerView = validateLayout.findViewById(ResourceIds.include_footer_2fa);
        footerView.setOnClickListener(this);

        // May finish the activity straight away when the login response lacks a masked email.
        loadTwoFAData();
    }

    /**
     * Binds and fills the send layout; hideSmsOption is true only when the login response had no
     * phone numbers.
     */
    private void showSendCodeLayout(final boolean hideSmsOption) {
        introLayout.setVisibility(View.GONE);
        sendLayout.setVisibility(View.VISIBLE);

        ((TextView) sendLayout.findViewById(ResourceIds.textView_layer_header_name)).setText(title);
        descriptionText = sendLayout.findViewById(ResourceIds.textView_layer_header_desc);
        descriptionText.setText(TwoFAConfig.onGetDescriptionV2_1(getString(StringResourceIds.twoFacAuthV2_desc_1)));
        ((TextView) sendLayout.findViewById(ResourceIds.textView_layer_header_desc_2)).setText(TwoFAConfig.onGetDescriptionV2_2(getString(StringResourceIds.twoFacAuthV2_desc_2)));
        ((TextView) sendLayout.findViewById(ResourceIds.textView_2fa_email_value)).setText(serviceListResponse.getEmailMasked());

        FrameLayout phoneNumberSpinnerLayout = sendLayout.findViewById(ResourceIds.frameLayout_2fa_phoneNumber);
        smsRadio = sendLayout.findViewById(ResourceIds.radioButton_2fa_phoneNumber);
        emailRadio = sendLayout.findViewById(ResourceIds.radioButton_2fa_email);
        smsRadio.setOnClickListener(this);
        emailRadio.setOnClickListener(this);
        RadioGroup radioGroup = sendLayout.findViewById(ResourceIds.radioGroup_2fa);
        // Cleared before the listener is attached, so this reset does not fire onCheckedChanged.
        radioGroup.clearCheck();
        radioGroup.setOnCheckedChangeListener(this);

        phoneNumberText = sendLayout.findViewById(ResourceIds.textView_2fa_phoneNumber_value);
        // Must be bound before emailRadio is checked below, because that check runs
        // onCheckedChanged and then updateSendButtonState, which reads sendButton.
        sendButton = sendLayout.findViewById(ResourceIds.action_send);
        sendButton.setText(TwoFAConfig.onGetActionSend(getString(StringResourceIds.twoFacAuthV2_actionSend)));
        sendButton.setOnClickListener(this);
        TextView cancelText = sendLayout.findViewById(ResourceIds.action_cancel);
        cancelText.setOnClickListener(this);

        // Because the listener is already attached, this check logs the email choice and enables
        // Send through updateSendButtonState.
        emailRadio.setChecked(true);

        boolean isAutoSelectedAcc = false;
        ArrayList<ServiceList2FAResponse.Subscriptions> subscriptionsList = serviceListResponse.getSubscriptions();
        // With one subscription, its number is shown directly and the dropdown is not made
        // clickable.
        if (subscriptionsList.size() == 1) {
            setSubscriptionInfo(subscriptionsList.get(0), hideSmsOption);
            isAutoSelectedAcc = true;
        } else {
            final int defaultMsnDropDownEntriesCount = getResources().getInteger(IntegerIds.twoFacAuthV2_msnCountLimit);
            final int msnDropDownEntriesCount = TwoFAConfig.onGetMsnDropDownEntriesCountLimit(defaultMsnDropDownEntriesCount);
            final int subscriptionList = subscriptionsList.size();
            if (subscriptionList == 1) {
                isAutoSelectedAcc = true;
                setSubscriptionInfo(subscriptionsList.get(0), hideSmsOption);
            } else if (subscriptionList > msnDropDownEntriesCount) {
                // Trims the list to the configured limit: with 5 subscriptions and a limit of 3,
                // subList(3, 5).clear() removes the entries at positions 3 and 4, and the trimmed
                // list is stored back on the response.
                subscriptionsList.subList(msnDropDownEntriesCount, subscriptionList).clear();
            }
            serviceListResponse.setSubscriptions(subscriptionsList);
        }
        // The phone-number box opens the picker only when there is more than one subscription to
        // choose from.
        phoneNumberSpinnerLayout.setOnClickListener(isAutoSelectedAcc ? null : this);
    }

    /**
     * Swaps to the validate layout after a send succeeds and binds the views that the validate
     * callbacks use.
     */
    private void showValidateLayout() {
        sendLayout.setVisibility(View.GONE);
        validateLayout.setVisibility(View.VISIBLE);

        // The info text follows the channel chosen on the send layout, which is still checked at
        // this point.
        final boolean isSms = smsRadio.isChecked();
        ((TextView) validateLayout.findViewById(ResourceIds.textView_layer_header_name)).setText(title);

        final String message;
        if (isSms) {
            message = TwoFAConfig.onGetInfoBoxTextV2SMS(getString(StringResourceIds.twoFacAuthV2_infoBoxText_sms));
        } else {
            message = TwoFAConfig.onGetInfoBoxTextV2Email(getString(StringResourceIds.twoFacAuthV2_infoBoxText_email));
        }
        ((TextView) validateLayout.findViewById(ResourceIds.textView_smartCard_desc_info)).setText(message);

        // These views are bound only after a successful send, so onError's validate branch and
        // showOtpErrorState rely on this method having run first.
        infoLayout = validateLayout.findViewById(ResourceIds.relative_smartCard_info);
        errorLayout = validateLayout.findViewById(ResourceIds.relative_smartCard_error);
        otpLayout = validateLayout.findViewById(ResourceIds.linear_twoFacAuthV2_otp);
        errorText = validateLayout.findViewById(ResourceIds.textView_smartCard_desc_error);
        otpLabel = validateLayout.findViewById(ResourceIds.textView_twoFacAuthV2_otp);
        otpEditText = validateLayout.findViewById(ResourceIds.editText_twoFacAuthV2_otp);
        otpLabel.setText(TwoFAConfig.onGetOtpPrompt(getString(StringResourceIds.twoFacAuthV2_otpPrompt)));
        otpEditText.setHint(TwoFAConfig.onGetOtpPrompt(getString(StringResourceIds.twoFacAuthV2_otpPrompt)));
        otpEditText.setOnEditorActionListener(this);
        // The watcher controls the label, the hint colour and whether Validate is enabled as the
        // user types.
        otpEditText.addTextChangedListener(new OtpTextWatcher(otpLabel, otpEditText));

        // Looked up from the activity root rather than validateLayout; it stays disabled until the
        // watcher sees enough characters.
        validateButton = findViewById(ResourceIds.action_validate);
        validateButton.setText(TwoFAConfig.onGetActionValidate(getString(StringResourceIds.twoFacAuthV2_actionValidate)));
        validateButton.setEnabled(false);
        validateButton.setOnClickListener(this);
        retryButton = findViewById(ResourceIds.action_retry);
        retryButton.setOnClickListener(this);
        View cancelText = validateLayout.findViewById(ResourceIds.action_cancel);
        cancelText.setOnClickListener(this);

        TextView footerLink = validateLayout.findViewById(ResourceIds.textView_footer_2fa);
        footerLink.setText(TwoFAConfig.onGetFooterLink(getString(StringResourceIds.twoFacAuthV2_footer_link)));
    }

    /**
     * Shows the invalid-code state by turning the OTP label and the hint red.
     */
    private void showOtpErrorState() {
        otpLabel.setTextColor(ContextCompat.getColor(context, ColorIds.app_red));
        otpEditText.setHintTextColor(ContextCompat.getColor(context, ColorIds.app_red));
    }

    /**
     * Resets only the label colour; the hint colour is reset by the watcher once text is entered.
     */
    private void showOtpNormalState() {
        otpLabel.setTextColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
    }

    private void showErrorDialog(final String dialogTag, final String title, final String message) {
        showAlertDialog(dialogTag, title, message, getString(StringResourceIds.action_ok));
    }

    /**
     * Dismisses the loader, then handles only TwoStepsVerificationResponse replies; a null reply
     * or any other model type changes nothing else.
     */
    @Override
    public void onResponse(final ApiResponse apiResponse) {
        dismissLoadingDialog();
        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            Object response = apiResponse.getResponseModel();
            if (response instanceof TwoStepsVerificationResponse) {
                TwoStepsVerificationResponse twoStepsVerificationResponse = (TwoStepsVerificationResponse) response;
                // A successful send moves to code entry; the flag is cleared first so later
                // replies are not taken for a send.
                if (sendingOtp) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_api_sendCode_success));
                    sendingOtp = false;
                    showValidateLayout();
                } else if (validatingOtp) {
                    logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_api_validateCode_success));
                    validatingOtp = false;
                    // A successful validate ends the screen either way: with a token the caller
                    // gets RESULT_OK and the token under the token key, and without one it gets
                    // RESULT_CANCELED.
                    String parentalControlToken = twoStepsVerificationResponse.getParentalControlToken();
                    if (StringUtils.hasValue(parentalControlToken)) {
                        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_api_validateCode_success_parentalControlToken_received));
                        // Logged as a success note with an empty error message.
                        addHistoryNote(true, "");

                        Intent intent = new Intent();
                        intent.putExtra(getString(StringResourceIds.key_loginResponse_parentalControlToken), parentalControlToken);
                        setResult(Activity.RESULT_OK, intent);
                    } else {
                        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_api_validateCode_success_parentalControlToken_failed));
                        setResult(Activity.RESULT_CANCELED);
                    }
                    finish();
                }
            }
        }
    }

    /**
     * Mirrors onResponse: the in-flight flag picks the branch, and a failure that matches neither
     * flag is shown in the parental-control error dialog.
     */
    @Override
    public void onError(final ApiResponse apiResponse) {
        dismissLoadingDialog();
        String message = apiResponse.getBody();
        if (sendingOtp) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_api_sendCode_failed));
            sendingOtp = false;
            // A send failure with an empty body only clears the flag and leaves the send layout as
            // it was.
            if (StringUtils.hasValue(message)) {
                showErrorDialog(getString(StringResourceIds.dialog_tag_error), title, message);
            }
        } else if (validatingOtp) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_api_validateCode_failed));
            validatingOtp = false;
            // The reply title carries the status code that decides whether the user may try again.
            String statusCode = apiResponse.getTitle();
            // With an empty body the validate layout is left unchanged and no history note is
            // sent.
            if (StringUtils.hasValue(message)) {
                infoLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(message);
                addHistoryNote(false, message);
                if (StringUtils.hasValue(statusCode)) {
                    if (statusCode.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_invalid))) {
                        // An invalid code keeps the input open: clearing the field makes the
                        // watcher hide the label, turn the hint red and disable Validate, and the
                        // label is then set to red.
                        otpEditText.setText("");
                        showOtpErrorState();
                    } else if (statusCode.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_expired)) ||
                            statusCode.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_maxAttempts))) {
                        // Expired, too many attempts, any other status and a missing status all
                        // hide the input and Validate and show Retry, which closes the screen.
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
        } else {
            showParentalControlError(message);
        }
    }

    /**
     * Sends a success or failure note to the selected subscription's history URL, and only when
     * that subscription has both a phone number and a history URL.
     */
    private void addHistoryNote(boolean isSuccess, String errorMessage) {
        try {
            if (selectedSubscription != null && StringUtils.hasValue(selectedSubscription.getPhoneNumber()) &&
                    StringUtils.hasValue(selectedSubscription.getAddHistoryURL())) {
                String msn = selectedSubscription.getPhoneNumber();
                String sendOption = isSmsSelected ? "SMS" : "Email";
                // Any connection other than Wi-Fi is reported as 4G.
                String preferredNetwork = NetworkUtils.isWifiConnected(context) ? "Wi-Fi" : "4G";
                String historyNote;
                if (isSuccess) {
                    // The success format takes eight values: number, entered code, reference id,
                    // channel, app version, device name, Android version and network; the failure
                    // format adds the error message as a ninth.
                    historyNote = String.format(getString(StringResourceIds.addHistory_historyNote_twoFactAuthV2_api_parentalControl_success),
                            msn, otp, referenceId, sendOption, DeviceUtils.getAppVersion(),
                            DeviceUtils.getDeviceName(), DeviceUtils.getAndroidVersionName(),
                            preferredNetwork);
                } else {
                    historyNote = String.format(getString(StringResourceIds.addHistory_historyNote_twoFactAuthV2_api_parentalControl_failed),
                            msn, otp, referenceId, sendOption, DeviceUtils.getAppVersion(),
                            DeviceUtils.getDeviceName(), DeviceUtils.getAndroidVersionName(),
                            preferredNetwork, errorMessage);
                }
                addHistoryNoteToUrl(historyNote, selectedSubscription.getAddHistoryURL());
            }
        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
        }
    }

    /**
     * Send is usable when email is checked, or when SMS is checked and a phone number is present;
     * SMS with no number disables it.
     */
    private void updateSendButtonState() {
        boolean valid = (smsRadio.isChecked() && StringUtils.hasValue(phoneNumberOtp)) || emailRadio.isChecked();
        sendButton.setEnabled(valid);
        sendButton.setClickable(valid);
    }

    /**
     * Unlike showErrorDialog, this dialog uses the parental-control title rather than the two-step
     * title.
     */
    private void showParentalControlError(final String errorMessage) {
        final String dialogTag = getString(StringResourceIds.dialog_tag_error);
        final String title = getString(StringResourceIds.parentalControl_title);
        final String message = errorMessage;
        final String positiveButton = getString(StringResourceIds.action_ok);

        showAlertDialog(dialogTag, title, message, positiveButton);
    }

    /**
     * Logs the back action and finishes without setting a result.
     */
    @Override
    public void onBackPressed() {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_button_back));
        closeScreen();
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Choosing SMS with no phone number opens the picker so one can be chosen; the send state
        // is recalculated after every change.
        if (checkedId == ResourceIds.radioButton_2fa_phoneNumber) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_radioButton_sms));
            if (!StringUtils.hasValue(phoneNumberOtp)) {
                showServiceListDialog(serviceListResponse);
            }
        } else if (checkedId == ResourceIds.radioButton_2fa_email) {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_radioButton_email));
        }
        updateSendButtonState();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(final View v) {
        // The exit call sits in finally so the tracer is closed even if a handler throws.
        ClickTracer.onClickEnter(v);
        try {
            int id = v.getId();
            if (id == ResourceIds.frameLayout_2fa_phoneNumber) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_spinner_phoneNumber));
                showServiceListDialog(serviceListResponse);
            } else if (id == ResourceIds.action_send) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_button_sendCode));
                // The channel is read once so that the stored choice and the request agree.
                boolean isSendCodeViaSMS = smsRadio.isChecked();
                isSmsSelected = isSendCodeViaSMS;
                // 1 = SMS, 0 = e-mail
                sendOtp(isSendCodeViaSMS ? 1 : 0);
            } else if (id == ResourceIds.action_cancel) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_button_cancel_sendCode));
                closeScreen();
            } else if (id == ResourceIds.action_validate) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_button_validateCode));
                onValidateClicked();
            } else if (id == ResourceIds.action_retry) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_button_ok));
                closeScreen();
            } else if (id == ResourceIds.include_footer_2fa) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_2fa), getString(StringResourceIds.analytics_twoFA_footer));
                // The footer alert has an empty title and an empty button label.
                showAlertDialog(getString(StringResourceIds.dialog_tag_alert), "",
                        TwoFAConfig.onGetFooterContent(getString(StringResourceIds.twoFacAuthV2_footer_content)), "");
            }
        } finally {
            ClickTracer.onClickExit();
        }
    }

    /**
     * Done only hides the keyboard and consumes the event; it does not submit the code.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onHideKeyboard(otpEditText);
            return true;
        }
        return false;
    }

    /**
     * Builds a new dialog each time with the subscription model as a parcelable argument, and
     * keeps the latest one so a pick can dismiss it.
     */
    private void showServiceListDialog(final ServiceList2FAResponse serviceList2FAResponse) {
        String tag = getString(StringResourceIds.twoFacAuthV2_key_serviceList2FA);
        Bundle args = new Bundle();
        args.putParcelable(tag, serviceList2FAResponse);

        FragmentManager fragmentManager = getSupportFragmentManager();
        serviceListDialog = ServiceList2FADialog.newInstance();
        serviceListDialog.setArguments(args);
        serviceListDialog.setListener(this);
        serviceListDialog.show(fragmentManager, "ServiceList2FA");
    }

    /**
     * sendOption is 1 for SMS and 0 for email; with no network a dialog is shown and no flag is
     * set, so no reply is expected.
     */
    private void sendOtp(int sendOption) {
        if (SessionState.isNetworkAvailable()) {
            final TwoStepsVerificationRequest request = new TwoStepsVerificationRequest();
            request.setOperation(getString(StringResourceIds.twoFacAuthV2_operationSendOtp));
            request.setScreenID(getString(StringResourceIds.twoFacAuthV2_screenID));
            request.setDeviceID(DeviceUtils.getAndroidId(context));
            request.setFirstName(firstName);
            request.setPhoneNumberOtp(phoneNumberOtp);
            request.setEmailOtp(email);
            request.setSendOption(sendOption);
            request.setIndex(subscriptionIndex);

            // Set before the call because onResponse and onError use this flag to decide whether
            // the reply belongs to a send or a validate request.
            sendingOtp = true;
            showLoadingDialog();
            restfulServiceClient.verifyTwoFactorAuthWithReference(twoFaUrl, referenceId, request);
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Builds the subscription model from the login response; without a masked email the screen
     * closes.
     */
    private void loadTwoFAData() {
        if (loginResponse != null && StringUtils.hasValue(loginResponse.getEmailMasked())) {
            String email = loginResponse.getEmailMasked();
            ArrayList<String> msns = loginResponse.getPhoneNumbersMasked();
            ArrayList<ServiceList2FAResponse.Subscriptions> subscriptions = new ArrayList<>(); // for updating global variable
            boolean isSingleMSN = false;
            if (msns != null && msns.size() >= 1) {
                // Each masked number becomes a subscription whose phone number and masked number
                // are both that masked string.
                for (String msn : msns) {
                    ServiceList2FAResponse.Subscriptions subscription = new ServiceList2FAResponse.Subscriptions();
                    subscription.setPhoneNumber(msn);
                    subscription.setPhoneNumberMasked(msn);

                    subscriptions.add(subscription);
                }
            } else {
                // With no numbers, one empty subscription stands in so the lists are never empty,
                // and the SMS option is hidden later.
                isSingleMSN = true;
                ServiceList2FAResponse.Subscriptions subscription = new ServiceList2FAResponse.Subscriptions();
                subscription.setPhoneNumber("");
                subscription.setPhoneNumberMasked("");

                subscriptions.add(subscription);
            }
            serviceListResponse = new ServiceList2FAResponse();
            serviceListResponse.setEmail(email);
            serviceListResponse.setEmailMasked(email);
            serviceListResponse.setSubscriptions(subscriptions);

            if (serviceListResponse != null && serviceListResponse.getSubscriptions() != null && serviceListResponse.getSubscriptions().size() >= 1) {
                // The first subscription becomes the default, so its number is ready if SMS is
                // chosen without opening the picker.
                selectedSubscription = serviceListResponse.getSubscriptions().get(0);
                this.email = serviceListResponse.getEmail();
                phoneNumberOtp = selectedSubscription.getPhoneNumber();
            } else {
                closeScreen();
                return;
            }
            showSendCodeLayout(isSingleMSN);
        } else {
            closeScreen();
        }
    }

    /**
     * Finishes without setting a result, so the caller gets RESULT_CANCELED unless one was set
     * earlier.
     */
    private void closeScreen() {
        finish();
    }

    /**
     * Unlike sendOtp, the request carries only the operation, screen id, device id and code; the
     * URL and reference id are shared with the send.
     */
    private void validateOtp(String otp) {
        if (SessionState.isNetworkAvailable()) {
            TwoStepsVerificationRequest request = new TwoStepsVerificationRequest();
            request.setOperation(getString(StringResourceIds.twoFacAuthV2_operationValidateOtp));
            request.setScreenID(getString(StringResourceIds.twoFacAuthV2_screenID));
            request.setDeviceID(DeviceUtils.getAndroidId(context));
            request.setOtp(otp);

            validatingOtp = true;
            showLoadingDialog();
            restfulServiceClient.verifyTwoFactorAuthWithReference(twoFaUrl, referenceId, request);
        } else {
            showNoNetworkDialog();
        }
    }

    private void setSubscriptionInfo(final ServiceList2FAResponse.Subscriptions subscription, final boolean hideSmsOption) {
        // Hides the SMS row, its separators and both radios, leaving email as the only and checked
        // channel.
        if (hideSmsOption) {
            RelativeLayout smsLayout = (RelativeLayout) sendLayout.findViewById(ResourceIds.relative_2fa_sms);
            View sepLineLayout = sendLayout.findViewById(ResourceIds.view_2fa_centerLine);
            View spaceLineLayout = sendLayout.findViewById(ResourceIds.view_2fa_space_radiogroup);
            smsLayout.setVisibility(View.GONE);
            sepLineLayout.setVisibility(View.GONE);
            spaceLineLayout.setVisibility(View.GONE);
            smsRadio.setVisibility(View.GONE);
            emailRadio.setVisibility(View.GONE);
            emailRadio.setChecked(true);
            descriptionText.setText(TwoFAConfig.onGetDescriptionV2_1(getString(StringResourceIds.twoFacAuthV2_desc_1)));
        }

        phoneNumberOtp = subscription.getPhoneNumber();
        phoneNumberText.setText(subscription.getPhoneNumberMasked());
        // The expand arrow is hidden because there is nothing else to pick.
        final ImageView phoneNumberExpand = sendLayout.findViewById(ResourceIds.imageView_2fa_phoneNumber_expandArrow);
        phoneNumberExpand.setVisibility(View.GONE);
    }

    @Override
    public void onSubscriptionClick(ServiceList2FAResponse.Subscriptions subscription, int index) {
        selectedSubscription = subscription;
        // The number is set before SMS is checked, so the resulting onCheckedChanged sees a number
        // and does not reopen the picker.
        phoneNumberOtp = subscription.getPhoneNumber();
        subscriptionIndex = index;
        phoneNumberText.setText(subscription.getPhoneNumberMasked());
        smsRadio.setChecked(true);
        // Called explicitly because checking an already-checked SMS radio fires no change
        // callback.
        updateSendButtonState();
        dismissServiceListDialog();
    }

    private void dismissServiceListDialog() {
        if (serviceListDialog != null) {
            serviceListDialog.dismiss();
            serviceListDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Stores the trimmed code in the field so addHistoryNote can report it, then sends it for
     * validation.
     */
    private void onValidateClicked() {
        onHideKeyboard(otpEditText);
        showOtpNormalState();

        String enteredOtp = otpEditText.getText().toString().trim();
        otp = enteredOtp;

        validateOtp(enteredOtp);
    }

    /**
     * Custom text watcher implementation for One Time Password (OTP) {@link EditText}.
     */
    private class OtpTextWatcher implements TextWatcher {

        /**
         * Label and input given by showValidateLayout; the watcher recolours them as the text
         * changes.
         */
        private final TextView label;
        private final EditText editText;

        /**
         * Customize the text watcher with custom {@code label} and {@code editText}.
         */
        OtpTextWatcher(TextView label, EditText editText) {
            this.label = label;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // With a length limit of 6, five characters show the label but keep Validate disabled,
            // and the sixth enables it.
            int characters = editable.length();
            if (characters >= 1) {
                int primaryNormalColour = ContextCompat.getColor(context, ColorIds.app_primary_normal);
                int greyLiteColour = ContextCompat.getColor(context, ColorIds.bg_grey_lite);
                label.setVisibility(View.VISIBLE);
                label.setTextColor(primaryNormalColour);
                editText.setHintTextColor(greyLiteColour);
                validateButton.setEnabled(editable.length() >= getResources().getInteger(IntegerIds.oneTimeVerificationCode_maxLength));
            } else {
                // An empty field hides the label, turns the hint red and disables Validate.
                int redColour = ContextCompat.getColor(context, ColorIds.app_red);
                label.setVisibility(View.GONE);
                editText.setHintTextColor(redColour);
                validateButton.setEnabled(false);
            }
        }
    }
}
