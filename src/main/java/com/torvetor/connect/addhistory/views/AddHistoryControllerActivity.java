/*
 * Gathers account-driven actions that the app's screens share: change to prepaid, cancel service,
 * payment extension, contract expiry, and the version-updated and change-ownership alerts. It also
 * provides helpers that read cached account, bill and support data from preferences. Three local
 * services are bound in onStart and unbound in onStop. Each request method shows a loading dialog
 * and calls its bound service with a URL taken from the static
 * CommonActivity.selectedSubscription; the matching listener callback hides the dialog and either
 * opens the next screen or shows an error. Most decisions read the cached MyAccountResponse and
 * MyBillsResponse instead of calling the network, and many outcomes also post a history note
 * through AddHistoryService.
 */
package com.torvetor.connect.addhistory.views;

import app.theme.ThemeColors;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.torvetor.connect.addhistory.services.AddHistoryService;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.menuitems.cancelservice.services.MyAccountEtcService;
import com.torvetor.connect.hamburgermenu.menuitems.changeownership.views.ChangeOwnershipAgreementActivity;
import com.torvetor.connect.hamburgermenu.menuitems.changeprepaid.services.CheckActiveService;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models.PaymentExtensionEligibleResponse;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.services.PaymentExtensionEligibleService;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.views.PaymentExtensionActivity;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.views.PaymentExtensionFailedDialog;
import com.torvetor.connect.hamburgermenu.menuitems.supports.services.UnreadMessageCountService;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.cloudmessage.models.CloudMessageToken;
import com.torvetor.connect.product.tabs.myaccount.models.CancelServiceResponse;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.myaccount.models.UsageBar;
import com.torvetor.connect.product.tabs.mybills.models.MyBillsResponse;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.settings.models.SettingsResponse;
import com.torvetor.connect.splash.views.SplashActivity;

import app.resources.ArrayIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.prepaid.migration.CheckActiveResponse;
import app.config.prepaid.ChangeToPrepaidConfig;
import app.gifting3.DataGiftingText;
import app.plan2.ContractExpiryConfig;
import config.SettingsReader;
import app.support.SupportPreferences;
import formatting.MessageFormatter;
import app.api.ApiResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.MoneyUtils;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;
import app.util.SydneyDateUtils;

/**
 * Two of the implemented listener interfaces each bring an onResult method, told apart only by
 * parameter type (CheckActiveResponse versus CancelServiceResponse). The payment-extension
 * eligibility listener and the payment-extension dialog button listener complete the set.
 */
