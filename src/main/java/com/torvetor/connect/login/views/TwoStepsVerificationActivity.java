/*
 * Runs the second login step: an optional two-page intro slider, then a send screen for choosing
 * where a one-time code goes (a masked phone number by SMS, or a masked email), then a validate
 * screen for typing the code. loadSubscriptions turns the masked contacts stored in the
 * LoginResponse into a ServiceList2FAResponse. That object feeds both the send screen and the
 * number-picker dialog, and the picker's callback sets the subscription, phone number and index
 * that sendOtp sends. Send and validate requests go to the same reference endpoint, so onResponse
 * and onError use the two pending flags to decide which step a reply finishes. A successful
 * validation writes the new tokens into the login response, saves it and starts auto-login;
 * backing out, cancelling, retrying or having no contacts all go through completeLogin. On the SMS
 * path the SMS User Consent flow is also started so the code box can be filled in from the
 * received message.
 */
package com.torvetor.connect.login.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.torvetor.connect.common.views.dialogs.ServiceList2FADialog;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.login.models.TwoFAConfig;
import com.torvetor.connect.login.models.TwoStepsVerificationRequest;
import com.torvetor.connect.login.models.TwoStepsVerificationResponse;
import com.torvetor.connect.servicelist.models.ServiceList2FAResponse;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;

import app.api.ApiResponse;
import app.dropdown.ServiceList2FAAdapter;
import app.network.SessionState;
import app.ownership.IntroPagerAdapter;
import app.resources.ColorIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.DeviceUtils;
import app.util.NetworkUtils;
import app.util.SmsConsentUtils;
import app.util.StringUtils;

import java.util.ArrayList;

/**
 * The activity is its own click, radio, editor-action and subscription-select listener, so each
 * handler below branches on a view id or on its callback arguments.
 */
public class TwoStepsVerificationActivity extends LoginControllerActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener, ServiceList2FAAdapter.SubscriptionSelectListener {
    /**
     * Root view measured by KeyboardLayoutListener to work out how much of the window the soft
     * keyboard covers.
     */
    private View viewContainer;
    /**
     * The intro, send and validate layers are shown in turn by onCreate, showSendLayer and
     * showValidateLayer; each of those hides the previous layer.
     */
    private View introLayout;
    private View sendLayout;
    private View validateLayout;
    /**
     * Footer inside the validate layer; a click opens the footer popup, and KeyboardLayoutListener
     * hides it while the keyboard is open.
     */
    private View footerView;

    /**
     * infoBox and errorBox share one spot: onError hides the info box and shows the error box when
     * validation fails with a message.
     */
    private RelativeLayout infoBox;
    private RelativeLayout errorBox;
    /**
     * Hidden together with the Validate button whenever the flow switches to offering Retry
     * instead of another code entry.
     */
    private LinearLayout otpLayout;

    private TextView errorDescription;
    private EditText otpInput;
    private Button sendButton;
    private TextView phoneNumberValue;
    private RadioButton phoneRadio;
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    /**
     * Holds two entries only when both slider pages are configured; otherwise it stays null and
     * the dots row is hidden.
     */
    private TextView[] dots;

    /**
     * The most recent picker dialog; each showServiceListDialog call replaces it with a new
     * instance.
     */
    private ServiceList2FADialog serviceListDialog;
    /**
     * Built locally from the masked contacts in loadSubscriptions rather than fetched;
     * showSendLayer may cut its subscription list down in place.
     */
    private ServiceList2FAResponse serviceListResponse;
    /**
     * Starts as the first subscription and is replaced by each picker choice; sendOtp falls back
     * to its phone number, and addHistoryNote reads its number and history URL.
     */
    private ServiceList2FAResponse.Subscriptions selectedSubscription;
    private Button validateButton;
    private Button retryButton;

    /**
     * Send and validate both call requestTwoFactorAuth and both answer with a
     * TwoStepsVerificationResponse. These flags are the only way onResponse and onError can tell
     * which request a reply belongs to.
     */
    private boolean sendCodePending;
    /**
     * Each flag is set right before its request goes out and cleared by whichever callback handles
     * the reply. Send is checked first in both callbacks.
     */
    private boolean validateCodePending;
    /**
     * True once page 1 of the slider has been selected, or from the start when only one page is
     * configured; it decides whether Next moves the slider or leaves the intro.
     */
    private boolean slideSeen;

    /**
     * twoFaUrl and referenceId are copied only as a pair in onCreate and address every send and
     * validate request; both stay null if either value is missing.
     */
    private String twoFaUrl;
    private String title;
    private String referenceId;
    /**
     * Receives the same masked email that was put into serviceListResponse, or an empty string;
     * sendOtp always attaches it, whichever option is chosen.
     */
    private String email;
    private String firstName;
    /**
     * Set when there is a single subscription or a pick is made; onCheckedChanged uses its
     * presence to decide whether choosing SMS must open the picker first.
     */
    private String phoneNumber;
    /**
     * Captured at submit time so addHistoryNote can include the code the user entered.
     */
    private String enteredOtp;

