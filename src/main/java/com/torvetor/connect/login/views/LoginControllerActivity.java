package com.torvetor.connect.login.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.login.models.ForgotPasswordRequest;
import com.torvetor.connect.login.models.IdVerificationResponse;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.login.models.NotificationResponse;
import com.torvetor.connect.login.models.TerminatedUserResponse;
import com.torvetor.connect.login.models.TwoFAUpgradeStatus;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.settings.models.SettingsResponse;
import com.torvetor.connect.servicelist.views.OrderTrackingActivity;
import com.torvetor.connect.servicelist.views.PortingActivity;
import com.torvetor.connect.servicelist.views.ServiceListActivity;

import java.util.ArrayList;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.common.holder.RestfulServiceClient;
import app.network.MessageResponse;
import app.network.SessionState;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.support.ContactUsHelper;
import app.util.StringUtils;

/**
 * Base of the screens before the products screen (splash, deep link, login and its steps, the
 * service list): it holds the REST client whose results come back to onResponse/onError, and
 * takes the user on from a loaded service list.
 */
public class LoginControllerActivity extends AddHistoryControllerActivity implements ResponseListener {

    /**
     * A service list request is in flight; a failure then clears the stored list.
     */
    protected boolean servicesRequested;
    /**
     * The service list was asked for again (retry or a refresh).
     */
    protected boolean refreshRequired;
    /**
     * When set, PhoneUtils.formatMaskedPhone shows only a number's last three digits.
     */
    public static boolean shouldMaskPhoneNumber;
    /**
     * An app notification request is in flight.
     */
    protected boolean notificationRequested;

    /**
     * The password field of the sign-in screen.
     */
    protected EditText inputField;
    /**
     * Sign-in with the stored details only (skip-login mode: the number, no password typed).
     */
    protected boolean isAutoLoginPending;
    /**
     * Sign-in handed over by a deep link (parental control).
     */
    protected boolean isDeepLinkLoginPending;
    /**
     * The last sign-in attempt failed the field checks.
     */
    protected boolean loginValidationFailed;
    /**
     * The sign-in was started by the user rather than from the stored details.
     */
    protected boolean loginInProgress;
    /**
     * An ID verification request is in flight.
     */
    protected boolean isIdVerificationPending;
    /**
     * The closed service from a terminated customer's sign-in, for paying its final bill.
     */
    protected static TerminatedUserResponse.TerminatedUser terminatedUser;

