/*
 * Shared base for payment screens. handlePaymentResponse opens a web payment page when no
 * transaction details came back. When details are present, it may first load recharge history from
 * a bound RechargeHistoryService and then opens RechargePaymentActivity through onHistoryLoaded.
 * onStart binds that service and onStop clears its listener and unbinds, so refreshRechargeHistory
 * acts only between them. The static selectedPlan and pendingServiceAnalytics carry one-shot
 * values between screens and are cleared when consumed.
 */
package com.torvetor.connect.servicelist.views;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.fragment.app.DialogFragment;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.dialogs.AlertDoubleFragmentDialog;
import com.torvetor.connect.login.views.LoginControllerActivity;
import com.torvetor.connect.product.tabs.addons.models.RechargePaymentResponse;
import com.torvetor.connect.product.tabs.addons.services.RechargeHistoryService;
import com.torvetor.connect.product.tabs.mybills.models.RechargeHistoryResponse;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.resources.IntegerIds;
import app.resources.StringResourceIds;

import app.network.SessionState;

import service.requests.RequestService;

import config.SettingsReader;

import app.util.DateUtils;
import app.util.NotificationHelper;
import app.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PaymentControllerActivity
        extends LoginControllerActivity
        implements AlertDoubleFragmentDialog.AlertDoubleFragmentListener,
        RechargeHistoryService.HistoryListener {
    /**
     * Written into every bundle that onHistoryLoaded passes to the recharge payment screen.
     */
    public boolean addonsOnly = false;
    public static boolean unusedFlag;
    protected static boolean unusedProtectedFlag;
    /**
     * Static, so it is shared across screens. onHistoryLoaded consumes it and resets it to "" only
     * when the recent-recharge check actually runs.
     */
    public static String selectedPlan;
    /**
     * Sent once and cleared by sendPendingAnalytics.
     */
    public static String pendingServiceAnalytics;
    /**
     * Decides whether a successful payment logs the user out or returns RESULT_OK to the caller.
     */
    public static boolean singleLoginLogout;
    private RechargeHistoryService rechargeHistoryService;
    /**
     * Set to this activity in onStart before binding, so onServiceConnected registers it with the
     * service.
     */
    private RechargeHistoryService.HistoryListener rechargeHistoryListener;
    /**
     * True from onServiceConnected until onStop or onServiceDisconnected; it gates
     * refreshRechargeHistory.
     */
    private boolean serviceBound = false;
    public RequestService autoPayController = null;
    public DialogFragment alertDialog = null;

    static  {
        selectedPlan =  "";
        pendingServiceAnalytics =  "";
    }

    /**
     * Each timestamp is formatted with DateUtils.formatTimestampSydney and parsed back with the
     * same pattern, so ordering is only as precise as format_invoice_sort. Any failure counts as
     * equal (0), so the sort still completes.
     */
    private int compareRechargeDates(RechargeHistoryResponse.RechargeHistory recharge1, RechargeHistoryResponse.RechargeHistory recharge2) {
        try {
            String formatSort = this.getString(StringResourceIds.format_invoice_sort);
            String date1 = DateUtils.formatTimestampSydney(recharge1.getRechargeDate(), formatSort);
            String date2 = DateUtils.formatTimestampSydney(recharge2.getRechargeDate(), formatSort);
            DateFormat sdf = new SimpleDateFormat(formatSort, DateUtils.locale);
            Date d1 = sdf.parse(date1);
            Date d2 = sdf.parse(date2);
            return d1.compareTo(d2);
        }
        catch (Exception e) {
            e.printStackTrace();
            this.logException(e);
            return 0;
        }
    }

    private void openRechargePayment(Bundle bundle) {
        Intent intent = new Intent(this.context, RechargePaymentActivity.class);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 114);
    }

    /**
     * Sorts ascending by date and then reverses, leaving the newest recharge at index 0. The
     * caller's list is reordered in place and returned.
     */
    private List sortRechargeHistories(List rechargeHistories) {
        Collections.sort(rechargeHistories, (o1, o2) -> this.compareRechargeDates((RechargeHistoryResponse.RechargeHistory)o1, (RechargeHistoryResponse.RechargeHistory)o2));
        Collections.reverse(rechargeHistories);
        return rechargeHistories;
    }

    /**
     * With transaction details, the response is stored statically for RechargePaymentActivity. If
     * the setting recentRecharge_checkEnabled is 1, history is then loaded and the result arrives
     * later in onHistoryLoaded. Any other value calls onHistoryLoaded(null) at once, which opens
     * the payment screen with no restriction data.
     */
    public void handlePaymentResponse(RechargePaymentResponse rechargePayment) {
        try {
            if (rechargePayment != null) {
                boolean validResponse = rechargePayment.getTransactionDetails() != null;
                if (validResponse) {
                    RechargePaymentActivity.rechargeDetails = rechargePayment;
                    int recentCheckEnabled = SettingsReader.getSettingValue(this.getString(StringResourceIds.settings_recentRecharge_checkEnabled));
                    if (recentCheckEnabled == 1) {
                        this.refreshRechargeHistory();
                    } else {
                        this.onHistoryLoaded(null);
                    }
                } else {
                    // Without transaction details, the pay and callback URLs go to the web payment
                    // screen with an empty amount.
                    this.dismissLoadingDialog();
                    String payURL = rechargePayment.getPayURL();
                    String callbackURL = rechargePayment.getCallbackURL();
                    Bundle bundle = new Bundle();
                    bundle.putString(this.getString(StringResourceIds.key_recharge_payment_amount), "");
                    bundle.putString(this.getString(StringResourceIds.key_recharge_payment_payURL), payURL);
                    bundle.putString(this.getString(StringResourceIds.key_recharge_payment_callbackURL), callbackURL);
                    Intent intent = new Intent(this.context, RechargeWebPayActivity.class);
                    intent.putExtras(bundle);
                    this.startActivityForResult(intent, 114);
                }
            } else {
                this.dismissLoadingDialog();
            }
        }
        catch (IllegalStateException e) {
            this.logException(e);
            this.handleIllegalState();
        }
    }

    /**
     * Falls back to the link in the string resource unless the application settings supply a
     * non-empty auto-recharge terms URL.
     */
    public String getAutoRechargeTnCUrl() {
        String autoRechargeTnCUrl = this.getString(StringResourceIds.msg_autoRecharge_agreement_hyperlink);
        if (this.application != null) {
            SettingsResponse.AppSettings appSettings = this.application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getAutoRechargeTnCURL())) {
                autoRechargeTnCUrl = appSettings.getAutoRechargeTnCURL();
            }
        }
        return autoRechargeTnCUrl;
    }

    /**
     * Success with singleLoginLogout logs out. Success without it returns RESULT_OK (-1) and
     * finishes. Failure finishes without setting a result.
     */
    public void onPaymentResult(boolean success) {
        if (success) {
            if (singleLoginLogout) {
                this.logAnalyticsEvent(BaseActivity.screenName, this.getString(StringResourceIds.analytics_category_button), this.getString(StringResourceIds.analytics_action_button_activation_success_logout));
                this.logout("", true, 0);
            } else {
                this.logAnalyticsEvent(BaseActivity.screenName, this.getString(StringResourceIds.analytics_category_button), this.getString(StringResourceIds.analytics_action_button_activation_success_cancel));
                this.setResult(-1);
                this.finish();
            }
        } else {
            this.logAnalyticsEvent(BaseActivity.screenName, this.getString(StringResourceIds.analytics_category_button), this.getString(StringResourceIds.analytics_action_button_activation_failed_ok));
            this.finish();
        }
    }

    public void sendPendingAnalytics() {
        if (StringUtils.hasValue(pendingServiceAnalytics)) {
            this.logAnalyticsEvent(BaseActivity.screenName, this.getString(StringResourceIds.analytics_category_service), pendingServiceAnalytics);
            pendingServiceAnalytics = "";
        }
    }

    public void showDoubleButtonDialog(String tag, String title, String message, String button1, String button2) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(this.getString(StringResourceIds.key_dialog_title), title);
            bundle.putString(this.getString(StringResourceIds.key_dialog_message), message);
            bundle.putString(this.getString(StringResourceIds.key_dialog_button_positive), button1);
            bundle.putString(this.getString(StringResourceIds.key_dialog_button_negative), button2);
            this.alertDialog = new AlertDoubleFragmentDialog();
            // Non-cancelable, so only its buttons dismiss it. The fragment is kept in alertDialog,
            // and errors while showing it are only logged.
            this.alertDialog.setCancelable(false);
            this.alertDialog.setShowsDialog(true);
            this.alertDialog.setArguments(bundle);
            this.alertDialog.show(this.getSupportFragmentManager(), tag);
        }
        catch (Exception e) {
            this.logException(e);
        }
    }

    /**
     * Error alerts also post a notification with the given id and keep the caller's button text;
     * non-error alerts always use the Continue label. Other exceptions become an analytics event
     * instead of propagating.
     */
    public void showAlert(boolean isError, String tag, String title, String message, String buttonText, String notificationId) {
        try {
            if (isError) {
                NotificationHelper.showNotification(this.context, notificationId, message);
            }
            this.showAlertDialog(tag, title, message, isError ? buttonText : this.getString(StringResourceIds.action_continue));
        }
        catch (IllegalStateException e) {
            this.logException(e);
            this.handleIllegalState();
        }
        catch (Exception e) {
            new StringBuilder().append(this.getString(StringResourceIds.analytics_screen_application)).append(":showFragmentAlert");
            this.logAnalyticsEvent(BaseActivity.screenName, this.getString(StringResourceIds.analytics_screen_application), "CrashAvoided:showFragmentAlert");
        }
    }

    @Override
    public void onHistoryLoaded(RechargeHistoryResponse rechargeHistory) {
        this.dismissLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(this.getString(StringResourceIds.key_addons_only), this.addonsOnly);
        if (rechargeHistory != null && rechargeHistory.getRechargeHistories() != null && rechargeHistory.getRechargeHistories().size() >= 1) {
            List rechargeHistories = rechargeHistory.getRechargeHistories();
            rechargeHistories = this.sortRechargeHistories(rechargeHistories);
            RechargeHistoryResponse.RechargeHistory lastRecharge = (RechargeHistoryResponse.RechargeHistory)rechargeHistories.get(0);
            if (lastRecharge != null) {
                long rechargeDateMilli = lastRecharge.getRechargeDate();
                String formatTimestamp = this.getString(StringResourceIds.format_json_synced);
                String rechargeDate = DateUtils.formatTimestamp(rechargeDateMilli, formatTimestamp);
                if (DateUtils.isValidDate(formatTimestamp, rechargeDate)) {
                    // The resource integer is the default given to SettingsReader.getHoursValue,
                    // which returns the hours actually used in the check.
                    int hoursDiff = this.getResources().getInteger(IntegerIds.rechargePayment_lastPaymentHoursBetween);
                    int hours = SettingsReader.getHoursValue(hoursDiff);
                    // The restriction flag is the result of DateUtils.isLessThanHoursApart for the
                    // latest recharge date and those hours. It is sent together with that
                    // recharge's refill type as the restriction message.
                    boolean flag = DateUtils.isLessThanHoursApart(formatTimestamp, rechargeDate, hours);
                    String restrictions = lastRecharge.getRefillType();
                    bundle.putBoolean(this.getString(StringResourceIds.rechargePayment_key_restrictions), flag);
                    bundle.putString(this.getString(StringResourceIds.rechargePayment_key_restrictions_message), restrictions);
                    if (StringUtils.hasValue(selectedPlan)) {
                        bundle.putString(this.getString(StringResourceIds.rechargePayment_key_restrictions_selectedPlan), selectedPlan);
                        selectedPlan = "";
                    }
                }
            }
        }
        this.openRechargePayment(bundle);
    }

    @Override
    public void onPositiveClick6(DialogFragment dialog) {}

    @Override
    public void onAlertPositiveClick(android.app.DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag) && (
                    tag.equalsIgnoreCase(this.getString(StringResourceIds.dialog_tag_payBill_webPay)) || tag.equalsIgnoreCase(this.getString(StringResourceIds.dialog_tag_recharge_webPay)) || tag.equalsIgnoreCase(this.getString(StringResourceIds.dialog_tag_recharge_savedCard)) || tag.equalsIgnoreCase(this.getString(StringResourceIds.dialog_tag_autoRecharge)) || tag.equalsIgnoreCase(this.getString(StringResourceIds.dialog_tag_paymentOptions)))) {
                this.onPaymentResult(true);
            }
        }
        if (this.alertDialogFragment != null) {
            this.alertDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with this activity as its callback; onAutoPayContinue uses it.
        this.autoPayController = new RequestService(this, this.application, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.rechargeHistoryListener = this;
        Intent intent = new Intent(this.context, RechargeHistoryService.class);
        // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if needed. The connection
        // is reported asynchronously to serviceConnection.
        this.bindService(intent, this.serviceConnection, 1);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The listener is cleared before unbinding so the service stops calling back into a
        // stopped activity.
        if (this.serviceBound) {
            this.rechargeHistoryService.setListener(null);
            this.serviceBound = false;
        }
        this.unbindService(this.serviceConnection);
    }

    @Override
    public void onNegativeClick5(DialogFragment dialog) {}

    /**
     * Appends the app API key as a query parameter, using "&" when the URL already has a query and
     * "?" otherwise. For example, "/pay" becomes "/pay?" plus the key, and "/pay?a=1" becomes
     * "/pay?a=1&" plus the key.
     */
    public String appendApiKey(String url) {
        if (url.contains("?")) {
            url = url + "&" + this.getString(StringResourceIds.restfulService_apiKey_app);
        } else {
            url = url + "?" + this.getString(StringResourceIds.restfulService_apiKey_app);
        }
        return url;
    }

    public void onAutoPayContinue(String receiverStatus) {
        this.logAnalyticsEvent(BaseActivity.screenName, this.getString(StringResourceIds.analytics_category_button), this.getString(StringResourceIds.analytics_action_button_autoPay_continue));
        this.hideKeyboardFromFocus();
        // When offline, only the no-network dialog is shown. Otherwise the loading dialog stays
        // until autoPayController reports back.
        if (!SessionState.isNetworkAvailable()) {
            this.showNoNetworkDialog();
        } else {
            this.showLoadingDialog();
            this.autoPayController.requestStatus(receiverStatus);
        }
    }

    private final ServiceConnection serviceConnection = new ServiceConnection(){

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast relies on the service returning its LocalBinder from onBind.
            RechargeHistoryService.LocalBinder binder = (RechargeHistoryService.LocalBinder)service;
            PaymentControllerActivity.this.rechargeHistoryService = binder.getService();
            PaymentControllerActivity.this.serviceBound = true;
            PaymentControllerActivity.this.rechargeHistoryService.setListener(PaymentControllerActivity.this.rechargeHistoryListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the flag is cleared; the service reference stays, but refreshRechargeHistory
            // checks the flag first.
            PaymentControllerActivity.this.serviceBound = false;
        }
    };

    /**
     * If the service's listener was cleared, for example by onStop, this activity is attached
     * again before the load is requested. The result arrives through onHistoryLoaded, and nothing
     * happens while the service is not bound.
     */
    public void refreshRechargeHistory() {
        if (this.serviceBound && this.rechargeHistoryService != null) {
            if (this.rechargeHistoryService.getListener() == null) {
                this.rechargeHistoryListener = this;
                this.rechargeHistoryService.setListener(this);
            }
            this.rechargeHistoryService.loadRechargeHistory();
        }
    }

}