    /**
     * 1 means the code goes by SMS to a phone number and 0 means by email, as the info box text
     * and the history note type show; it defaults to email.
     */
    private int sendOption = 0;
    /**
     * Position reported by the picker and sent as the request index; it stays 0 until the user
     * picks a number.
     */
    private int subscriptionIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dark and light layouts are interchangeable here, so every id looked up below is
        // expected in both.
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_two_steps_verification_dark : LayoutIds.activity_two_steps_verification);
        screenName = this.getClass().getSimpleName();

        // Without a stored login response nothing is copied, and the flow ends in completeLogin
        // once loadSubscriptions runs.
        if (application != null && application.getLoginResponse() != null) {
            LoginResponse loginResponse = application.getLoginResponse();
            if (StringUtils.hasValue(loginResponse.getTwoFAURL()) && StringUtils.hasValue(loginResponse.getReferenceId())) {
                twoFaUrl = loginResponse.getTwoFAURL();
                referenceId = loginResponse.getReferenceId();
            }
            if (StringUtils.hasValue(loginResponse.getFirstName())) {
                firstName = loginResponse.getFirstName();
            }
        }

        // Shown in each layer's header and used as the title of the send-error dialog.
        title = TwoFAConfig.onGetTitle(getString(StringResourceIds.twoFacAuthV2_title));

        viewContainer = this.findViewById(ResourceIds.viewContainer);

        introLayout = this.findViewById(ResourceIds.include_two_steps_verification_intro);
        ((TextView) introLayout.findViewById(ResourceIds.textView_layer_header_name)).setText(title);
        introLayout.findViewById(ResourceIds.action_cancel).setOnClickListener(this);
        ((Button) introLayout.findViewById(ResourceIds.action_next)).setOnClickListener(this);

        sendLayout = this.findViewById(ResourceIds.include_two_steps_verification_send);
        // The send and validate layers start hidden, so only the intro shows until
        // loadSubscriptions moves on.
        sendLayout.setVisibility(View.GONE);
        validateLayout = this.findViewById(ResourceIds.include_two_steps_verification_validate);
        validateLayout.setVisibility(View.GONE);

        // The footer sits in the validate layer but gets its listener now, before that layer is
        // ever visible.
        footerView = validateLayout.findViewById(ResourceIds.include_footer_2fa);
        footerView.setOnClickListener(this);

        // With neither slider page configured, the intro is skipped: loadSubscriptions runs
        // straight away and either shows the send layer or completes the login.
        if (!TwoFAConfig.onGetSliderPage1ShouldShow() && !TwoFAConfig.onGetSliderPage2ShouldShow()){
            loadSubscriptions();
        } else {
            dotsLayout = introLayout.findViewById(ResourceIds.linear_twoFacAuthV2_dots);
            viewPager = introLayout.findViewById(ResourceIds.viewPager_twoFacAuthV2);
            viewPager.setAdapter(new IntroPagerAdapter(this));
            viewPager.addOnPageChangeListener(new PageChangeListener());
            // The pager starts on page 0, which matches the dot that setupDots colours first.
            viewPager.setCurrentItem(0, true);

            // Dots appear only for two pages. With one page, slideSeen starts true, so the first
            // Next press goes straight to loadSubscriptions.
            if (TwoFAConfig.onGetSliderPage1ShouldShow() && TwoFAConfig.onGetSliderPage2ShouldShow()) {
                setupDots();
            } else {
                slideSeen = true;
                dotsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the dots row as two TextViews whose text is the parsed HTML entity, all in the
     * tab-bar colour, then marks dot 0 in the primary colour for page 0.
     */
    private void setupDots() {
        dotsLayout.removeAllViews();
        dots = new TextView[2];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(context);
            dots[i].setText(Html.fromHtml("&#9679;"));
            dots[i].setTextSize(18);
            dots[i].setTextColor(ContextCompat.getColor(context, ColorIds.light_font_tabBar));
            dots[i].setPadding(12, 0, 12, 0);
            dotsLayout.addView(dots[i]);
        }
        dots[0].setTextColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
    }

    /**
     * Turns masked phone numbers and the masked email into one ServiceList2FAResponse. For
     * example, two numbers plus an email give two subscriptions with that email; an email alone
     * gives one subscription with empty phone fields; no contact at all calls completeLogin.
     */
    private void loadSubscriptions() {
        if (application != null && application.getLoginResponse() != null) {
            LoginResponse loginResponse = application.getLoginResponse();

            ArrayList<String> phoneNumbers = loginResponse.getPhoneNumbersMasked();
            String email = loginResponse.getEmailMasked();

            boolean hasPhone = phoneNumbers != null && !phoneNumbers.isEmpty();
            boolean hasEmail = StringUtils.hasValue(email);

            if (hasPhone || hasEmail) {
                ArrayList<ServiceList2FAResponse.Subscriptions> subscriptionsList = new ArrayList<>();
                if (hasPhone) {
                    // The masked string is stored as both the phone number and its masked form, so
                    // every later getPhoneNumber read, including the one in sendOtp, returns the
                    // masked value.
                    for (String number : phoneNumbers) {
                        ServiceList2FAResponse.Subscriptions subscription = new ServiceList2FAResponse.Subscriptions();
                        subscription.setPhoneNumber(number);
                        subscription.setPhoneNumberMasked(number);
                        subscriptionsList.add(subscription);
                    }
                } else {
                    // An empty placeholder keeps the list non-empty when only email exists, so
                    // showSendLayer can still read index 0.
                    ServiceList2FAResponse.Subscriptions subscription = new ServiceList2FAResponse.Subscriptions();
                    subscription.setPhoneNumber("");
                    subscription.setPhoneNumberMasked("");
                    subscriptionsList.add(subscription);
                }

                // A missing email becomes an empty string rather than null before it is stored and
                // later sent.
                email = hasEmail ? email : "";

                serviceListResponse = new ServiceList2FAResponse();
                serviceListResponse.setEmail(email);
                serviceListResponse.setEmailMasked(email);
                serviceListResponse.setSubscriptions(subscriptionsList);

                if (serviceListResponse == null || serviceListResponse.getSubscriptions() == null || serviceListResponse.getSubscriptions().isEmpty()) {
                    completeLogin();
                } else {
                    // Preselects the first subscription. The field is set through this.email
                    // because the local variable of the same name shadows it.
                    selectedSubscription = serviceListResponse.getSubscriptions().get(0);
                    this.email = serviceListResponse.getEmail();
                    // The availability flags are passed on so the send layer can hide whichever
                    // option has no contact.
                    showSendLayer(hasPhone, hasEmail);
                }
            } else {
                completeLogin();
            }
        } else {
            completeLogin();
        }
    }

    /**
     * Builds the send-code request. The phone target is the chosen phoneNumber, else the selected
     * subscription's number, else an empty string. For example, with phoneNumber null and a
     * selected subscription holding a masked number, that masked number is sent. The email is
     * always attached, and sendOption tells which contact to use.
     */
    private void sendOtp() {
        if (SessionState.isNetworkAvailable()) {
            TwoStepsVerificationRequest twoFactAuthRequestV2 = new TwoStepsVerificationRequest();
            twoFactAuthRequestV2.setOperation(getString(StringResourceIds.twoFacAuthV2_operationSendOtp));
            twoFactAuthRequestV2.setScreenID(getString(StringResourceIds.twoFacAuthV2_screenID));
            twoFactAuthRequestV2.setDeviceID(DeviceUtils.getAndroidId(context));
            twoFactAuthRequestV2.setFirstName(firstName);
            String phoneToSend = StringUtils.hasValue(phoneNumber)
                    ? phoneNumber
                    : (selectedSubscription != null && StringUtils.hasValue(selectedSubscription.getPhoneNumber())
                    ? selectedSubscription.getPhoneNumber()
                    : "");
            twoFactAuthRequestV2.setPhoneNumberOtp(phoneToSend);
            twoFactAuthRequestV2.setEmailOtp(email);
            twoFactAuthRequestV2.setSendOption(sendOption);
            twoFactAuthRequestV2.setIndex(subscriptionIndex);

            // The flag is raised before the call so the reply is routed to the send branch of
            // onResponse or onError.
            sendCodePending = true;
            showLoadingDialog();
            restfulServiceClient.verifyTwoFactorAuthWithReference(twoFaUrl, referenceId, twoFactAuthRequestV2);
        } else
            showNoNetworkDialog();
    }

    /**
     * Builds the validate request, which carries only the operation, screen id, device id and
     * code; the server is identified by the same URL and reference as the send request.
     */
    private void validateOtp(String otp) {
        if (SessionState.isNetworkAvailable()) {
            TwoStepsVerificationRequest twoFactAuthRequest = new TwoStepsVerificationRequest();
            twoFactAuthRequest.setOperation(getString(StringResourceIds.twoFacAuthV2_operationValidateOtp));
            twoFactAuthRequest.setScreenID(getString(StringResourceIds.twoFacAuthV2_screenID));
            twoFactAuthRequest.setDeviceID(DeviceUtils.getAndroidId(context));
            twoFactAuthRequest.setOtp(otp);

            validateCodePending = true;
            showLoadingDialog();
            restfulServiceClient.verifyTwoFactorAuthWithReference(twoFaUrl, referenceId, twoFactAuthRequest);
        } else
            showNoNetworkDialog();
    }

    /**
     * Closes the current picker if one has been shown; before the first picker this does nothing.
     */
    private void dismissServiceListDialog() {
        if (serviceListDialog != null) {
            serviceListDialog.dismiss();
            serviceListDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Swaps the intro for the send layer, fills in its texts, then sets up the radio choice, the
     * phone-number row and the Send button according to which contacts exist.
     */
    private void showSendLayer(boolean hasPhoneNumber, boolean hasEmail) {
        introLayout.setVisibility(View.GONE);
        sendLayout.setVisibility(View.VISIBLE);

        ((TextView) sendLayout.findViewById(ResourceIds.textView_layer_header_name)).setText(title);
        ((TextView) sendLayout.findViewById(ResourceIds.textView_layer_header_desc)).setText(TwoFAConfig.onGetDescriptionV3_1(getString(StringResourceIds.twoFacAuthV3_desc_1)));
        ((TextView) sendLayout.findViewById(ResourceIds.textView_layer_header_desc_2)).setText(TwoFAConfig.onGetDescriptionV2_2(getString(StringResourceIds.twoFacAuthV2_desc_2)));

        FrameLayout frameLayout_2fa_phoneNumber = sendLayout.findViewById(ResourceIds.frameLayout_2fa_phoneNumber);
        ImageView imageView_2fa_phoneNumber_expandArrow = sendLayout.findViewById(ResourceIds.imageView_2fa_phoneNumber_expandArrow);
        phoneNumberValue = sendLayout.findViewById(ResourceIds.textView_2fa_phoneNumber_value);
        // The email row's text is filled only when an email exists; otherwise the row is hidden
        // further down.
        if (hasEmail) {
            ((TextView) sendLayout.findViewById(ResourceIds.textView_2fa_email_value)).setText(serviceListResponse.getEmailMasked());
        }
        sendButton = sendLayout.findViewById(ResourceIds.action_send);
        sendButton.setText(TwoFAConfig.onGetActionSend(getString(StringResourceIds.twoFacAuthV2_actionSend)));
        sendButton.setOnClickListener(this);
        ((TextView) sendLayout.findViewById(ResourceIds.action_cancel)).setOnClickListener(this);
        phoneRadio = sendLayout.findViewById(ResourceIds.radioButton_2fa_phoneNumber);
        RadioButton radioEmail = sendLayout.findViewById(ResourceIds.radioButton_2fa_email);
        RadioGroup radioGroup = sendLayout.findViewById(ResourceIds.radioGroup_2fa);

        // The listener is attached before the email radio is checked, so checking it runs
        // onCheckedChanged, which sets sendOption to 0 and enables Send. With only one option no
        // listener is attached, and sendOption is set directly below.
        radioGroup.clearCheck();
        if (hasPhoneNumber && hasEmail) {
            radioGroup.setOnCheckedChangeListener(this);
            phoneRadio.setOnClickListener(this);
            radioEmail.setOnClickListener(this);
            radioEmail.setChecked(true);
        }

        // With one subscription, its number is fixed, the expand arrow is hidden and Send is
        // enabled. With several, the list is cut to the limit from resources as passed through
        // TwoFAConfig. For example, five numbers with a limit of 3: subList(3, 5).clear() leaves
        // the first three, editing the same list object in place.
        boolean singleSubscription = false;
        ArrayList<ServiceList2FAResponse.Subscriptions> subscriptions = serviceListResponse.getSubscriptions();
        if (subscriptions.size() == 1) {
            ServiceList2FAResponse.Subscriptions subscription = subscriptions.get(0);
            phoneNumber = subscription.getPhoneNumber();
            phoneNumberValue.setText(subscription.getPhoneNumberMasked());
            imageView_2fa_phoneNumber_expandArrow.setVisibility(View.GONE);
            singleSubscription = true;
            setSendEnabled(true);
        } else {
            int msnCountLimit = getResources().getInteger(IntegerIds.twoFacAuthV2_msnCountLimit);
            int mna = TwoFAConfig.onGetMsnDropDownEntriesCountLimit(msnCountLimit);
            int size = subscriptions.size();
            if (size > mna) {
                subscriptions.subList(mna, size).clear();
            } else {
                if (size == 1) {
                    ServiceList2FAResponse.Subscriptions subscription = subscriptions.get(0);
                    phoneNumber = subscription.getPhoneNumber();
                    phoneNumberValue.setText(subscription.getPhoneNumberMasked());
                    imageView_2fa_phoneNumber_expandArrow.setVisibility(View.GONE);
                    singleSubscription = true;
                    setSendEnabled(true);
                } else
                    setSendEnabled(hasEmail);
            }
            serviceListResponse.setSubscriptions(subscriptions);
        }
        // The number row opens the picker only when there is more than one number to choose from.
        frameLayout_2fa_phoneNumber.setOnClickListener(singleSubscription ? null : this);

        // When only one contact type exists, its radio row and the divider are hidden and
        // sendOption is fixed: no phone means email (0), no email means SMS (1). loadSubscriptions
        // never calls this with both missing.
        if (!hasPhoneNumber || !hasEmail) {
            if (!hasPhoneNumber) {
                ((RelativeLayout) sendLayout.findViewById(ResourceIds.relative_2fa_sms)).setVisibility(View.GONE);
                sendOption = 0;
            }
            if (!hasEmail) {
                ((RelativeLayout) sendLayout.findViewById(ResourceIds.relative_2fa_email)).setVisibility(View.GONE);
                sendOption = 1;
            }
            sendLayout.findViewById(ResourceIds.view_2fa_centerLine).setVisibility(View.GONE);
            sendLayout.findViewById(ResourceIds.view_2fa_space_radiogroup).setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            phoneRadio.setVisibility(View.GONE);
            radioEmail.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the send layer for the validate layer. The info text depends on sendOption, Validate
     * starts disabled until OtpTextWatcher sees enough characters, and on the SMS path the consent
     * flow is started.
     */
    private void showValidateLayer() {
        sendLayout.setVisibility(View.GONE);
        validateLayout.setVisibility(View.VISIBLE);

        ((TextView) validateLayout.findViewById(ResourceIds.textView_layer_header_name)).setText(title);
        String infoBoxText = sendOption == 1 ? TwoFAConfig.onGetInfoBoxTextV2SMSV2(getString(StringResourceIds.twoFacAuthV2_infoBoxText_smsV2)) : TwoFAConfig.onGetInfoBoxTextV2Email(getString(StringResourceIds.twoFacAuthV2_infoBoxText_email));
        ((TextView) validateLayout.findViewById(ResourceIds.textView_smartCard_desc_info)).setText(infoBoxText);
        infoBox = validateLayout.findViewById(ResourceIds.relative_smartCard_info);
        errorBox = validateLayout.findViewById(ResourceIds.relative_smartCard_error);
        otpLayout = validateLayout.findViewById(ResourceIds.linear_twoFacAuthV2_otp);
        errorDescription = validateLayout.findViewById(ResourceIds.textView_smartCard_desc_error);
        otpInput = validateLayout.findViewById(ResourceIds.editText_twoFacAuthV2_otp);
        otpInput.setHint(TwoFAConfig.onGetOtpPrompt(getString(StringResourceIds.twoFacAuthV2_otpPrompt)));
        otpInput.setOnEditorActionListener(this);
        otpInput.addTextChangedListener(new OtpTextWatcher(otpInput));
        // Validate and Retry are looked up from the whole activity rather than from
        // validateLayout; their listeners lead to submitOtp and completeLogin.
        validateButton = findViewById(ResourceIds.action_validate);
        validateButton.setText(TwoFAConfig.onGetActionValidate(getString(StringResourceIds.twoFacAuthV2_actionValidate)));
        validateButton.setEnabled(false);
        validateButton.setOnClickListener(this);
        retryButton = findViewById(ResourceIds.action_retry);
        retryButton.setOnClickListener(this);
        // The ID-verification link is shown, underlined, only when the configuration allows it; it
        // opens IdVerificationSelectionActivity.
        if (TwoFAConfig.shouldAllowIdVerificationOption()) {
            TextView tvIdVerification = validateLayout.findViewById(ResourceIds.textView_2fa_idVerification_label);
            tvIdVerification.setText(StringUtils.fromHtml("<u>" + TwoFAConfig.onGetLabelIdVerification(getString(StringResourceIds.action_idVerification)) + "</u>"));
            tvIdVerification.setVisibility(View.VISIBLE);
            tvIdVerification.setOnClickListener(this);
        }
        ((TextView) validateLayout.findViewById(ResourceIds.action_cancel)).setOnClickListener(this);
        TextView footerLink_2fa = validateLayout.findViewById(ResourceIds.textView_footer_2fa);
        footerLink_2fa.setText(TwoFAConfig.onGetFooterLink(getString(StringResourceIds.twoFacAuthV2_footer_link)));
        // The footer link text is filled in but kept hidden; the footer container itself stays
        // clickable.
        footerLink_2fa.setVisibility(View.GONE);

        // Consent is requested only when the code went by SMS and the device supports the consent
        // API.
        if (sendOption == 1 && SmsConsentUtils.isSupported()) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_2fa),
                    getString(StringResourceIds.analytics_twoFA_smsOtp_userConsent));
            requestSmsConsent();
        }
    }

    /**
     * Paints the code box hint red after onError has cleared an invalid code.
     */
    private void showOtpError() {
        int redColor = ContextCompat.getColor(context, ColorIds.app_red);
        otpInput.setHintTextColor(redColor);
    }

    private void resetOtpState() {
    }

    /**
     * Shows an alert whose only button is OK.
     */
    private void showErrorDialog(String msg_1, String title_2, String msg_2) {
        String itemText_1 = getString(StringResourceIds.action_ok);
        showAlertDialog(msg_1, title_2, msg_2, itemText_1);
    }

    /**
     * Posts a note only when the selected subscription has both a phone number and a history URL.
     * Any connection other than Wi-Fi is reported as 4G. Exceptions are logged and swallowed, so a
     * failed note never interrupts the login flow.
     */
    private void addHistoryNote(boolean isSuccess, String errorMessage) {
        try {
            boolean isSubscriptionAvailable = selectedSubscription != null
                    && StringUtils.hasValue(selectedSubscription.getPhoneNumber())
                    && StringUtils.hasValue(selectedSubscription.getAddHistoryURL());

            if (isSubscriptionAvailable) {
                String subscription = selectedSubscription.getPhoneNumber();
                String type = sendOption == 1 ? "SMS" : "Email";
                String connectivity = NetworkUtils.isWifiConnected(context) ? "Wi-Fi" : "4G";

                // The success template gets eight arguments, in order: number, code, reference,
                // type, app version, device name, Android version, connectivity. The failure
                // template adds the error message as a ninth.
                String note = isSuccess ?
                        String.format(getString(StringResourceIds.addHistory_historyNote_twoFactAuthV2_api_success), subscription, enteredOtp, referenceId, type, DeviceUtils.getAppVersion(), DeviceUtils.getDeviceName(), DeviceUtils.getAndroidVersionName(), connectivity) :
                        String.format(getString(StringResourceIds.addHistory_historyNote_twoFactAuthV2_api_failed), subscription, enteredOtp, referenceId, type, DeviceUtils.getAppVersion(), DeviceUtils.getDeviceName(), DeviceUtils.getAndroidVersionName(), connectivity, errorMessage);

                addHistoryNoteToUrl(note, selectedSubscription.getAddHistoryURL());
            }
        } catch (Exception exception) {
            logException(exception);
        }
    }

    /**
     * Sets both enabled and clickable so a disabled Send ignores touches as well as looking
     * inactive.
     */
    private void setSendEnabled(boolean hasEnabled) {
        sendButton.setEnabled(hasEnabled);
        sendButton.setClickable(hasEnabled);
    }

    /**
     * Routes by response model type. A TwoStepsVerificationResponse finishes whichever step is
     * pending; a ServiceListResponse is filtered if configured, stored in the application and the
     * widget preferences, and reported through onServiceListLoaded.
     */
    @Override
    public void onResponse(ApiResponse response) {
        if (response != null && response.getResponseModel() != null) {
            if (response.getResponseModel() instanceof TwoStepsVerificationResponse) {
                TwoStepsVerificationResponse twoFactAuthResponse = (TwoStepsVerificationResponse) response.getResponseModel();
                if (sendCodePending) {
                    // Only the send branch hides the loading dialog here; on a successful
                    // validation it stays up while auto-login starts.
                    dismissLoadingDialog();
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_2fa),
                            getString(StringResourceIds.analytics_twoFA_api_sendCode_success));
                    sendCodePending = false;
                    // Clearing the flag before switching layers leaves no request pending until
                    // Validate is pressed.
                    showValidateLayer();
                } else if (validateCodePending) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_2fa),
                            getString(StringResourceIds.analytics_twoFA_api_validateCode_success));
                    validateCodePending = false;
                    String expiresIn = twoFactAuthResponse.getExpiresIn();
                    String accessToken = twoFactAuthResponse.getAccessToken();
                    String refreshToken = twoFactAuthResponse.getRefreshToken();
                    String refreshTokenURL = twoFactAuthResponse.getRefreshTokenURL();
                    String servicesURL = twoFactAuthResponse.getServicesURL();
                    // Tokens are applied only when both the access and refresh tokens are present.
                    // Otherwise the progress dialog is hidden and Retry is shown.
                    if (application != null && application.getLoginResponse() != null && StringUtils.hasValue(accessToken) && StringUtils.hasValue(refreshToken)) {
                        LoginResponse loginResponse = application.getLoginResponse();
                        loginResponse.setExpiresIn(expiresIn);
                        loginResponse.setAccessToken(accessToken);
                        loginResponse.setRefreshToken(refreshToken);
                        loginResponse.setRefreshTokenURL(refreshTokenURL);
                        loginResponse.setServicesURL(servicesURL);
                        application.setLoginResponse(loginResponse);
                        saveToPreferences(getString(StringResourceIds.key_preferences_login_response), loginResponse);
                        // The code is read again from the input box rather than from enteredOtp
                        // before it is reported as verified.
                        String otp = otpInput.getText().toString().trim();
                        onTwoFactorVerified(otp, referenceId);
                        startAutoLogin(false);
                        // The success note is posted after auto-login starts, so a note failure
                        // cannot hold it up.
                        addHistoryNote(true, "");
                    } else {
                        dismissLoadingDialog();
                        otpLayout.setVisibility(View.GONE);
                        validateButton.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (response.getResponseModel() instanceof ServiceListResponse) {
                dismissLoadingDialog();
                ServiceListResponse serviceListResponse = (ServiceListResponse) response.getResponseModel();
                // Filtering replaces the response, so the filtered list is the one stored and
                // tracked.
                if (shouldFilterServiceList()) {
                    serviceListResponse = filterServiceListByPhone(serviceListResponse, getServiceFilter());
                }
                application.setServiceList(serviceListResponse);
                trackSubscriptions(serviceListResponse.getSubscriptions());

                WidgetPreferencesUtil.onStoreServiceList(serviceListResponse);
                onServiceListLoaded();
            }
        }
    }

    /**
     * Hides the loading dialog, then routes by pending flag. A send failure shows a dialog only if
     * the body has text. A validate failure with a message shows the error box, posts a failure
     * note and reacts to the status. With neither flag set, the body is shown in a message dialog.
     */
    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();
        String message = response.getBody();
        if (sendCodePending) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_2fa),
                    getString(StringResourceIds.analytics_twoFA_api_sendCode_failed));
            sendCodePending = false;
            if (StringUtils.hasValue(message)) {
                showErrorDialog(getString(StringResourceIds.dialog_tag_error), title, message);
            }
        } else if (validateCodePending) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_2fa),
                    getString(StringResourceIds.analytics_twoFA_api_validateCode_failed));
            validateCodePending = false;
            // The status comes from the response title and is compared case-insensitively with the
            // resource strings.
            String status = response.getTitle();
            if (StringUtils.hasValue(message)) {
                infoBox.setVisibility(View.GONE);
                errorBox.setVisibility(View.VISIBLE);
                errorDescription.setText(message);
                addHistoryNote(false, message);
                if (StringUtils.hasValue(status)) {
                    // An invalid code clears the box and reddens the hint so the user can type
                    // again; any other status, or none, hides the input and offers Retry.
                    if (status.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_invalid))) {
                        otpInput.setText("");
                        showOtpError();
                    } else if (status.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_expired)) || status.equalsIgnoreCase(getString(StringResourceIds.twoFacAuth_err_status_maxAttempts))) {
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
        } else
            showMessageDialog(message);
    }

    /**
     * Completes the login before the default back handling, so leaving the screen still starts
     * auto-login.
     */
    @Override
    public void onBackPressed() {
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_2fa),
                getString(StringResourceIds.analytics_twoFA_button_back));
        completeLogin();
        super.onBackPressed();
    }

    /**
     * Saves an empty AutoLoginRequest under the login-succeeded key, then starts auto-login; every
     * exit path except a successful validation ends here.
     */
    private void completeLogin() {
        saveToPreferences(getString(StringResourceIds.key_preferences_login_succeed), new AutoLoginRequest());
        startAutoLogin(false);
    }

    /**
     * Choosing SMS sets sendOption to 1. If no number has been picked yet, Send is disabled and
     * the picker opens, and its callback enables Send again. Choosing email sets 0 and enables
     * Send.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == ResourceIds.radioButton_2fa_phoneNumber) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_2fa),
                    getString(StringResourceIds.analytics_twoFA_radioButton_sms));
            sendOption = 1;
            if (StringUtils.hasValue(phoneNumber)) {
                setSendEnabled(true);
            } else {
                setSendEnabled(false);
                showServiceListDialog(serviceListResponse);
            }
        } else if (i == ResourceIds.radioButton_2fa_email) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_2fa),
                    getString(StringResourceIds.analytics_twoFA_radioButton_email));
            sendOption = 0;
            setSendEnabled(true);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int _id = view.getId();
        if (_id == ResourceIds.action_next) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_2fa),
                    getString(StringResourceIds.analytics_twoFA_button_next));
            // With two pages, the first Next press moves to page 1; once that page has been seen,
            // Next leaves the intro.
            if (slideSeen) {
                loadSubscriptions();
            } else {
                viewPager.setCurrentItem(1, true);
            }
        } else if (_id == ResourceIds.frameLayout_2fa_phoneNumber) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_2fa),
                    getString(StringResourceIds.analytics_twoFA_spinner_phoneNumber));
            showServiceListDialog(serviceListResponse);
        } else if (_id == ResourceIds.action_send) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_2fa),
                    getString(StringResourceIds.analytics_twoFA_button_sendCode));
            sendOtp();
        } else if (_id == ResourceIds.action_cancel) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_2fa),
                    getString(StringResourceIds.analytics_twoFA_button_cancel_sendCode));
            completeLogin();
        } else if (_id == ResourceIds.action_validate) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_2fa),
                    getString(StringResourceIds.analytics_twoFA_button_validateCode));
            // Validate is enabled only once OtpTextWatcher has seen enough characters, so
            // submitOtp runs with a full-length entry.
            submitOtp();
        } else if (_id == ResourceIds.action_retry) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_2fa),
                    getString(StringResourceIds.analytics_twoFA_button_ok));
            // Retry completes the login instead of asking for a new code.
            completeLogin();
        } else if (_id == ResourceIds.textView_2fa_idVerification_label) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_2fa),
                    getString(StringResourceIds.analytics_twoFA_button_idVerification));
            startActivity(new Intent(context, IdVerificationSelectionActivity.class));
        } else if (_id == ResourceIds.include_footer_2fa) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_2fa),
                    getString(StringResourceIds.analytics_twoFA_footer));
            String title = getString(StringResourceIds.dialog_tag_alert);
            String msg_1 = "";
            String msg_2 = TwoFAConfig.onGetFooterContent(getString(StringResourceIds.twoFacAuthV2_footer_content));
            String itemText_1 = "";
            // The footer popup gets an empty first message and empty button text, with the
            // configured footer content as its body.
            showSliderPopup(title, msg_1, msg_2, itemText_1);
        }
    }

    /**
     * Starts SMS User Consent with a null sender, which lets a message from any sender match.
     * Success registers the receiver; failure is logged.
     */
    private void requestSmsConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsUserConsent(null);
        task
                .addOnSuccessListener(this::startSmsListener)
                .addOnFailureListener(this::onSmsListenerError);
    }

    /**
     * Registered while the field is initialised, because registerForActivityResult must be called
     * before the activity is started. The result goes through a static helper into
     * handleConsentResult.
     */
    ActivityResultLauncher<Intent> consentLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> onConsentResult(this, result)
            );

    private static void onConsentResult(
            TwoStepsVerificationActivity activity,
            androidx.activity.result.ActivityResult result) {
        activity.handleConsentResult(result);
    }

    /**
     * Registers the SMS receiver once per start cycle; the flag stops a second registration.
     */
    private void startSmsListener(Void unused) {
        if (!receiverRegistered) {
            logAnalyticsEvent(screenName,
                    getString(StringResourceIds.analytics_category_2fa),
                    getString(StringResourceIds.analytics_twoFA_smsOtp_launcherSuccess));
            IntentFilter filter =
                    new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

            // From Android 14 a receiver registered at runtime needs an explicit export flag. It
            // is exported because the broadcast comes from Play services, and SEND_PERMISSION
            // limits who may send it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(
                        smsReceiver,
                        filter,
                        SmsRetriever.SEND_PERMISSION,
                        null,
                        Context.RECEIVER_EXPORTED
                );
            } else {
                registerReceiver(
                        smsReceiver,
                        filter,
                        SmsRetriever.SEND_PERMISSION,
                        null
                );
            }

            receiverRegistered = true;
        }
    }

    private void onSmsListenerError(Exception exception) {
        logAnalyticsEvent(screenName,
                getString(StringResourceIds.analytics_category_2fa),
                getString(StringResourceIds.analytics_twoFA_smsOtp_launcherError));
        logException(exception);
    }


    /**
     * Acts only on an OK result with data. The message must contain digits, and the six-digit code
     * pulled from it must be exactly six characters before it is written into the code box.
     * Setting the text runs OtpTextWatcher, which may enable Validate; the code is not submitted
     * automatically.
     */
    private void handleConsentResult(
            androidx.activity.result.ActivityResult result) {

        if (result.getResultCode() == Activity.RESULT_OK
                && result.getData() != null) {
            String message =
                    result
                            .getData()
                            .getStringExtra(
                                    SmsRetriever.EXTRA_SMS_MESSAGE);

            if (StringUtils.hasValue(message) && StringUtils.containsDigits(message)) {
                String otp =
                        StringUtils.extractSixDigits(message);

                if (StringUtils.hasValue(otp)
                        && otp.length() == 6
                        && otpInput != null) {
                    logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_2fa),
                            getString(StringResourceIds.analytics_twoFA_smsOtp_autoFilledSuccessfully));

                    otpInput.setText(otp);
                    // Puts the cursor after the last digit.
                    otpInput.setSelection(otp.length());
                }
            }
        }
    }

    /**
     * Pairs the registration in startSmsListener with the unregistration in onStop.
     */
    private boolean receiverRegistered =
            false;
    /**
     * Ignores null intents, other actions and missing extras. A missing status counts as success.
     * On success the consent intent is launched through consentLauncher, and a missing consent
     * activity is only logged. A timeout is only logged.
     */
    private BroadcastReceiver smsReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(
                        Context context,
                        Intent intent) {

                    if (intent == null
                            || !SmsRetriever.SMS_RETRIEVED_ACTION
                            .equals(
                                    intent.getAction())
                            || intent.getExtras() == null) {
                        return;
                    }

                    Bundle bundle =
                            intent.getExtras();

                    Status status =
                            (Status)
                                    bundle.get(
                                            SmsRetriever.EXTRA_STATUS);

                    int statusCode =
                            status != null
                                    ? status.getStatusCode()
                                    : CommonStatusCodes.SUCCESS;

                    if (statusCode == CommonStatusCodes.SUCCESS) {
                        Intent consentIntent =
                                bundle.getParcelable(
                                        SmsRetriever
                                                .EXTRA_CONSENT_INTENT);

                        try {
                            logAnalyticsEvent(screenName,
                                    getString(StringResourceIds.analytics_category_2fa),
                                    getString(StringResourceIds.analytics_twoFA_smsOtp_popupLaunched));

                            consentLauncher.launch(consentIntent);
                        } catch (ActivityNotFoundException e) {
                            logException(e);
                        }

                    } else if (statusCode == CommonStatusCodes.TIMEOUT) {
                        logAnalyticsEvent(screenName,
                                getString(StringResourceIds.analytics_category_2fa),
                                getString(StringResourceIds.analytics_twoFA_smsOtp_timeout));
                    }
                }
            };

    @Override
    protected void onStart() {
        super.onStart();
        // A new keyboard listener is added on each start.
        viewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener());
    }

    @Override
    protected void onStop() {
        // Unregistering on stop keeps the receiver from outliving the visible activity; resetting
        // the flag lets startSmsListener register it again later.
        super.onStop();
        if (receiverRegistered && smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Trims the code, keeps it for the history note, hides the keyboard and sends it for
     * validation.
     */
    private void submitOtp() {
        enteredOtp = otpInput.getText().toString().trim();
        onHideKeyboard(otpInput);
        resetOtpState();
        validateOtp(enteredOtp);
    }

    /**
     * Any text turns the hint grey and enables Validate only once the length reaches the
     * configured maximum. For example, with a maximum of 6, "12345" keeps it disabled and "123456"
     * enables it. Empty text turns the hint red and disables Validate.
     */
    private class OtpTextWatcher implements TextWatcher {
        private final EditText editText;

        OtpTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() >= 1) {
                int greyColor = ContextCompat.getColor(context, ColorIds.bg_grey_lite);
                editText.setHintTextColor(greyColor);
                validateButton.setEnabled(editable.length() >= getResources().getInteger(IntegerIds.oneTimeVerificationCode_maxLength));
            } else {
                int redColor = ContextCompat.getColor(context, ColorIds.app_red);
                editText.setHintTextColor(redColor);
                validateButton.setEnabled(false);
            }
        }
    }

    /**
     * Done only hides the keyboard and consumes the action; the code is submitted only through the
     * Validate button.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onHideKeyboard(otpInput);
            return true;
        }
        return false;
    }

    /**
     * Picker callback. phoneNumber is set before the phone radio is checked, so the
     * onCheckedChanged it may trigger finds a number and enables Send instead of reopening the
     * picker.
     */
    @Override
    public void onSubscriptionClick(ServiceList2FAResponse.Subscriptions subscriptions, int subscriptionIndex) {
        selectedSubscription = subscriptions;
        phoneNumber = selectedSubscription.getPhoneNumber();
        this.subscriptionIndex = subscriptionIndex;
        sendOption = 1;
        phoneNumberValue.setText(subscriptions.getPhoneNumberMasked());
        phoneRadio.setChecked(true);
        setSendEnabled(true);
        dismissServiceListDialog();
    }

    // Hides the footer while the soft keyboard takes up the screen.
    private class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // The keyboard height is the root view height minus the visible frame height, in
            // pixels. For example, a root of 1920 and a visible frame of 1100 give 820, which is
            // above 250, so the footer hides. Small screens use 125, and a failure reading the
            // configuration keeps 250.
            Rect rect = new Rect();
            viewContainer.getWindowVisibleDisplayFrame(rect);

            int keyboardOpenedThreshold = 250;
            try {
                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                        == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                    keyboardOpenedThreshold = 125;
                }
            } catch (Exception exception) {
                logException(exception);
            }
            int screenHeight = viewContainer.getRootView().getHeight();
            int keypadHeight = screenHeight - (rect.bottom - rect.top);

            footerView.setVisibility(keypadHeight > keyboardOpenedThreshold ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Passes the response as a parcelable under the resource key, creates a fresh dialog with this
     * activity as its listener, and keeps it so dismissServiceListDialog can close it.
     */
    private void showServiceListDialog(ServiceList2FAResponse serviceList2FAResponse) {
        Bundle arg = new Bundle();
        arg.putParcelable(getString(StringResourceIds.twoFacAuthV2_key_serviceList2FA), serviceList2FAResponse);

        FragmentManager fragmentManager = getSupportFragmentManager();
        serviceListDialog = ServiceList2FADialog.newInstance();
        serviceListDialog.setArguments(arg);
        serviceListDialog.setListener(this);
        serviceListDialog.show(fragmentManager, "ServiceList2FA");
    }

    /**
     * Selecting page 1 marks the slider as seen for the Next button; every selection recolours the
     * dots.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            if (i == 1) {
                slideSeen = true;
            }
            updateDots(i);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Colours the dot at the given position in the primary colour and every other dot in the
     * tab-bar colour.
     */
    private void updateDots(int position) {
        for (int i = 0; i < dots.length; i++) {
            if (i == position) {
                dots[position].setTextColor(ContextCompat.getColor(
                        context,
                        ColorIds.app_primary_normal
                ));
            } else {
                dots[i].setTextColor(ContextCompat.getColor(
                        context,
                        ColorIds.light_font_tabBar
                ));
            }
        }
    }
}