    private boolean loginRequested;
    private boolean passwordRequested;
    private String pendingUsername;
    private String pendingPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restfulServiceClient = new RestfulServiceClient(context, application, this);
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        Object model = apiResponse != null ? apiResponse.getResponseModel() : null;
        if (model instanceof LoginResponse && loginRequested) {
            loginRequested = false;
            dismissLoadingDialog();
            onLoginSucceeded((LoginResponse) model);
        } else if (model instanceof ServiceListResponse && servicesRequested) {
            servicesRequested = false;
            dismissLoadingDialog();
            application.setServiceList((ServiceListResponse) model);
            onServiceListLoaded();
        } else if (model instanceof IdVerificationResponse && isIdVerificationPending) {
            isIdVerificationPending = false;
            dismissLoadingDialog();
            IdVerificationResponse verified = (IdVerificationResponse) model;
            LoginResponse loginResponse = application.getLoginResponse();
            if (loginResponse != null && StringUtils.hasValue(verified.getAccessToken()) && StringUtils.hasValue(verified.getRefreshToken())) {
                loginResponse.setAccessToken(verified.getAccessToken());
                loginResponse.setRefreshToken(verified.getRefreshToken());
                loginResponse.setExpiresIn(verified.getExpiresIn());
                loginResponse.setServicesURL(verified.getServicesURL());
                loginResponse.setRefreshTokenURL(verified.getRefreshTokenURL());
                application.setLoginResponse(loginResponse);
                saveToPreferences(getString(StringResourceIds.key_preferences_login_response), loginResponse);
                onTwoFactorVerified("", loginResponse.getReferenceId());
                startAutoLogin(false);
            }
        } else if (model instanceof NotificationResponse && notificationRequested) {
            notificationRequested = false;
            handleNotificationMessage((NotificationResponse) model);
        } else if (model instanceof MessageResponse && passwordRequested) {
            passwordRequested = false;
            dismissLoadingDialog();
            showAlertDialog(getString(StringResourceIds.dialog_tag_forgot_password_success), getString(StringResourceIds.lbl_dialog_login_header),
                    ((MessageResponse) model).getMessage(), getString(StringResourceIds.action_ok));
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        String message = apiResponse != null ? apiResponse.getBody() : null;
        if (loginRequested) {
            loginRequested = false;
            dismissLoadingDialog();
            TerminatedUserResponse terminated = readErrorReply(apiResponse, TerminatedUserResponse.class);
            if (terminated != null && terminated.getTerminatedUser() != null) {
                showTerminatedUser(terminated.getTerminatedUser());
            } else {
                showLoginError(StringUtils.hasValue(message) ? message : getString(StringResourceIds.msg_dialog_login));
            }
        } else if (servicesRequested || isIdVerificationPending || passwordRequested) {
            MessageResponse reply = passwordRequested ? readErrorReply(apiResponse, MessageResponse.class) : null;
            if (servicesRequested) {
                application.setServiceList(null);
            }
            servicesRequested = false;
            isIdVerificationPending = false;
            passwordRequested = false;
            dismissLoadingDialog();
            if (reply != null && StringUtils.hasValue(reply.getReferenceId())) {
                // The number and date of birth were right but not the e-mail: the reply's forgotEmail link opens forgot e-mail with them.
                Bundle details = new Bundle();
                details.putString(getString(StringResourceIds.forgotPassword_key_phoneNumber), reply.getPhone());
                details.putString(getString(StringResourceIds.forgotPassword_key_referenceId), reply.getReferenceId());
                showHyperlinksDialogWithBundle(getString(StringResourceIds.dialog_tag_error), getString(StringResourceIds.lbl_error), message,
                        getString(StringResourceIds.action_ok), "", true, details);
            } else if (StringUtils.hasValue(message)) {
                showMessageDialog(message);
            }
        }
    }

    // ** Sign-in **

    /**
     * Signs in. The reply comes back to onResponse (a LoginResponse) or onError. forceLogin asks
     * for a sign-in with the stored refresh token; a pending deep-link sign-in sends the username as
     * the parental-control number.
     */
    protected void performLogin(String username, String password, boolean forceLogin) {
        if (!SessionState.isNetworkAvailable()) {
            showNoNetworkDialog();
            return;
        }
        pendingUsername = username;
        pendingPassword = password;
        loginRequested = true;
        showLoadingDialog();
        restfulServiceClient.login(username, password, forceLogin, getCloudMessageToken(), isDeepLinkLoginPending);
    }

    /**
     * Asks for a password to be sent to the given number or email (sign-in with a mobile number,
     * and forgot password). The reply's message is shown.
     */
    protected void requestLogin(ForgotPasswordRequest request) {
        if (!SessionState.isNetworkAvailable()) {
            showNoNetworkDialog();
            return;
        }
        passwordRequested = true;
        showLoadingDialog();
        restfulServiceClient.forgotPassword(request);
    }