public class AddHistoryControllerActivity extends CommonActivity implements CheckActiveService.ResultListener,
        MyAccountEtcService.ResultListener, PaymentExtensionEligibleService.PaymentExtensionEligibleListener,
        PaymentExtensionFailedDialog.PaymentExtensionDoubleDialogListener {

    /**
     * Returns the selected subscription's phone number passed through
     * PhoneUtils.normalizeToInternational with false as the second argument. It returns an empty
     * string when no subscription is selected or the subscription has no number. Being static, it
     * reads only the shared selected subscription, never instance state; several history notes
     * below embed its result.
     */
    public static String getMaskedPhoneNumber() {

        String phoneNumber = "";

        ServiceListResponse.Subscriptions currentAccount = CommonActivity.selectedSubscription;

        if (currentAccount != null) {

            if (StringUtils.hasValue(currentAccount.getPhoneNumber())) {

                phoneNumber = PhoneUtils.normalizeToInternational(currentAccount.getPhoneNumber(), false);

            }

        }

        return phoneNumber;

    }

    //region Change Ownership

    private void showIncomingChangeOwnershipAlert() {

        // SplashActivity.callAlertChangeOwnership is a static flag shared across screens; the
        // alert is built only while it is true.
        if (SplashActivity.callAlertChangeOwnership) {

            String tag = getString(StringResourceIds.dialog_tag_error);
            String title = getString(StringResourceIds.changeOwnership_incoming_alert_title);
            String message = MessageFormatter.formatMessage(
                    getString(StringResourceIds.changeOwnership_incoming_alert_message));

            String positiveLabel = getString(StringResourceIds.action_ok);

            // Showing an alert dialog
            showAlertDialog(tag, title, message, positiveLabel);

        }

        // The flag is cleared whether or not the alert was shown, so the alert appears at most
        // once each time the flag is raised. showVersionUpdatedNote reaches this method on every
        // call.
        SplashActivity.callAlertChangeOwnership = false;

    }

    //endregion

    //region ChangePrepaid

    private CheckActiveService checkActiveService;
    /**
     * Listener handed to the service when the connection completes. onStart sets it to this
     * activity before binding, so onServiceConnected attaches this activity.
     */
    private CheckActiveService.ResultListener checkActiveListener;
    /**
     * True between onServiceConnected and either onServiceDisconnected or onStop; requests are
     * refused while it is false.
     */
    private boolean isCheckActiveBound = false;

    /**
     * Single-button error alert under the change-to-prepaid title. Callers pass the server's
     * message, a fixed resource message or the remote standard error.
     */
    private void showChangePrepaidError(String errorMessage) {

        String tag = getString(StringResourceIds.dialog_tag_error);
        String title = getString(StringResourceIds.changePrepaid_title);
        String positiveLabel = getString(StringResourceIds.action_ok);

        // Showing an alert dialog
        showAlertDialog(tag, title, errorMessage, positiveLabel);

    }

    /**
     * Sends the change-to-prepaid eligibility check. Sending needs a bound, non-null service, a
     * selected subscription and a non-empty add-history URL; any missing piece falls through to
     * the generic error at the end.
     */
    private void requestCheckActiveService() {

        // The progress dialog is shown before the bound, URL and account checks. When a request
        // is sent, onResult(CheckActiveResponse) hides it; otherwise it is hidden here.
        showLoadingDialog();

        if (isCheckActiveBound) {

            // The bound flag alone is not trusted: the service reference is also checked before
            // use.
            if (checkActiveService != null) {

                // Set Listener
                if (checkActiveService.getListener() == null) {

                    // This activity is attached only when the service holds no listener, so a
                    // listener already set is left in place.
                    checkActiveListener = this;
                    checkActiveService.setListener(this);

                }

                // Check Active Service
                ServiceListResponse.Subscriptions currentAccount = CommonActivity.selectedSubscription;

                // The subscription is read from the static field at request time, so switching
                // subscriptions between calls changes both the URL and the subscriber id sent.
                if (currentAccount != null) {

                    if (StringUtils.hasValue(currentAccount.getAddHistoryURL())) {

                        // The subscriber id is the numeric subscription id turned into text. The
                        // URL is the same add-history URL that history notes use, here passed as
                        // the check-active endpoint.
                        String subscriberId = String.valueOf(currentAccount.getId());
                        String url = currentAccount.getAddHistoryURL();

                        checkActiveService.checkActive(url, subscriberId);
                        // Returning here leaves the loading dialog showing;
                        // onResult(CheckActiveResponse) dismisses it when the service reports
                        // back.
                        return;

                    }

                }

            }

        }

        // Reached on any failed precondition (not bound, null service, no subscription or empty
        // URL), so the dialog shown above is hidden before the standard error appears.
        dismissLoadingDialog();
        showChangePrepaidError(
                RemoteSettings.getStandardError(
                        getString(StringResourceIds.restful_message_defaultError)));

    }

    /**
     * Binding callbacks for CheckActiveService. The binder is cast to that service's own binder
     * type, so this connection works only with that local service.
     */
    private final ServiceConnection checkActiveConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            CheckActiveService.CheckActiveBinder binder = (CheckActiveService.CheckActiveBinder) service;
            checkActiveService = binder.getService();
            isCheckActiveBound = true;
            // Passes the stored listener field, which onStart sets to this activity just before
            // binding.
            checkActiveService.setListener(checkActiveListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the flag is reset; the service reference stays set, which is why the request
            // method tests the flag first.
            isCheckActiveBound = false;
        }

    };

    /**
     * Handles the check-active response from the service. The loading dialog is dismissed first so
     * that every branch below leaves it hidden.
     */
    @Override
    public void onResult(CheckActiveResponse response) {

        dismissLoadingDialog();

        try {

            // A null response or a missing business process is logged under the "no message"
            // action and shown as the standard error.
            if (response == null || response.getCheckActiveBusinessProcess() == null) {

                logAnalyticsEvent(BaseActivity.screenName,
                        getString(StringResourceIds.analytics_category_changePrepaid),
                        getString(StringResourceIds.analytics_dialog_changePrepaid_checkActive_noMessage));
                showChangePrepaidError(
                        RemoteSettings.getStandardError(
                                getString(StringResourceIds.restful_message_defaultError)));
                return;

            }

            // From here the process object is known to be non-null, so its getters can be called
            // directly.
            CheckActiveResponse.CheckActiveBusinessProcessResponse process =
                    response.getCheckActiveBusinessProcess();
            String isEligible = process.getIsEligible();
            String errorMessage = process.getResponseErrorMessage();

            // Only an isEligible of "Y" in any letter case continues; null, empty, "N" or any
            // other value is a refusal. A refusal that carries a server message shows that
            // message; one without shows the standard error. Each case is logged under its own
            // analytics action.
            if (!StringUtils.hasValue(isEligible) || !isEligible.equalsIgnoreCase("Y")) {

                if (StringUtils.hasValue(errorMessage)) {

                    logAnalyticsEvent(BaseActivity.screenName,
                            getString(StringResourceIds.analytics_category_changePrepaid),
                            getString(StringResourceIds.analytics_dialog_changePrepaid_checkActive_n_withMessage));
                    showChangePrepaidError(errorMessage);

                } else {

                    logAnalyticsEvent(BaseActivity.screenName,
                            getString(StringResourceIds.analytics_category_changePrepaid),
                            getString(StringResourceIds.analytics_dialog_changePrepaid_checkActive_n_withoutMessage));
                    showChangePrepaidError(
                            RemoteSettings.getStandardError(
                                    getString(StringResourceIds.restful_message_defaultError)));

                }

                return;

            }

            // Eligible: the Y condition is logged and the change-to-prepaid screen is opened
            // through openChangePrepaid.
            logAnalyticsEvent(BaseActivity.screenName,
                    getString(StringResourceIds.analytics_category_changePrepaid),
                    getString(StringResourceIds.analytics_condition_changePrepaid_checkActive_y));

            // Change Prepaid View
            openChangePrepaid();

        } catch (IllegalStateException e) {

            // An IllegalStateException from any step above is logged and the app is restarted
            // instead of the exception being rethrown.
            logException(e);
            restartApp();

        }

    }

    //endregion

    //region ChangeToPrepaid

    private boolean hasContractEndingSoon() {

        // Reports whether the cached account has a contract end date that, after the adjustments
        // below, is today or later. It returns false when no response is cached or the end date is
        // empty.
        boolean hasResult = false;

        // Get MyAccountResponse
        MyAccountResponse myAccountResponse = loadFromPreferences(
                getString(StringResourceIds.key_preferences_myAccountResponse),
                MyAccountResponse.class);
        if (myAccountResponse != null) {

            String contractEndDate = myAccountResponse.getContractEndDate();
            if (StringUtils.hasValue(contractEndDate)) {

                String format = getString(StringResourceIds.format_myAccount_contractEndDate);
                // The end date goes through DateUtils.getYesterdayDate and then
                // StringUtils.removeDots, using the contract-end-date format resource. Both checks
                // below use that same format.
                contractEndDate = DateUtils.getYesterdayDate(contractEndDate, format);
                contractEndDate = StringUtils.removeDots(contractEndDate);
                // Today's date comes from SydneyDateUtils first. The device clock, formatted in
                // the same pattern, is used only when that call returns no value.
                String todayDate = SydneyDateUtils.getMonthDayYear();
                if (!StringUtils.hasValue(todayDate)) {

                    todayDate = DateUtils.formatDate(new Date(), format);

                }

                // True when the adjusted end date equals today or DateUtils judges it a valid
                // future date against todayDate.
                if (DateUtils.isCurrentDate(format, contractEndDate)
                        || DateUtils.isValidFutureDate(format, contractEndDate, todayDate)) {

                    hasResult = true;

                }

            }

        }

        return hasResult;

    }

    /**
     * Reads the cached reminder text and reports whether the amount after its first colon is above
     * zero. Example: "Overdue: $12.50" splits into "Overdue" and " $12.50". Trimming and dropping
     * the leading dollar sign give "12.50", which parses to 12.5, so the result is true.
     */
    private boolean hasOverdueReminder() {

        boolean hasResult = false;

        // Get MyAccountResponse
        MyAccountResponse myAccountResponse = loadFromPreferences(
                getString(StringResourceIds.key_preferences_myAccountResponse),
                MyAccountResponse.class);
        if (myAccountResponse == null) {

            return hasResult;

        }

        String reminder = myAccountResponse.getReminder();

        // Text without a colon cannot hold an amount in this format, so false is returned before
        // splitting.
        if (!StringUtils.hasValue(reminder) || !reminder.contains(":")) {

            return hasResult;

        }

        // Split Overdue Reminder String
        String[] temp = reminder.split(":");
        // This check is needed because split drops trailing empty strings: "Overdue:" splits into
        // a single element.
        if (temp.length < 2) {

            return hasResult;

        }

        // Only the second piece is read; any text after a further colon is ignored.
        String reminderText = temp[1].trim();

        if (StringUtils.hasValue(reminderText) && reminderText.startsWith("$")) {

            reminderText = reminderText.substring(1);

        }

        // Display Overdue Reminder
        double reminderFloat = MoneyUtils.parseFloatSafe(reminderText);
        // Zero and negative amounts both count as no overdue balance.
        if (reminderFloat > 0.00) {

            hasResult = true;

        }

        return hasResult;

    }

    //endregion

    //region Cancel Service

    private MyAccountEtcService myAccountEtcService;
    /**
     * Same listener pattern as the check-active pair: onStart sets it to this activity, and the
     * connection callback attaches it.
     */
    private MyAccountEtcService.ResultListener myAccountEtcListener;
    private boolean isMyAccountEtcBound = false;

    /**
     * Single-button error alert under the cancel-service title.
     */
    private void showCancelServiceError(String errorMessage) {

        String tag = getString(StringResourceIds.dialog_tag_error);
        String title = getString(StringResourceIds.cancelService_title);
        String positiveLabel = getString(StringResourceIds.action_ok);

        // Showing an alert dialog
        showAlertDialog(tag, title, errorMessage, positiveLabel);

    }

    /**
     * Fetches early-termination information for cancel service from the subscription's ETC URL.
     * Every failed precondition routes into onResult with a null response, which both hides the
     * dialog and shows the standard error.
     */
    private void requestMyAccountEtc() {

        // The progress dialog is shown before the bound, URL and account checks. When a request
        // is sent, onResult hides it; otherwise onResult(null) does so here.
        showLoadingDialog();

        if (isMyAccountEtcBound) {

            if (myAccountEtcService != null) {

                // Set Listener
                if (myAccountEtcService.getListener() == null) {

                    myAccountEtcListener = this;
                    myAccountEtcService.setListener(this);

                }

                // Get My Account Etc
                ServiceListResponse.Subscriptions currentAccount = CommonActivity.selectedSubscription;

                if (currentAccount != null) {

                    // An empty ETC URL counts as a failed precondition, like a missing
                    // subscription.
                    if (StringUtils.hasValue(currentAccount.getEtcURL())) {

                        // The app API key resource becomes the whole query string: an ETC URL E
                        // and key text K give E?K.
                        String url = currentAccount.getEtcURL() + "?"
                                + getString(StringResourceIds.restfulService_apiKey_app);
                        myAccountEtcService.fetchAccount(url);
                        return;

                    }

                }

            }

        }

        // The cast selects the CancelServiceResponse overload. A bare null would be ambiguous
        // between the two onResult methods and would not compile.
        onResult((CancelServiceResponse) null);

    }

    /**
     * Binding callbacks for MyAccountEtcService, built the same way as checkActiveConnection.
     */
    private final ServiceConnection myAccountEtcConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            MyAccountEtcService.LocalBinder binder = (MyAccountEtcService.LocalBinder) service;
            myAccountEtcService = binder.getService();
            isMyAccountEtcBound = true;
            myAccountEtcService.setListener(myAccountEtcListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            isMyAccountEtcBound = false;
        }

    };

    /**
     * Handles the ETC result, whether it comes from the service or is the null passed by
     * requestMyAccountEtc on a failed precondition.
     */
    @Override
    public void onResult(CancelServiceResponse response) {

        dismissLoadingDialog();

        try {

            // A response counts as a success only when it carries a non-empty message; that
            // message is what the cancel-service screen receives.
            if (response == null || !StringUtils.hasValue(response.getMessage())) {

                logAnalyticsEvent(getString(StringResourceIds.analytics_screen_postpaid),
                        getString(StringResourceIds.analytics_category_cancelService),
                        getString(StringResourceIds.analytics_api_cancelService_earlyTerminationCharges_failed));
                showCancelServiceError(
                        RemoteSettings.getStandardError(
                                getString(StringResourceIds.restful_message_defaultError)));
                return;

            }

            logAnalyticsEvent(getString(StringResourceIds.analytics_screen_postpaid),
                    getString(StringResourceIds.analytics_category_cancelService),
                    getString(StringResourceIds.analytics_api_cancelService_earlyTerminationCharges_success));

            // Cancel Service View
            openCancelService(response.getMessage());

        } catch (IllegalStateException e) {

            // As with the check-active result, an IllegalStateException is logged and leads to an
            // app restart.
            logException(e);
            restartApp();

        }

    }

    //endregion

    public PaymentExtensionFailedDialog paymentExtensionDialog;

    //region Contract Expiry

    public void showContractExpiryDialog() {

        // Title and message come from ContractExpiryConfig, with the local string resources passed
        // as fallbacks. The dialog has upgrade and close buttons and carries the contract-expiry
        // tag.
        String tag = getString(StringResourceIds.myAccount_contractExpiry_tag);
        String title = ContractExpiryConfig.getPopupTitle(
                getString(StringResourceIds.myAccount_contractExpiry_title));
        String positiveLabel = getString(StringResourceIds.action_upgrade);
        String negativeLabel = getString(StringResourceIds.action_close);

        // Get Popup Message
        String message = ContractExpiryConfig.getPopupMessage(
                getString(StringResourceIds.myAccount_contractExpiry_popupMessage));

        // Showing an alert dialog
        showDoubleAlertDialogWithTag(tag, title, message, positiveLabel, negativeLabel);

    }

    /**
     * Starts UnreadMessageCountService with the saved support session id and the subscription's
     * unread-count URL as extras.
     */
    public void startUnreadMessageCountService() {

        String sessionId = getSessionId2();
        String url = "";

        // The URL stays empty when no subscription is selected or it has no unread-count URL.
        if (CommonActivity.selectedSubscription != null) {

            if (StringUtils.hasValue(CommonActivity.selectedSubscription.getUnreadMessageCountURL())) {

                url = CommonActivity.selectedSubscription.getUnreadMessageCountURL();

            }

        }

        // The service is started only when both the session id and the URL are non-empty;
        // otherwise the call does nothing.
        if (!StringUtils.hasValue(sessionId) || !StringUtils.hasValue(url)) {

            return;

        }

        Bundle extras = new Bundle();
        // These extra keys are literal strings, so the receiving service has to read exactly these
        // names.
        extras.putString("KEY_UNREADMESSAGECOUNT_URL", url);
        extras.putString("KEY_UNREADMESSAGECOUNT_SESSIONID", sessionId);

        Intent intent = new Intent(context, UnreadMessageCountService.class);
        intent.putExtras(extras);
        startService(intent);

    }

    //endregion

    //region Helper Methods

    public void checkCancelService() {

        // Postpaid accounts go through the cached-account check and the ETC request. Any other
        // account opens the cancel-service screen at once with an empty message.
        if (ProductsActivity.isPostpaid()) {

            checkMyAccountForCancelService();

        } else {

            openCancelService("");

        }

    }

    /**
     * Runs the change-to-prepaid gates in order: a cached account with a name, then the
     * restrict-active-contract setting together with a contract ending soon, then an overdue
     * reminder. The eligibility request is sent only when none of these blocks it.
     */
    public void checkChangePrepaid() {

        if (hasMyAccountName()) {

            // Because of short-circuit evaluation, the contract date is checked only when the
            // resolved setting equals 1. Any other value lets accounts with active contracts
            // through to the overdue check.
            if (ChangeToPrepaidConfig.resolveRestrictActiveContract(
                    getString(StringResourceIds.settings_restrictActiveContract))
                    == 1
                    && hasContractEndingSoon()) {

                // If there is contract end date, user cannot proceed with change to prepaid
                logAnalyticsEvent(BaseActivity.screenName,
                        getString(StringResourceIds.analytics_category_changePrepaid),
                        getString(StringResourceIds.analytics_dialog_changePrepaid_isContractEndDateLive));
                showChangePrepaidError(
                        getString(StringResourceIds.changePrepaid_message_contractEndDateLive));

            } else if (hasOverdueReminder()) {

                // If there is overdue reminder, user cannot proceed with change to prepaid
                logAnalyticsEvent(BaseActivity.screenName,
                        getString(StringResourceIds.analytics_category_changePrepaid),
                        getString(StringResourceIds.analytics_dialog_changePrepaid_isOverDueLive));
                showChangePrepaidError(getString(StringResourceIds.changePrepaid_message_overDueLive));

            } else {

                // Request Change to Prepaid Service
                requestCheckActiveService();

            }

        } else {

            // Without a cached account name, the user sees the account error dialog and a history
            // note records the failure with the phone number.
            showMyAccountErrorDialog(getString(StringResourceIds.changePrepaid_title),
                    getString(StringResourceIds.analytics_dialog_changeToPrepaidMyAccountResponseFailedPopup));
            addHistoryNote(
                    String.format(getString(StringResourceIds.addHistory_historyNote_changePrepaid_ifMyAccountError),
                            getMaskedPhoneNumber()));

        }

    }

    /**
     * Same account-name gate as checkChangePrepaid, but for cancel service; when it passes, the
     * ETC request is sent.
     */
    private void checkMyAccountForCancelService() {

        if (hasMyAccountName()) {

            requestMyAccountEtc();

        } else {

            showMyAccountErrorDialog(getString(StringResourceIds.cancelService_title),
                    getString(StringResourceIds.analytics_dialog_cancelMyServiceMyAccountResponseFailedPopup));
            addHistoryNote(String.format(getString(StringResourceIds.addHistory_historyNote_cancelService_ifMyAccountError),
                    getMaskedPhoneNumber()));

        }

    }

    /**
     * Returns the second-newest cached invoice, or null when fewer than two are cached. Example:
     * invoices A, B and C, from oldest to newest, are sorted to C, B, A, so B is returned.
     */
    private MyBillsResponse.Invoice getPreviousInvoice() {

        MyBillsResponse.Invoice previousInvoice = null;

        MyBillsResponse myBillsResponse = loadFromPreferences(
                getString(StringResourceIds.key_preferences_myBillsResponse),
                MyBillsResponse.class);

        // A null response, a null list or an empty list all give null without sorting.
        if (myBillsResponse != null && myBillsResponse.getInvoices() != null
                && !myBillsResponse.getInvoices().isEmpty()) {

            // With exactly one invoice there is no previous one, so null is returned;
            // isPreviousInvoicePaid then keeps its default of true.
            if (myBillsResponse.getInvoices().size() >= 2) {

                List<MyBillsResponse.Invoice> invoiceList = myBillsResponse.getInvoices();
                // sortInvoicesByDate reorders whatever list getInvoices returned and hands it back
                // newest first.
                invoiceList = sortInvoicesByDate(invoiceList);

                previousInvoice = invoiceList.get(1);

            }

        }

        return previousInvoice;

    }

    /**
     * Id of the newest cached invoice, or an empty string when there is none.
     * checkPaymentExtension treats the empty string as having no bill to extend.
     */
    public String getLatestInvoiceId() {

        String latestInvoiceId = "";

        MyBillsResponse.Invoice latestInvoice = getLatestInvoice();

        if (latestInvoice != null) {

            latestInvoiceId = latestInvoice.getId();

        }

        return latestInvoiceId;

    }

    /**
     * Returns the saved support session id, or an empty string when the preferences object or its
     * id is missing.
     */
    public String getSessionId2() {

        String sessionId = "";
        SupportPreferences supportPreferences = loadFromPreferences(
                getString(StringResourceIds.supportV2_key_preference),
                SupportPreferences.class);

        // A saved object whose id is empty still gives an empty string, the same as having nothing
        // saved.
        if (supportPreferences != null && StringUtils.hasValue(supportPreferences.getSessionId())) {

            sessionId = supportPreferences.getSessionId();

        }

        return sessionId;

    }

    /**
     * True when the saved support count is at least one; false when nothing is saved.
     */
    public boolean hasSessionCount() {

        boolean hasResult = false;
        SupportPreferences supportPreferences = loadFromPreferences(
                getString(StringResourceIds.supportV2_key_preference),
                SupportPreferences.class);

        if (supportPreferences != null) {

            if (supportPreferences.getCount() >= 1) {

                hasResult = true;

            }

        }

        return hasResult;

    }

    /**
     * True only when every link from the cached account down to the inclusions object is non-null;
     * the inclusions themselves are not inspected.
     */
    public boolean hasInclusions() {

        boolean hasResult = false;

        MyAccountResponse myAccountResponse = loadFromPreferences(
                getString(StringResourceIds.key_preferences_myAccountResponse),
                MyAccountResponse.class);

        if (myAccountResponse != null && myAccountResponse.getEntitlements() != null
                && myAccountResponse.getEntitlements().getDescriptionDetailsV2() != null
                && myAccountResponse.getEntitlements().getDescriptionDetailsV2().getInclusions() != null) {

            hasResult = true;

        }

        return hasResult;

    }

    /**
     * Scans the cached usage bars for one named "data", in any letter case, with a non-zero
     * remaining percentage. Any exception is logged and yields false.
     */
    public boolean hasDataUsageRemaining() {

        boolean hasResult = false;

        try {

            MyAccountResponse myAccountResponse = loadFromPreferences(
                    getString(StringResourceIds.key_preferences_myAccountResponse),
                    MyAccountResponse.class);

            // An account response without a name is treated as not loaded, the same test
            // hasMyAccountName uses.
            if (myAccountResponse == null || !StringUtils.hasValue(myAccountResponse.getName())) {

                return false;

            }

            if (myAccountResponse.getValues() == null || myAccountResponse.getValues().size() < 1) {

                return false;

            }

            for (UsageBar usageBar : myAccountResponse.getValues()) {

                String name = usageBar.getName();
                String percentageRemaining = usageBar.getPercentageRemaining();

                // Bars with another name, or with an empty percentage, are passed over.
                if (StringUtils.hasValue(name) && name.equalsIgnoreCase("data")
                        && StringUtils.hasValue(percentageRemaining)) {

                    // A data bar whose percentage is zero does not stop the scan, so a later data
                    // bar can still make the result true.
                    if (!StringUtils.isZeroAmount(percentageRemaining)) {

                        hasResult = true;
                        break;

                    }

                }

            }

        } catch (Exception e) {

            e.printStackTrace();
            logException(e);

        }

        return hasResult;

    }

    /**
     * Picks the postpaid or prepaid remaining-data account id from DataGiftingText, with resource
     * defaults. It then tests that account's whole-gigabyte balance with StringUtils.isZeroAmount.
     */
    public boolean hasGiftData() {

        boolean hasResult = false;

        try {

            String accountId;

            // Remaining Data
            if (ProductsActivity.isPostpaid()) {

                // Postpaid
                accountId = DataGiftingText.getRemainingDataAccountIdPostpaid(
                        getString(StringResourceIds.giftData_remainingDataAccountIdPostpaid));

            } else {

                // Prepaid
                accountId = DataGiftingText.getRemainingDataAccountIdPrepaid(
                        getString(StringResourceIds.giftData_remainingDataAccountIdPrepaid));

            }

            // The balance is already truncated to whole gigabytes, so 0.5 GB becomes 0 before the
            // zero test.
            int remainingData = getRemainingDataGbForAccount(accountId);

            if (!StringUtils.isZeroAmount(String.valueOf(remainingData))) {

                hasResult = true;

            }

        } catch (Exception e) {

            e.printStackTrace();
            logException(e);

        }

        return hasResult;

    }

    /**
     * True when a MyAccountResponse is cached with a non-empty name. Several gates in this class
     * use it as the sign that account data has loaded.
     */
    public boolean hasMyAccountName() {

        boolean hasResult = false;
        MyAccountResponse myAccountResponse = (MyAccountResponse) loadFromPreferences(
                getString(StringResourceIds.key_preferences_myAccountResponse),
                MyAccountResponse.class
        );

        if (myAccountResponse != null && StringUtils.hasValue(myAccountResponse.getName())) {

            hasResult = true;

        }

        return hasResult;

    }

    /**
     * Reads the first usage bar named "data" with non-empty text and takes the number before the
     * first space. MB and KB values are scaled to gigabytes and the result is truncated. Example:
     * "512 MB" gives 512 / 1024 = 0.5, returned as 0; "2.75 GB" is not scaled and returns 2. Text
     * without a space leaves the value at 0.
     */
    public int getRemainingDataGb() {

        int remainingDataGb = 0;

        try {

            MyAccountResponse myAccountResponse = (MyAccountResponse) loadFromPreferences(
                    getString(StringResourceIds.key_preferences_myAccountResponse),
                    MyAccountResponse.class
            );

            if (myAccountResponse == null || !StringUtils.hasValue(myAccountResponse.getName())) {

                return remainingDataGb;

            }

            if (myAccountResponse.getValues() == null || myAccountResponse.getValues().size() < 1) {

                return remainingDataGb;

            }

            // Get the Remaining Data
            for (UsageBar usageBar : myAccountResponse.getValues()) {

                String name = usageBar.getName();
                String materialIcon = usageBar.getText();

                // Bars with empty text are skipped, so the first data bar that has text decides
                // the result.
                if (StringUtils.hasValue(name) && name.equalsIgnoreCase("data")
                        && StringUtils.hasValue(materialIcon)) {

                    double dataGb = 0.00;

                    if (materialIcon.contains(" ")) {

                        // Only a split into exactly two parts applies the unit; any other shape
                        // keeps the first number unscaled.
                        String[] temp = materialIcon.split(" ");
                        dataGb = Double.parseDouble(temp[0]);

                        if (temp.length == 2) {

                            String typeGb = temp[1];
                            typeGb = typeGb.trim();

                            if (StringUtils.hasValue(typeGb)) {

                                if (typeGb.equalsIgnoreCase("MB")) {

                                    // One division by 1024 turns megabytes into gigabytes.
                                    dataGb = dataGb / 1024;

                                } else if (typeGb.equalsIgnoreCase("KB")) {

                                    dataGb = dataGb / 1024;
                                    dataGb = dataGb / 1024;

                                }

                            }

                        }

                    }

                    // X.XX GB
                    remainingDataGb = (int) dataGb;
                    // The first matching data bar ends the scan, even when its value is zero.
                    break;

                }

            }

        } catch (Exception e) {

            // A leading part that Double.parseDouble rejects ends up here; it is logged and the
            // method returns 0.
            e.printStackTrace();
            logException(e);

        }

        return remainingDataGb;

    }

    /**
     * Finds the account whose id equals accountId and converts its credit value from bytes to
     * whole gigabytes. Example: "3221225472" / 1024 / 1024 / 1024 = 3.0, returned as 3. It returns
     * 0 when nothing is cached, no account matches, accountId is empty or the value cannot be
     * parsed.
     */
    public int getRemainingDataGbForAccount(String accountId) {

        int remainingDataGb = 0;

        try {

            MyAccountResponse myAccountResponse = (MyAccountResponse) loadFromPreferences(
                    getString(StringResourceIds.key_preferences_myAccountResponse),
                    MyAccountResponse.class
            );

            if (myAccountResponse == null) {

                return remainingDataGb;

            }

            if (myAccountResponse.getAccounts() == null || myAccountResponse.getAccounts().size() < 1) {

                return remainingDataGb;

            }

            // Loop Accounts
            for (MyAccountResponse.Accounts account : myAccountResponse.getAccounts()) {

                // Accounts missing an id or a credit value are skipped before the id comparison.
                if (account != null && StringUtils.hasValue(account.getAccountId())
                        && StringUtils.hasValue(account.getCreditvalue())) {

                    // An empty accountId never matches, so the loop runs to the end and 0 is
                    // returned.
                    if (StringUtils.hasValue(accountId) && accountId.equals(account.getAccountId())) {

                        // The cast to int truncates, so any balance under one gigabyte becomes 0.
                        double dataGb = Double.parseDouble(account.getCreditvalue()) / 1024 / 1024 / 1024;

                        remainingDataGb = (int) dataGb;
                        break;

                    }

                }

            }

        } catch (Exception e) {

            e.printStackTrace();
            logException(e);

        }

        return remainingDataGb;

    }

    /**
     * Static counterpart of getMaskedPhoneNumber for the add-history URL; an empty result makes
     * addHistoryNote do nothing.
     */
    public static String getAddHistoryUrl() {

        String url = "";

        ServiceListResponse.Subscriptions currentAccount = CommonActivity.selectedSubscription;

        if (currentAccount != null) {

            if (StringUtils.hasValue(currentAccount.getAddHistoryURL())) {

                url = currentAccount.getAddHistoryURL();

            }

        }

        return url;

    }

    /**
     * Decides in two steps whether the cached account counts as having no contract. It returns
     * false when no named account is cached or when any exception occurs.
     */
    public boolean isNoContractAccount() {

        boolean hasResult = false;

        MyAccountResponse myAccountResponse = loadFromPreferences(
                getString(StringResourceIds.key_preferences_myAccountResponse),
                MyAccountResponse.class);
        if (myAccountResponse == null) {

            return hasResult;

        }

        if (!StringUtils.hasValue(myAccountResponse.getName())) {

            return hasResult;

        }

        try {

            // Step 1: Check Contract Period
            // Example: 0 months
            String contractPeriod = myAccountResponse.getContractPeriod();

            if (StringUtils.hasValue(contractPeriod)) {

                // Example: with a configured threshold of 1, a period of "0" gives 0 < 1, so the
                // account counts as no-contract and step 2 is skipped.
                int contractPeriod_int = MoneyUtils.parseIntSafe(contractPeriod, 0);
                int noContractForPeriod = ContractExpiryConfig.getNoContractForPeriod(
                        getString(StringResourceIds.myAccount_contractExpiry_noContractForPeriod));

                if (contractPeriod_int < noContractForPeriod) {

                    return true;

                }

            }

            // Step 2: Check accounts
            List<String> noContractForAccounts = ContractExpiryConfig.getNoContractForAccounts(
                    getResources().getStringArray(ArrayIds.contractExpiry_noContractForAccounts));

            // Step 2 runs only when step 1 did not return. With no cached accounts, the result is
            // false.
            if (myAccountResponse.getAccounts() == null || myAccountResponse.getAccounts().size() < 1) {

                return hasResult;

            }

            for (MyAccountResponse.Accounts account : myAccountResponse.getAccounts()) {

                if (account == null || !StringUtils.hasValue(account.getAccountId())) {

                    continue;

                }

                String accountId = account.getAccountId();

                // Any cached account whose id appears in the configured list marks the account as
                // no-contract. A null list from the config lookup never matches.
                if (noContractForAccounts != null && noContractForAccounts.contains(accountId)) {

                    hasResult = true;
                    break;

                }

            }

        } catch (Exception e) {

            e.printStackTrace();
            logException(e);

        }

        return hasResult;

    }

    /**
     * Starts at true and turns false only when all of the following hold: the
     * check-previous-invoice setting is 1; a previous invoice exists with an amount or a status;
     * its amount does not end in the credit marker resource; the amount is not exactly the
     * zero-with-dollar resource string; and its status is not the paid-status resource.
     */
    public boolean isPreviousInvoicePaid() {

        boolean hasResult = true;

        int checkPreviousInvoice = SettingsReader.getIntSetting(
                getString(StringResourceIds.settings_checkPreviousInvoice));
        MyBillsResponse.Invoice previousInvoice = getPreviousInvoice();

        // When the setting is anything other than 1, or fewer than two invoices are cached, the
        // previous invoice counts as paid.
        if (checkPreviousInvoice == 1 && previousInvoice != null && (StringUtils.hasValue(previousInvoice.getInvoiceAmount())
                || StringUtils.hasValue(previousInvoice.getPaymentStatus()))) {

            String invoiceAmount = previousInvoice.getInvoiceAmount();
            String paymentStatus = previousInvoice.getPaymentStatus();

            // The amount is upper-cased before the suffix test, so the credit marker resource has
            // to be upper case to match.
            if ((!StringUtils.hasValue(invoiceAmount) || !invoiceAmount.toUpperCase().endsWith(
                    getString(StringResourceIds.myBills_lastAmountEndsWith_CR)))
                    && !getString(StringResourceIds.myBills_lastAmountEndsWith_zeroWithDollar).equals(invoiceAmount)
                    && (!StringUtils.hasValue(paymentStatus)
                    || !paymentStatus.equalsIgnoreCase(
                    getString(StringResourceIds.payBill_paymentStatus)))) {

                hasResult = false;

            }

        }

        return hasResult;

    }

    /**
     * Builds the PIN-enabled history note from the username, the machine id, the device name and
     * the Android version. An empty username falls back to the saved login username, and an empty
     * url falls back to the subscription's add-history URL.
     */
    public void addPinEnabledHistoryNote(String url, String username, String machineId) {

        String notes = String.format(
                getString(StringResourceIds.addHistory_historyNote_setPin_enabled_success),
                !StringUtils.hasValue(username) ? getUsername() : username,
                machineId,
                DeviceUtils.getDeviceName(),
                DeviceUtils.getAndroidVersionName()
        );

        addHistoryNoteToUrl(notes, !StringUtils.hasValue(url) ? getAddHistoryUrl() : url);

    }

    /**
     * Finds the first error entry whose code equals errorCode ignoring case, or whose message text
     * appears inside message ignoring case. Returns null when no entry matches.
     */
    public SettingsResponse.PaymentExtension.ErrorFilterCanPaymentExtension
    findPaymentExtensionErrorEntry(String errorCode, String message) {

        boolean hasMatchFound = false;
        SettingsResponse.PaymentExtension.ErrorFilterCanPaymentExtension entry;
        String mErrorCode;
        String mErrorMessage;

        ArrayList<SettingsResponse.PaymentExtension.ErrorFilterCanPaymentExtension> errorEntries
                = SettingsReader.getPaymentExtensionErrorEntries();

        // When remote settings supply no entries, a list is built from three parallel string
        // arrays. Each index pairs a code, a message and a replacement, so the message and
        // replacement arrays need at least as many items as the code array.
        if (errorEntries == null || errorEntries.isEmpty()) {

            errorEntries = new ArrayList<>();

            String[] errorCodes = getResources().getStringArray(
                    ArrayIds.paymentExtensionEligible_errorCode);
            String[] errorMessages = getResources().getStringArray(
                    ArrayIds.paymentExtensionEligible_errorMessage);
            String[] errorReplacementMessages = getResources().getStringArray(
                    ArrayIds.paymentExtensionEligible_errorReplacementMessage);

            // Entries built from resources have no replacement link, so showPaymentExtensionError
            // uses an empty link for them.
            for (int i = 0; i < errorCodes.length; i++) {

                entry = new SettingsResponse.PaymentExtension.ErrorFilterCanPaymentExtension();
                entry.setErrorCode(errorCodes[i]);
                entry.setErrorMessage(errorMessages[i]);
                entry.setErrorReplacementMessage(errorReplacementMessages[i]);
                errorEntries.add(entry);

            }

        }

        for (SettingsResponse.PaymentExtension.ErrorFilterCanPaymentExtension mEntry : errorEntries) {

            mErrorCode = mEntry.getErrorCode();
            mErrorMessage = mEntry.getErrorMessage();

            // Example: an entry message of "not eligible" matches a server message "Account NOT
            // ELIGIBLE today", because both sides are lower-cased before the contains test. An
            // empty argument or entry field never matches on its side.
            if ((StringUtils.hasValue(errorCode) && StringUtils.hasValue(mErrorCode)
                    && errorCode.equalsIgnoreCase(mErrorCode))
                    || (StringUtils.hasValue(message) && StringUtils.hasValue(mErrorMessage)
                    && message.toLowerCase().contains(mErrorMessage.toLowerCase()))) {

                hasMatchFound = true;

            }

            // The first match in list order is returned, so remote entries earlier in the list
            // take precedence over later ones.
            if (hasMatchFound) {

                entry = mEntry;
                return entry;

            }

        }

        return null;

    }

    /**
     * Newest cached invoice after sorting, or null when no invoices are cached.
     */
    public MyBillsResponse.Invoice getLatestInvoice() {

        MyBillsResponse.Invoice latestInvoice = null;

        MyBillsResponse myBillsResponse = loadFromPreferences(
                getString(StringResourceIds.key_preferences_myBillsResponse),
                MyBillsResponse.class);

        if (myBillsResponse != null && myBillsResponse.getInvoices() != null
                && !myBillsResponse.getInvoices().isEmpty()) {

            List<MyBillsResponse.Invoice> invoiceList = myBillsResponse.getInvoices();
            invoiceList = sortInvoicesByDate(invoiceList);

            latestInvoice = invoiceList.get(0);

        }

        return latestInvoice;

    }

    /**
     * Chooses a plan icon by testing the lower-cased text for each configured plan name, in a
     * fixed order. The first name found wins. Postpaid and prepaid accounts use separate name
     * lists.
     */
    public void setPlanIcon(ImageView icon, String text) {

        Drawable iconDrawable = null;

        if (ProductsActivity.isPostpaid()) {

            // The resource names are compared against lower-cased text, so only resource values
            // written in lower case can match.
            if (text.toLowerCase().contains(
                    getString(StringResourceIds.planIcon_postpaid_simOnlyPlanName_d40))) {

                iconDrawable = ContextCompat.getDrawable(context, DrawableIds.ic_postpaid_simonly_d40);

            } else if (text.toLowerCase().contains(
                    getString(StringResourceIds.planIcon_postpaid_simOnlyPlanName_d50))) {

                iconDrawable = ContextCompat.getDrawable(context, DrawableIds.ic_postpaid_simonly_d50);

            } else if (text.toLowerCase().contains(
                    getString(StringResourceIds.planIcon_postpaid_simOnlyPlanName_d60))) {

                iconDrawable = ContextCompat.getDrawable(context, DrawableIds.ic_postpaid_simonly_d60);

            }

        } else {

            if (text.toLowerCase().contains(
                    getString(StringResourceIds.planIcon_prepaid_rechargedName_d25))) {

                iconDrawable = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_shortexpiry_d25);

            } else if (text.toLowerCase().contains(
                    getString(StringResourceIds.planIcon_prepaid_rechargedName_d30))) {

                iconDrawable = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_shortexpiry_d30);

            } else if (text.toLowerCase().contains(
                    getString(StringResourceIds.planIcon_prepaid_rechargedName_d35))) {

                iconDrawable = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_shortexpiry_d35);

            } else if (text.toLowerCase().contains(
                    getString(StringResourceIds.planIcon_prepaid_rechargedName_d100))) {

                iconDrawable = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_longexpiry_d100);

            } else if (text.toLowerCase().contains(
                    getString(StringResourceIds.planIcon_prepaid_rechargedName_d170))) {

                iconDrawable = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_longexpiry_d170);

            } else if (text.toLowerCase().contains(
                    getString(StringResourceIds.planIcon_prepaid_rechargedName_d220))) {

                iconDrawable = ContextCompat.getDrawable(context, DrawableIds.ic_prepaid_longexpiry_d220);

            }

        }

        // With no match, the ImageView keeps whatever image it already had.
        if (iconDrawable != null) {

            icon.setImageDrawable(iconDrawable);

        }

    }

    /**
     * Loads the support preferences, creating an empty object when none is saved, so fields other
     * than the session id keep their saved values. The id is then written back under the same key.
     */
    public void saveSessionId(String id) {

        SupportPreferences supportPreferences = loadFromPreferences(
                getString(StringResourceIds.supportV2_key_preference),
                SupportPreferences.class);

        if (supportPreferences == null) {

            supportPreferences = new SupportPreferences();

        }

        supportPreferences.setSessionId(id);
        saveToPreferences(
                getString(StringResourceIds.supportV2_key_preference),
                supportPreferences
        );

    }

    //endregion

    //region Activity Methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds all three services on every start. The two listener fields set before binding are what
     * the connection callbacks hand to their services.
     */
    @Override
    protected void onStart() {
        super.onStart();

        checkActiveListener = this;
        Intent checkActiveIntent = new Intent(context, CheckActiveService.class);
        bindService(checkActiveIntent, checkActiveConnection, Context.BIND_AUTO_CREATE);

        myAccountEtcListener = this;
        Intent myAccountEtcIntent = new Intent(context, MyAccountEtcService.class);
        bindService(myAccountEtcIntent, myAccountEtcConnection, Context.BIND_AUTO_CREATE);

        // The payment-extension listener field is not set here; requestCheckPaymentExtension
        // attaches this activity when the service has no listener.
        Intent paymentExtensionEligibleIntent = new Intent(context, PaymentExtensionEligibleService.class);
        bindService(paymentExtensionEligibleIntent, paymentExtensionConnection, Context.BIND_AUTO_CREATE);

    }

    /**
     * Each bound service has its listener cleared before unbinding, so the service no longer holds
     * this activity. The flags are reset by hand because unbinding does not call
     * onServiceDisconnected.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Guarded by the flag, so a service that never connected or already disconnected is not
        // touched.
        if (isCheckActiveBound) {

            checkActiveService.setListener(null);
            unbindService(checkActiveConnection);
            isCheckActiveBound = false;

        }

        if (isMyAccountEtcBound) {

            myAccountEtcService.setListener(null);
            unbindService(myAccountEtcConnection);
            isMyAccountEtcBound = false;

        }

        if (isPaymentExtensionBound) {

            paymentExtensionEligibleService.setListener(null);
            unbindService(paymentExtensionConnection);
            isPaymentExtensionBound = false;

        }

    }

    //endregion

    //region Common Methods

    /**
     * Append a history note to this account based on add history URL
     *
     * @param notes note to append
     */
    public void addHistoryNote(String notes) {

        // Skipped when the selected subscription has no add-history URL. Otherwise the note is
        // handed to AddHistoryService as an intent extra, and this call returns without waiting
        // for it.
        String url = getAddHistoryUrl();

        if (!StringUtils.hasValue(url)) {

            return;

        }

        Intent addHistoryIntent = new Intent(context, AddHistoryService.class);
        addHistoryIntent.putExtra(getString(StringResourceIds.addHistory_key_url), url);
        addHistoryIntent.putExtra(getString(StringResourceIds.addHistory_key_historyNote), notes);
        startService(addHistoryIntent);

    }

    /**
     * Append a history note to this account based on add history URL
     *
     * @param notes note to append
     * @param url   add history url
     */
    public void addHistoryNoteToUrl(String notes, String url) {

        // Same as addHistoryNote but with a URL supplied by the caller; an empty URL drops the
        // note.
        if (!StringUtils.hasValue(url)) {

            return;

        }

        Intent addHistoryIntent = new Intent(context, AddHistoryService.class);
        addHistoryIntent.putExtra(getString(StringResourceIds.addHistory_key_url), url);
        addHistoryIntent.putExtra(getString(StringResourceIds.addHistory_key_historyNote), notes);
        startService(addHistoryIntent);

    }

    /**
     * Logs a change-ownership login session, then opens the agreement screen with flag as an int
     * extra.
     */
    public void openChangeOwnershipAgreement(int flag) {

        logLoginSession("changeOwnership");

        Intent changeOwnershipIntent = new Intent(context, ChangeOwnershipAgreementActivity.class);
        changeOwnershipIntent.putExtra(
                getString(StringResourceIds.changeOwnership_key_customer), flag);
        startActivity(changeOwnershipIntent);

    }

    public void openPaymentExtension(PaymentExtensionEligibleResponse.Invoices invoice) {

        // Auto-login sessions get the restricted-login dialog instead of the screen.
        if (isAutoLogin()) {

            showRestrictedLoginDialog(BaseActivity.screenName,
                    getString(StringResourceIds.analytics_action_menu_settings_paymentExtension));

        } else {

            logLoginSession("paymentExtension");
            Gson gson = new Gson();
            // The invoice travels as a Gson JSON string extra, which the receiving screen has to
            // parse back into an invoice.
            String invoiceString = gson.toJson(invoice);

            Intent paymentExtensionIntent = new Intent(context, PaymentExtensionActivity.class);
            paymentExtensionIntent.putExtra(
                    getString(StringResourceIds.paymentExtension_key_invoice), invoiceString
            );
            // The screen is started for a result with request code 90, so results for that code
            // come back to onActivityResult of this activity.
            startActivityForResult(paymentExtensionIntent, 90);

        }

    }

    /**
     * Runs the post-update steps once per saved flag. The steps are to log the saved version
     * action, set the flag, post a user-update history note to versionUrl and mark the cloud
     * message token as not registered. The change-ownership alert check runs on every call,
     * whether or not those steps ran.
     */
    public void showVersionUpdatedNote(final String versionUrl) {

        // Get Shared Preferences
        final SharedPreferences sharedPreferences = getSharedPreferences(
                getString(StringResourceIds.analytics_versionPreference), MODE_PRIVATE);

        // Get values from shared preferences
        boolean hasVersionUpdatedDialogDisplayed = sharedPreferences.getBoolean(
                getString(StringResourceIds.analytics_key_versionUpdatedDialogDisplayed), false);
        String prefActionAfterUpdate = sharedPreferences.getString(
                getString(StringResourceIds.analytics_key_versionAction), "");

        // All three conditions must hold: the flag is still false, a version action is saved, and
        // the action starts with the configured prefix.
        if (!hasVersionUpdatedDialogDisplayed && StringUtils.hasValue(prefActionAfterUpdate)
                && prefActionAfterUpdate
                .startsWith(getString(StringResourceIds.login_versionUpdated_conditionStartWith))) {

            // Log Analytics Event Tracking for loginScreen
            logAnalyticsEvent(
                    getString(StringResourceIds.analytics_screen_loginScreen),
                    getString(StringResourceIds.analytics_category_appVersionInfo),
                    prefActionAfterUpdate);

            // Save versionUpdateDialogDisplayed to true
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The flag is written before the remaining steps, so a later call skips this block.
            editor.putBoolean(
                    getString(StringResourceIds.analytics_key_versionUpdatedDialogDisplayed), true);
            editor.apply();

            String tag = getString(StringResourceIds.dialog_tag_login_versionUpdated);
            String title = getString(StringResourceIds.login_versionUpdated_dialog_title);
            String message = getString(StringResourceIds.login_versionUpdated_dialog_message);
            String positiveLabel = getString(StringResourceIds.action_ok);

            // Add Note
            String notes = String.format(
                    getString(StringResourceIds.addHistory_historyNote_userUpdate),
                    getUsername(),
                    DeviceUtils.getAppVersion(),
                    DeviceUtils.getDeviceName(),
                    DeviceUtils.getAndroidVersionName(),
                    NetworkUtils.isWifiConnected(context) ? "Wi-Fi" : "4G"
            );

            // The note records the username, app version, device name, Android version, and
            // "Wi-Fi" or, for any other connection, "4G".
            if (StringUtils.hasValue(notes)) {

                addHistoryNoteToUrl(notes, versionUrl);

            }

            // Make Registered To False
            CloudMessageToken cloudMessageToken = loadFromPreferences(
                    "KEY_PREF_CLOUD_MESSAGE",
                    CloudMessageToken.class);
            // Only an existing token is changed; setRegisteredV7(false) is saved back under the
            // same literal key it was read from.
            if (cloudMessageToken != null) {

                cloudMessageToken.setRegisteredV7(false);
                saveToPreferences("KEY_PREF_CLOUD_MESSAGE", cloudMessageToken);

            }

        }

        noOpAction();

        // Show IncomingChangeOwnership Message
        showIncomingChangeOwnershipAlert();

    }

    /**
     * Construct Payment Extension Dialog and show.
     */
    public void showPaymentExtensionDialog(final String tag, final String title, final String message,
                                           final String hyperlink, final String positiveLabel,
                                           final String negativeLabel) {

        // The dialog is kept in paymentExtensionDialog so that onPositive and onNegative can reach
        // it afterwards.
        try {

            Bundle bundle = new Bundle();
            bundle.putString(getString(StringResourceIds.key_dialog_tag), tag);
            bundle.putString(getString(StringResourceIds.key_dialog_title), title);
            bundle.putString(getString(StringResourceIds.key_dialog_message), message);
            bundle.putString(getString(StringResourceIds.key_dialog_hyperlink), hyperlink);
            bundle.putString(getString(StringResourceIds.key_dialog_button_positive), positiveLabel);
            bundle.putString(getString(StringResourceIds.key_dialog_button_negative), negativeLabel);

            paymentExtensionDialog = new PaymentExtensionFailedDialog();
            // Not cancelable, so back presses and outside touches do not close it; one of its
            // buttons has to be pressed.
            paymentExtensionDialog.setCancelable(false);
            paymentExtensionDialog.setShowsDialog(true);
            paymentExtensionDialog.setArguments(bundle);
            // An exception while showing the dialog is only logged, and paymentExtensionDialog
            // still refers to the new instance.
            paymentExtensionDialog.show(getFragmentManager(), tag);

        } catch (Exception e) {

            logException(e);

        }

    }

    /**
     * Show MyAccount ETC alert with given message.
     */
    public void showMyAccountEtcAlert(final String message) {

        // Single-button alert under the ETC title with the given message.
        showAlertDialog(
                getString(StringResourceIds.dialog_tag_alert),
                getString(StringResourceIds.myAccount_etc_title),
                message,
                getString(StringResourceIds.action_ok)
        );

    }

    /**
     * Does nothing when no subscription is selected.
     */
    public void updateActionBarHeader() {

        ServiceListResponse.Subscriptions currentAccount = CommonActivity.selectedSubscription;

        if (currentAccount != null) {

            TextView title = findViewById(ResourceIds.textView_header_actionbar_title);
            TextView subTitle = findViewById(ResourceIds.textView_header_actionbar_subTitle);
            // Both header views take the theme text colour before any text is set.
            title.setTextColor(ThemeColors.getTextColor(context));
            subTitle.setTextColor(ThemeColors.getTextColor(context));

            String mSubTitle = currentAccount.getServiceNickname();
            String phoneNumber = PhoneUtils.formatPhoneNumber(
                    context, String.valueOf(currentAccount.getPhoneNumber())
            );

            // The title always shows the formatted phone number. The subtitle shows the nickname
            // and is hidden when the nickname is empty or equals the not-available text, ignoring
            // case.
            if (!StringUtils.hasValue(mSubTitle) || mSubTitle.equalsIgnoreCase(
                    getString(StringResourceIds.message_notAvailable))) {

                title.setText(phoneNumber);
                subTitle.setVisibility(View.GONE);

            } else {

                title.setText(phoneNumber);
                subTitle.setText(mSubTitle);
                subTitle.setVisibility(View.VISIBLE);

            }

        }

    }

    /**
     * Username from the saved successful-login request, normalised with normalizeToInternational,
     * or empty when nothing is saved.
     */
    public String getUsername() {

        String username = "";

        AutoLoginRequest loginRequest = loadFromPreferences(
                getString(StringResourceIds.key_preferences_login_succeed),
                AutoLoginRequest.class);

        if (loginRequest != null && StringUtils.hasValue(loginRequest.getUsername())) {

            username = PhoneUtils.normalizeToInternational(loginRequest.getUsername(), false);

        }

        return username;

    }

    /**
     * Returns the response's code when it is non-empty, otherwise defaultValue; a null response
     * also yields the default.
     */
    public String getValueOrDefault(ApiResponse response, String defaultValue) {

        if (response != null && StringUtils.hasValue(response.getCode())) {

            return response.getCode();

        } else {

            return defaultValue;

        }

    }

    /**
     * Sorts the given list in place by invoice date, oldest first, then reverses it so the newest
     * invoice comes first; the same list object is returned. Elements have to be
     * MyBillsResponse.Invoice, or the cast in compare throws.
     */
    public List sortInvoicesByDate(List list) {

        Collections.sort(list, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                return compareInvoices(
                        (MyBillsResponse.Invoice) o1,
                        (MyBillsResponse.Invoice) o2
                );
            }

            int compareInvoices(MyBillsResponse.Invoice invoice1, MyBillsResponse.Invoice invoice2) {

                try {

                    // Each date is formatted with formatTimestampSydney in the sort pattern, then
                    // parsed back with the same pattern and DateUtils.locale, giving Date values
                    // that compare by time.
                    String invoiceDate1 = DateUtils.formatTimestampSydney(
                            invoice1.getInvoiceDate(),
                            getString(StringResourceIds.format_invoice_sort)
                    );
                    String invoiceDate2 = DateUtils.formatTimestampSydney(
                            invoice2.getInvoiceDate(),
                            getString(StringResourceIds.format_invoice_sort)
                    );

                    DateFormat formatter = new SimpleDateFormat(
                            getString(StringResourceIds.format_invoice_sort),
                            DateUtils.locale
                    );
                    Date date1 = formatter.parse(invoiceDate1);
                    Date date2 = formatter.parse(invoiceDate2);

                    return date1.compareTo(date2);

                } catch (Exception e) {

                    e.printStackTrace();
                    logException(e);

                }

                // Any formatting or parsing failure makes the pair compare as equal.
                return 0;

            }

        });

        // Reversal turns ascending order into newest first. Because Collections.sort is stable,
        // invoices with equal dates also end up in reversed order.
        Collections.reverse(list);

        return list;

    }

    //endregion

    //region Payment Extension

    private PaymentExtensionEligibleService paymentExtensionEligibleService;
    /**
     * Set to this activity only inside requestCheckPaymentExtension; the connection callback
     * passes whatever it holds at that moment.
     */
    private PaymentExtensionEligibleService.PaymentExtensionEligibleListener paymentExtensionEligibleListener;
    private boolean isPaymentExtensionBound = false;

    /**
     * Tells the user that a previous invoice is unpaid. The message and link come from
     * SettingsReader, with resource fallbacks.
     */
    private void showPreviousInvoiceUnpaidAlert() {

        logAnalyticsEvent(BaseActivity.screenName,
                getString(StringResourceIds.analytics_category_paymentExtension),
                getString(StringResourceIds.analytics_action_paymentExtension_popupPreviousInvoiceUnpaidAlert));

        String tag = getString(StringResourceIds.dialog_tag_error);
        String title = getString(StringResourceIds.paymentExtension_title);
        String message = SettingsReader.getUnpaidAlertMessage(getString(StringResourceIds.paymentExtension_previousInvoiceUnpaidAlert));
        String hyperlink = SettingsReader.getUnpaidAlertLink(getString(StringResourceIds.paymentExtension_previousInvoiceUnpaidAlertLink));
        String positiveLabel = getString(StringResourceIds.action_ok);

        // When the message contains the literal REPLACE_LINK and the link is a valid URL, the
        // placeholder is swapped for the link and the two-button payment-extension dialog is
        // shown. Otherwise a plain alert shows the message unchanged.
        if (StringUtils.hasValue(message) && message.contains("REPLACE_LINK")
                && StringUtils.hasValue(hyperlink) && StringUtils.isValidUrl(hyperlink)) {

            message = message.replace("REPLACE_LINK", hyperlink);

            // Showing an alert dialog
            showPaymentExtensionDialog(tag, title, message, hyperlink,
                    positiveLabel, SettingsReader.getPaymentAssistanceLabel(
                            getString(StringResourceIds.action_paymentAssistance)));

        } else {

            showAlertDialog(tag, title, message, positiveLabel);

        }

        // The history note records the phone number and the message exactly as shown.
        addHistoryNote(
                String.format(getString(StringResourceIds.addHistory_historyNote_paymentExtensionEligibleFailed),
                        getMaskedPhoneNumber(),
                        message
                )
        );

    }

    /**
     * Chooses the error text for a failed eligibility check. Example: an entry with replacement
     * text "Call us at REPLACE_LINK" and a valid link L shows "Call us at L" with a
     * payment-assistance button. Without a valid link, the text, placeholder included, goes to a
     * plain alert.
     */
    private void showPaymentExtensionError(String errorCode, String errorMessage) {

        String eventAction;

        // Only a non-empty code is logged, and the code itself is used as the analytics action.
        if (StringUtils.hasValue(errorCode)) {

            eventAction = errorCode;
            logAnalyticsEvent(
                    getString(StringResourceIds.analytics_screen_postpaid),
                    getString(StringResourceIds.analytics_category_paymentExtension),
                    eventAction
            );

        }

        String tag = getString(StringResourceIds.dialog_tag_error);
        String title = getString(StringResourceIds.paymentExtension_title);
        String positiveLabel = getString(StringResourceIds.action_ok);

        String message = "";
        String hyperlink = "";

        SettingsResponse.PaymentExtension.ErrorFilterCanPaymentExtension entry
                = findPaymentExtensionErrorEntry(errorCode, errorMessage);

        // A matched entry supplies the replacement text and link. A matched entry with no
        // replacement text falls back to the standard error. An unmatched error uses the standard
        // error with no link, so the plain alert is shown.
        if (entry != null) {

            if (StringUtils.hasValue(entry.getErrorReplacementMessage())) {

                message = entry.getErrorReplacementMessage();

            } else {

                message = RemoteSettings.getStandardError(
                        getString(StringResourceIds.restful_message_defaultError));

            }

            if (StringUtils.hasValue(entry.getErrorReplacementMessageLink())) {

                hyperlink = entry.getErrorReplacementMessageLink();

            } else {

                hyperlink = "";

            }

        } else {

            message = RemoteSettings.getStandardError(
                    getString(StringResourceIds.restful_message_defaultError));

        }

        // Same placeholder rule as the unpaid alert: the link dialog is used only when the text
        // holds REPLACE_LINK and the link passes isValidUrl.
        if (StringUtils.hasValue(message) && message.contains("REPLACE_LINK")
                && StringUtils.hasValue(hyperlink) && StringUtils.isValidUrl(hyperlink)) {

            message = message.replace("REPLACE_LINK", hyperlink);

            // Showing an alert dialog
            showPaymentExtensionDialog(tag, title, message, hyperlink,
                    positiveLabel, SettingsReader.getPaymentAssistanceLabel(
                            getString(StringResourceIds.action_paymentAssistance)));

        } else {

            showAlertDialog(tag, title, message, positiveLabel);

        }

        // The note includes the error code only when there is one, and uses a separate format
        // string for that case.
        addHistoryNote(
                StringUtils.hasValue(errorCode) ?
                        String.format(
                                getString(StringResourceIds.addHistory_historyNote_paymentExtensionEligibleFailed_withErrorCode),
                                getMaskedPhoneNumber(),
                                errorCode,
                                message) :
                        String.format(
                                getString(StringResourceIds.addHistory_historyNote_paymentExtensionEligibleFailed),
                                getMaskedPhoneNumber(),
                                message
                        )
        );

    }

    /**
     * Sends the eligibility check for invoiceId to the subscription's payment-extension URL. A
     * failed precondition leads to the standard error through showPaymentExtensionError.
     */
    private void requestCheckPaymentExtension(String invoiceId) {

        // The progress dialog is shown before the bound, URL and account checks. When a request
        // is sent, onEligibilityResult hides it; otherwise onEligibilityResult(null, ...) does so here.
        showLoadingDialog();

        if (isPaymentExtensionBound) {

            if (paymentExtensionEligibleService != null) {

                // Set Listener
                if (paymentExtensionEligibleService.getListener() == null) {

                    paymentExtensionEligibleListener = this;
                    paymentExtensionEligibleService.setListener(this);

                }

                // Check Payment Extension Eligibility
                ServiceListResponse.Subscriptions currentAccount = CommonActivity.selectedSubscription;

                // The URL is read from the static selected subscription at request time, like the
                // other requests in this class.
                if (currentAccount != null) {

                    if (StringUtils.hasValue(currentAccount.getCanPaymentExtensionURL())) {

                        String url = currentAccount.getCanPaymentExtensionURL();
                        paymentExtensionEligibleService.checkEligibility(url, invoiceId);
                        return;

                    }

                }

            }

        }

        // With a null response, code and message, onEligibilityResult logs the eligibility-failed
        // action. findPaymentExtensionErrorEntry then finds no entry for empty arguments, so the
        // standard error is shown.
        onEligibilityResult(null, null, null);

    }

    /**
     * Binding callbacks for PaymentExtensionEligibleService, built the same way as the other two
     * connections.
     */
    private final ServiceConnection paymentExtensionConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            PaymentExtensionEligibleService.LocalBinder binder = (PaymentExtensionEligibleService.LocalBinder) service;
            paymentExtensionEligibleService = binder.getService();
            isPaymentExtensionBound = true;
            paymentExtensionEligibleService.setListener(paymentExtensionEligibleListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            isPaymentExtensionBound = false;
        }

    };

    /**
     * Entry point for payment extension. An unpaid previous invoice stops the flow with its own
     * alert; otherwise the newest invoice id is sent for an eligibility check.
     */
    public void checkPaymentExtension() {

        if (!isPreviousInvoicePaid()) {

            // Previous Invoice Unpaid
            showPreviousInvoiceUnpaidAlert();

        } else {

            String invoiceId = getLatestInvoiceId();

            // With no cached invoice, the user is told the last bill is already paid, and a
            // history note records that message.
            if (StringUtils.hasValue(invoiceId)) {

                // Request Eligibility
                requestCheckPaymentExtension(invoiceId);

            } else {

                logAnalyticsEvent(BaseActivity.screenName,
                        getString(StringResourceIds.analytics_category_paymentExtension),
                        getString(StringResourceIds.analytics_action_paymentExtension_popupNoBills));

                String tag = getString(StringResourceIds.dialog_tag_error);
                String title = getString(StringResourceIds.paymentExtension_title);
                String message = SettingsReader.getLastBillAlreadyPaidMessage(
                        getString(StringResourceIds.paymentExtension_popup_lastBillAmount_alreadyPaid));
                String positiveLabel = getString(StringResourceIds.action_ok);

                // Showing an alert dialog
                showAlertDialog(tag, title, message, positiveLabel);

                addHistoryNote(
                        String.format(getString(StringResourceIds.addHistory_historyNote_paymentExtensionEligibleFailed),
                                getMaskedPhoneNumber(),
                                message
                        )
                );

            }

        }

    }

    /**
     * Dismisses the dialog whose button was pressed, then turns off dialog mode on the stored
     * payment-extension dialog.
     */
    @Override
    public void onPositive(DialogFragment dialogFragment) {

        if (dialogFragment != null) {

            dialogFragment.dismiss();

        }

        DialogFragment dialog = paymentExtensionDialog;

        if (dialog != null) {

            dialog.setShowsDialog(false);

        }

    }

    /**
     * The negative button opens url with ACTION_VIEW. Nothing opens when dialogFragment is null,
     * but the stored dialog is still updated below.
     */
    @Override
    public void onNegative(DialogFragment dialogFragment, String url) {

        if (dialogFragment != null) {

            dialogFragment.dismiss();

            try {

                // When no installed app can handle the view intent, the store browser URL resource
                // is opened instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

            } catch (ActivityNotFoundException e) {

                // Fall back to the browser store page
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(StringResourceIds.settings_playStoreBrowserUrl))));

            }

        }

        DialogFragment dialog = paymentExtensionDialog;

        if (dialog != null) {

            dialog.setShowsDialog(false);

        }

    }

    /**
     * Handles the eligibility result from the service, or the all-null call made by
     * requestCheckPaymentExtension.
     */
    @Override
    public void onEligibilityResult(PaymentExtensionEligibleResponse response, String errorCode,
                                                 String errorMessage) {

        dismissLoadingDialog();

        try {

            // Parse Response
            if (response != null) {

                PaymentExtensionEligibleResponse.Invoices invoice = response.getInvoices();

                // A response counts as eligible only when its invoice has a non-empty id, number,
                // amount, due date and extended due date. Then the extension screen opens and a
                // success note is posted.
                if (invoice != null && StringUtils.hasValue(invoice.getId())
                        && StringUtils.hasValue(invoice.getInvoiceNumber())
                        && StringUtils.hasValue(invoice.getInvoiceAmount())
                        && StringUtils.hasValue(invoice.getDueDate())
                        && StringUtils.hasValue(invoice.getExtendedDueDate())) {

                    logAnalyticsEvent(
                            getString(StringResourceIds.analytics_screen_postpaid),
                            getString(StringResourceIds.analytics_category_paymentExtension),
                            getString(StringResourceIds.analytics_action_paymentExtensionEligible_canExtend_true));

                    // Payment Extension View
                    openPaymentExtension(invoice);

                    addHistoryNote(
                            String.format(getString(StringResourceIds.addHistory_historyNote_paymentExtensionEligibleSuccess),
                                    getMaskedPhoneNumber()
                            )
                    );

                } else {

                    // A response that fails the field test goes to showPaymentExtensionError with
                    // the service's code and message. It is logged under a different analytics
                    // action from a null response.
                    logAnalyticsEvent(
                            getString(StringResourceIds.analytics_screen_postpaid),
                            getString(StringResourceIds.analytics_category_paymentExtension),
                            getString(StringResourceIds.analytics_action_paymentExtensionEligible_canExtend_false));
                    showPaymentExtensionError(errorCode, errorMessage);

                }

            } else {

                logAnalyticsEvent(
                        getString(StringResourceIds.analytics_screen_postpaid),
                        getString(StringResourceIds.analytics_category_paymentExtension),
                        getString(StringResourceIds.analytics_action_paymentExtension_popupEligibleFailed));
                showPaymentExtensionError(errorCode, errorMessage);

            }

        } catch (IllegalStateException e) {

            // As in the other result handlers, an IllegalStateException is logged and leads to an
            // app restart.
            logException(e);
            restartApp();

        }

    }

    //endregion

}
