/*
 * Builds and sends the network requests of the change-of-ownership flow and holds helpers its
 * screens share. Each request method first checks that the network is available and shows the
 * no-network dialog if not; otherwise it logs an analytics event, hides the keyboard, shows the
 * loading dialog and passes the request to the presenter. On the agreement screen, its onResponse
 * and onError dismiss that loading dialog. Shared inputs come from the login response, the
 * selected subscription in CommonActivity and the login stored in preferences.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changeownership.views;

import android.content.Intent;
import android.os.Bundle;

import formatting.MessageFormatter;
import formatting.TitleFormatter;
import app.network.SessionState;
import app.otp.SendOtpRequest;
import app.resources.StringResourceIds;
import app.util.DeviceUtils;
import app.util.PhoneUtils;
import app.util.StringUtils;
import ownership.CanChangeOwnershipRequest;
import ownership.Customer;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.product.views.PostpaidActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

/**
 * Base controller for Change Ownership screens.
 * Builds and sends the OTP and ownership change requests, and provides shared helpers
 * for dialogs, the Add History URL and navigation to the Postpaid screen.
 */
public class ChangeOwnershipControllerActivity extends HamburgerMenuActivity {

    /** Validates the OTP for the given customer; the password is only sent when it has a value. */
    public void validateOtp(String customer, String securityAnswer, String emailOtp){
        // The network check comes first, so no request object is built and no analytics event is
        // logged when offline.
        if (SessionState.isNetworkAvailable()) {
            CanChangeOwnershipRequest request = new CanChangeOwnershipRequest();
            request.setDeviceID(DeviceUtils.getAndroidId(context));
            request.setScreenID("changeOwnership");
            request.setOperation(getString(StringResourceIds.twoFacAuthV2_operationValidateOtp));
            request.setCustomer(customer);
            // The security answer is sent in the OTP field and the email code in the password
            // field; the password stays unset when the email code is null or blank.
            request.setOtp(securityAnswer);
            if (StringUtils.hasValue(emailOtp)) {
                request.setPassword(emailOtp);
            }

            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeOwnership),
                    getString(StringResourceIds.analytics_changeOwnership_api_validateOtp_called_outgoing));
            // Keyboard, then loading dialog, then request: the dialog must be up before the
            // presenter runs, because the response handlers dismiss it.
            hideKeyboardFromFocus();
            showLoadingDialog();
            presenter.requestOwnershipChange(request);

        } else {
            showNoNetworkDialog();
        }
    }

    /** Requests that the OTP is sent to the given email address. */
    public void sendEmailOtp(String customer, String email){
        if (SessionState.isNetworkAvailable()) {
            CanChangeOwnershipRequest request = new CanChangeOwnershipRequest();
            request.setDeviceID(DeviceUtils.getAndroidId(context));
            request.setScreenID("changeOwnership");
            // Uses the same request type as validateOtp; the operation string and the email field
            // are what make this a send-mail call instead of a validation.
            request.setOperation(getString(StringResourceIds.twoFacAuthV2_operationSendMail));
            request.setCustomer(customer);
            request.setEmail(email);

            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeOwnership),
                    getString(StringResourceIds.analytics_changeOwnership_api_validateOtp_called_outgoingSendEmail));
            hideKeyboardFromFocus();
            showLoadingDialog();
            presenter.requestOwnershipChange(request);

        } else {
            showNoNetworkDialog();
        }
    }

    /** Requests the ownership change for the incoming customer. */
    public void requestIncomingChangeOwnership(Customer customer) {
        if (SessionState.isNetworkAvailable()) {

            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeOwnership),
                    getString(StringResourceIds.analytics_changeOwnership_api_changeownership_called_incoming));
            hideKeyboardFromFocus();
            showLoadingDialog();
            // Unlike the other two request methods, this one builds no request here and passes the
            // Customer straight to the presenter.
            presenter.confirmOwnershipChange(customer);

        } else {
            showNoNetworkDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** Sends an OTP to the outgoing customer, using the user's first name and MSN. */
    public void sendOtp() {
        // Defaults to an empty first name when the application, its login response or the name is
        // missing; the OTP request is still sent with the empty value.
        String firstName = "";
        if (application != null && application.getLoginResponse() != null && StringUtils.hasValue(application.getLoginResponse().getFirstName())) {
            firstName = application.getLoginResponse().getFirstName();
        }

        ServiceListResponse.Subscriptions sub = CommonActivity.selectedSubscription;
        // Stays empty when no subscription is selected or it has no phone number, and the request
        // is still sent with the empty MSN.
        String msn = "";
        if (sub != null && StringUtils.hasValue(sub.getPhoneNumber())) {
            msn = PhoneUtils.normalizeToInternational(sub.getPhoneNumber(), false);
        }
        // The agreement screen calls this for outgoing customers. Its onResponse moves on only
        // when the result is a SendOtpResponse.
        SendOtpRequest request = new SendOtpRequest();
        request.setDeviceID(DeviceUtils.getAndroidId(context));
        request.setScreenID("changeOwnership");
        request.setOperation(getString(StringResourceIds.twoFacAuth_operation_sendOTP));
        request.setFirstName(firstName);
        request.setMsn(msn);

        if (SessionState.isNetworkAvailable()) {
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeOwnership),
                    getString(StringResourceIds.analytics_changeOwnership_api_twofacauthotpv2_called_outgoing));
            hideKeyboardFromFocus();
            showLoadingDialog();
            presenter.verifyTwoFactorAuthV2(request);

        } else {
            showNoNetworkDialog();
        }
    }

    /** Returns the username stored from the last successful login, or an empty string. */
    public String getStoredUsername() {
        // Reads the login saved under the login-succeeded key; a missing entry or a blank username
        // both return an empty string.
        AutoLoginRequest attempt = loadFromPreferences(getString(StringResourceIds.key_preferences_login_succeed), AutoLoginRequest.class);

        if (attempt != null && StringUtils.hasValue(attempt.getUsername())) {
            return  attempt.getUsername(); // Return the existing stored username.
        }

        return ""; // Return an empty string.
    }

    /** Builds the API URL required for Add History network calls. */
    public String buildAddHistoryUrl() {
        AutoLoginRequest request = loadFromPreferences(getString(StringResourceIds.key_preferences_login_succeed), AutoLoginRequest.class);
        // Both the subscription id and the username are required, and the billing group is
        // optional.
        if (request != null && StringUtils.hasValue(request.getSubscriptionId()) && StringUtils.hasValue(request.getUsername())) {
            String subId = request.getSubscriptionId();
            String billGroup = request.getBillingGroupId();
            String username = request.getUsername();

            if (!StringUtils.hasValue(billGroup)) {
                // The billing group falls back to the subscription id. For example, subscription
                // "A1" with no billing group fills both endpoint slots with "A1", followed by the
                // username.
                billGroup = subId;
            }

            String endPoint = String.format(getString(StringResourceIds.restfulService_request_addHistory), subId, billGroup, username);
            // The URL is the schema, then the server string formatted with the version, then the
            // endpoint. Callers get an empty string when the stored login lacks the required
            // fields, so they must check for it.
            return context.getString(StringResourceIds.restfulService_schema)
                    + String.format(context.getString(StringResourceIds.restfulService_server), context.getString(StringResourceIds.restfulService_version))
                    + endPoint;
        }

        return "";
    }

    public boolean isOutgoing(int customerType) {
        // Only 1 counts as outgoing. 2, and any other value such as the 0 used when the intent
        // extra is absent, return false, so the agreement screen's analytics then take the
        // incoming branch.
        return customerType == 1;
    }

    /** Opens the Postpaid screen and closes this one. */
    public void openPostpaid() {
        try {
            Intent intent = new Intent(getApplicationContext(), PostpaidActivity.class);
            // CLEAR_TOP closes the activities above an existing Postpaid screen in the task
            // instead of stacking a new one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception exception) {
            // The exception is logged and the screen is still finished, so this screen closes
            // whether or not the Postpaid screen starts.
            logException(exception);
            finish();
        }
    }

    /** Shows a dialog with custom tag, title and body. */
    public void showDialog(String tag, String title, String message) {
        String status = getString(StringResourceIds.action_ok);
        // The button label is always the plain OK string; only the tag, title and message vary.
        showAlertDialog(tag, title, message, status);
    }

    /** Shows an error dialog with the change ownership title. */
    public void showError(String message) {
        String status = getString(StringResourceIds.action_ok);
        // Same as showDialog, but with the error tag and the formatted change-ownership title.
        showAlertDialog(getString(StringResourceIds.dialog_tag_error), TitleFormatter.onGetTitle(getString(StringResourceIds.changeOwnership_title)), message, status);
    }

    /** Shows the incoming change ownership success dialog. */
    public void showSuccessDialog(String message) {
        String tag = getString(StringResourceIds.changeOwnership_tag_incoming_finish);
        String title = MessageFormatter.formatSuccessTitle(getString(StringResourceIds.changeOwnership_incoming_popup_success_title));
        String status = getString(StringResourceIds.action_done);
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeOwnership),
                getString(StringResourceIds.analytics_changeOwnership_successPopupDisplayed_incoming));
        // The analytics event is logged before the dialog is shown, and the dialog uses the Done
        // label instead of OK.
        showAlertDialog(tag, title, message, status);
    }
}