    /**
     * Keeps the session and the details for the next automatic sign-in, then goes on: to the
     * two-step verification when the account asks for it and this device has not passed it, else
     * to the services.
     */
    protected void onLoginSucceeded(LoginResponse loginResponse) {
        loginResponse.setActivate(true);
        application.setLoginResponse(loginResponse);
        saveToPreferences(getString(StringResourceIds.key_preferences_login_response), loginResponse);

        AutoLoginRequest autoLoginRequest = new AutoLoginRequest();
        autoLoginRequest.setUsername(pendingUsername);
        autoLoginRequest.setPassword(pendingPassword);
        autoLoginRequest.setAccessToken(loginResponse.getAccessToken());
        autoLoginRequest.setRefreshToken(loginResponse.getRefreshToken());
        autoLoginRequest.setReferenceId(loginResponse.getReferenceId());
        autoLoginRequest.setDeepLinkLogin(isDeepLinkLoginPending);
        saveToPreferences(getString(StringResourceIds.key_preferences_login_succeed), autoLoginRequest);

        logLoginSuccess(pendingUsername, getString(StringResourceIds.app_platform), "Login");
        setLoginFlowState(true);

        TwoFAUpgradeStatus twoFAUpgradeStatus = loadFromPreferences(getString(StringResourceIds.key_preferences_login_2fa), TwoFAUpgradeStatus.class);
        boolean upgraded = twoFAUpgradeStatus != null && twoFAUpgradeStatus.isUpgraded2FA();
        if (!upgraded && StringUtils.hasValue(loginResponse.getTwoFAURL()) && StringUtils.hasValue(loginResponse.getReferenceId())) {
            startActivity(new Intent(context, TwoStepsVerificationActivity.class));
        } else {
            startAutoLogin(false);
        }
    }

    /**
     * This device passed the two-step verification (or the ID verification): it is not asked
     * again, and the code and reference go with the stored sign-in details.
     */
    protected void onTwoFactorVerified(String otp, String referenceId) {
        TwoFAUpgradeStatus twoFAUpgradeStatus = new TwoFAUpgradeStatus();
        twoFAUpgradeStatus.setUpgraded2FA(true);
        saveToPreferences(getString(StringResourceIds.key_preferences_login_2fa), twoFAUpgradeStatus);

        AutoLoginRequest autoLoginRequest = loadFromPreferences(getString(StringResourceIds.key_preferences_login_succeed), AutoLoginRequest.class);
        if (autoLoginRequest != null) {
            autoLoginRequest.setOtp(otp);
            autoLoginRequest.setReferenceId(referenceId);
            saveToPreferences(getString(StringResourceIds.key_preferences_login_succeed), autoLoginRequest);
        }
    }

    /**
     * The sign-in is over (loggedIn) or starts again: the skip-login and deep-link modes end with it.
     */
    protected void setLoginFlowState(boolean loggedIn) {
        if (loggedIn) {
            isAutoLoginPending = false;
            isDeepLinkLoginPending = false;
        }
        loginValidationFailed = false;
    }

    /**
     * A deep-link (parental control) sign-in shows only the services of the number it was made for.
     */
    protected boolean shouldFilterServiceList() {
        AutoLoginRequest autoLoginRequest = loadFromPreferences(getString(StringResourceIds.key_preferences_login_succeed), AutoLoginRequest.class);
        return autoLoginRequest != null && autoLoginRequest.isDeepLinkLogin() && StringUtils.hasValue(autoLoginRequest.getUsername());
    }

    protected String getServiceFilter() {
        AutoLoginRequest autoLoginRequest = loadFromPreferences(getString(StringResourceIds.key_preferences_login_succeed), AutoLoginRequest.class);
        return autoLoginRequest != null ? autoLoginRequest.getUsername() : "";
    }

    /**
     * The error reply as the given model: a terminated customer's sign-in carries the closed service,
     * a password request whose e-mail did not match carries the number and a reference.
     */
    private <T> T readErrorReply(ApiResponse apiResponse, Class<T> model) {
        try {
            if (apiResponse != null && apiResponse.getResponseModel() instanceof VolleyError) {
                VolleyError error = (VolleyError) apiResponse.getResponseModel();
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    return new Gson().fromJson(new String(error.networkResponse.data), model);
                }
            }
        } catch (Exception e) {
            logException(e);
        }
        return null;
    }

    /**
     * Offers to pay the final bill of a closed service, or says that nothing is owing.
     */
    protected void showTerminatedUser(TerminatedUserResponse.TerminatedUser user) {
        terminatedUser = user;
        SettingsResponse.TerminatedBillPay billPay = application.getSettings() != null ? application.getSettings().getTerminatedBillPay() : null;
        String title = getString(StringResourceIds.terminatedUser_title);
        double overDue = 0;
        try {
            overDue = Double.parseDouble(user.getOverDueAmount());
        } catch (Exception e) {
            logException(e);
        }
        if (overDue > 0) {
            String alert = billPay != null && StringUtils.hasValue(billPay.getAlert()) ? billPay.getAlert() : getString(StringResourceIds.msg_dialog_login);
            showDoubleAlertDialogWithTag(getString(StringResourceIds.terminatedUser_tag_billPay), title, StringUtils.replacePlaceholders(user, alert),
                    getString(StringResourceIds.action_continue), getString(StringResourceIds.action_cancel));
        } else {
            String alert = billPay != null && StringUtils.hasValue(billPay.getAlertNoDue()) ? billPay.getAlertNoDue() : getString(StringResourceIds.msg_dialog_login);
            showAlertDialog(getString(StringResourceIds.terminatedUser_tag_overdueAmountIsZero), title, StringUtils.replacePlaceholders(user, alert),
                    getString(StringResourceIds.action_ok));
        }
    }

    protected void showLoginError(String message) {
        showAlertDialog(getString(StringResourceIds.dialog_tag_error), getString(StringResourceIds.lbl_dialog_login_header), message, getString(StringResourceIds.action_ok));
    }

    protected void showMessageDialog(String message) {
        showAlertDialog(getString(StringResourceIds.dialog_tag_error), getString(StringResourceIds.lbl_error), message, getString(StringResourceIds.action_ok));
    }

    protected void showInfoMessage(String message) {
        if (StringUtils.hasValue(message)) {
            showToast(message);
        }
    }

    /**
     * The "chat with us" footer is offered only when the settings show the contact options.
     */
    protected void setFooterChatUs(View footer) {
        if (footer != null && !ContactUsHelper.isContactUsShown()) {
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Title of the screen header; with showBack its back arrow goes back (through this screen's
     * click handling when it has one).
     */
    protected void setHeaderTitle(String title, boolean showBack) {
        View header = findViewById(ResourceIds.include_header_actionMenu);
        ((TextView) header.findViewById(ResourceIds.textView_header_title)).setText(title);
        View back = header.findViewById(ResourceIds.imageView_header_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            if (this instanceof View.OnClickListener) {
                back.setOnClickListener((View.OnClickListener) this);
            } else {
                back.setOnClickListener(v -> onBackPressed());
            }
        }
        applyPrimaryHeaderStyle();
    }

    /**
     * The action row's two buttons: each shows its text (an empty text hides it) and their taps go to
     * this screen's click handling.
     */
    protected void setActionButtons(String positive, String negative) {
        int[] ids = {ResourceIds.button_layer_content_positive, ResourceIds.button_layer_content_negative};
        String[] texts = {positive, negative};
        for (int i = 0; i < ids.length; i++) {
            TextView button = findViewById(ids[i]);
            if (button != null) {
                button.setText(texts[i]);
                button.setVisibility(StringUtils.hasValue(texts[i]) ? View.VISIBLE : View.GONE);
                if (this instanceof View.OnClickListener) {
                    button.setOnClickListener((View.OnClickListener) this);
                }
            }
        }
    }

    /**
     * Name and description under the header; an empty name hides its line, and with linkify the
     * description's web links can be tapped.
     */
    protected void setHeaderDetails(String name, String description, boolean linkify) {
        TextView nameView = findViewById(ResourceIds.textView_layer_header_name);
        TextView descView = findViewById(ResourceIds.textView_layer_header_desc);
        if (nameView != null) {
            nameView.setText(name);
            nameView.setVisibility(StringUtils.hasValue(name) ? View.VISIBLE : View.GONE);
        }
        if (descView != null) {
            descView.setText(description);
            if (linkify) {
                linkifyView(descView);
            }
        }
    }

    /**
     * Signs in with the stored session: asks for the service list, which comes back to onResponse.
     */
    protected void startAutoLogin(boolean refresh) {
        refreshRequired = refresh;
        servicesRequested = true;
        showLoadingDialog();
        restfulServiceClient.getServiceList();
    }

    /**
     * The stored tokens were already marked invalid in this session, so that the next request
     * refreshes them.
     */
    protected boolean isSessionInvalidated() {
        return application.getLoginResponse() != null && application.getLoginResponse().getAccessToken() != null
                && application.getLoginResponse().getAccessToken().endsWith("invalid");
    }

    /**
     * Goes on from the loaded service list: a single service opens its products screen (a failed
     * port or a service not active yet opens porting or order tracking, as a single-account
     * session), several open the service list; the service list itself offers the fingerprint lock
     * (its dialog's answers are handled there).
     */
    protected void onServiceListLoaded() {
        ServiceListResponse serviceList = application.getServiceList();
        if (serviceList == null || serviceList.getSubscriptions() == null || serviceList.getSubscriptions().isEmpty()) {
            return;
        }
        if (serviceList.getSubscriptions().size() == 1) {
            selectedSubscription = serviceList.getSubscriptions().get(0);
            if (isPortingFailed(selectedSubscription)) {
                startActivity(new Intent(context, PortingActivity.class).putExtra(getString(StringResourceIds.porting_key_isSingleAccount), true));
                finish();
            } else if (isOrderTrackingEnabled(selectedSubscription) || isPendingPostpaidActivation(selectedSubscription)
                    || isPendingPrepaidRecharge(selectedSubscription)) {
                startActivity(new Intent(context, OrderTrackingActivity.class).putExtra(getString(StringResourceIds.activation_key_isSingleAccount), true));
                finish();
            } else {
                navigateToAccountSelection();
            }
        } else if (this instanceof ServiceListActivity) {
            checkFingerprint();
        } else if (selectedSubscription != null && selectedSubscription.getId() == getIntent().getLongExtra("extra_subscription_id", -1L)) {
            navigateToAccountSelection(); // a widget's tap (WidgetMyAccountActivity) opens the widget's service
        } else if (SessionState.isNetworkAvailable()) {
            startActivity(new Intent(context, ServiceListActivity.class));
            finish();
        }
    }

    /**
     * Reports how many services of each type the account holds.
     */
    protected void trackSubscriptions(ArrayList<ServiceListResponse.Subscriptions> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        int postpaid = 0;
        for (ServiceListResponse.Subscriptions subscription : subscriptions) {
            String type = subscription.getServiceTypeNew() != null ? subscription.getServiceTypeNew() : subscription.getServiceType();
            if (type != null && type.toUpperCase().startsWith(getString(StringResourceIds.subscription_type_postpaid))) {
                postpaid++;
            }
        }
        logAnalyticsEvent(screenName, getString(StringResourceIds.subscription_type_postpaid), String.valueOf(postpaid));
        logAnalyticsEvent(screenName, getString(StringResourceIds.subscription_type_prepaid), String.valueOf(subscriptions.size() - postpaid));
    }

    /**
     * Writes a launch step into the login session note.
     */
    protected void logStep(String screen, String step) {
        logLoginSession(screen + "-" + step);
    }

    protected void logLaunch(String screen, String step) {
        logScreenLaunch(screen);
    }

    /**
     * Extra services to show with the account's own; there are none in this build.
     */
    protected boolean isDummyDataEnabled() {
        return false;
    }

    protected ArrayList<ServiceListResponse.Subscriptions> getDummyServices() {
        return new ArrayList<>();
    }

    protected ServiceListResponse addDummyServices(ServiceListResponse serviceList, ArrayList<ServiceListResponse.Subscriptions> services) {
        if (serviceList != null && serviceList.getSubscriptions() != null && services != null) {
            serviceList.getSubscriptions().addAll(services);
        }
        return serviceList;
    }
}
