/*
 * Runs a web payment page for a recharge or add-on purchase, then checks the payment status and
 * reports the result. onCreate reads the amount, pay URL, callback URL and three flags from the
 * intent extras, then loads the pay page into a WebView. The inner WebViewClient watches visited
 * and loaded URLs; when one matches the web-pay done pattern, it hides the page and requests the
 * status of callbackUrl after a 3-second delay. onResponse branches on the shared static
 * PaymentControllerActivity.unusedProtectedFlag: it either reports an auto-recharge outcome or
 * passes the card data to showCardDetails, which may submit a saved-card token through
 * payWithSavedCard. onError reports the failure, or polls again when the error body carries a
 * payment-delay marker.
 */
package com.torvetor.connect.servicelist.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.tabs.addons.models.RechargeWebPayStatusResponse;
import com.torvetor.connect.product.tabs.addons.views.RechargePaymentFragment;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.MessageResponse;
import app.network.SessionState;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import formatting.MessageFormatter;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.StringUtils;

import selranix.UrlDecorator;
import selranix.SelraNixUtils;

/**
 * Listens for both kinds of reply handled here (a web-pay status and a MessageResponse) and for
 * clicks on the Done button, the header back image and the save-card checkbox.
 */
public class RechargeWebPayActivity extends PaymentControllerActivity
        implements ResponseListener, View.OnClickListener {

    /**
     * Card summary views, found in onCreate and filled by showCardDetails only in its manual-save
     * branch.
     */
    private TextView cardTypeText;
    private TextView cardNumberText;
    private TextView expiryDateText;
    /**
     * Holds the payment page; every success branch of showCardDetails hides it.
     */
    private LinearLayout paymentContainer;
    private LinearLayout expiryDateLayout;
    private CheckBox savedCardCheckBox;
    /**
     * Made visible only when the card summary is shown for the user to confirm with Done.
     */
    private ScrollView cardDetailsScroll;

    /**
     * Read from the intent extras; showCardDetails resets it to false when it acts on it, so a
     * later status reply cannot submit the autopay token again.
     */
    private boolean autoRechargeChecked = false;
    private boolean addonsAllowCardSaving = false;
    /**
     * Set when the payment is for add-ons only; it switches push titles to the add-on purchase
     * title and adds an extra analytics event on every result dialog.
     */
    private boolean addonsOnly = false;

    /**
     * Stays empty when the extra is absent, and then pollPaymentStatus does nothing at all: no
     * loading dialog and no request.
     */
    private String callbackUrl = "";
    /**
     * Both tokens stay empty until showCardDetails copies them from a status reply with card
     * digits; the Done button sends saveCardToken and the auto-recharge path sends
     * saveAutopayToken.
     */
    private String saveCardToken = "";
    private String saveAutopayToken = "";

    /**
     * Submits the given card token through autoPayController.requestPlanChange. When offline it
     * shows the no-network dialog and sends nothing. The loading dialog it shows is dismissed by
     * onResponse or onError.
     */
    private void payWithSavedCard(String responseModel) {
        logAnalyticsEvent(BaseActivity.screenName,
                getString(StringResourceIds.analytics_category_button),
                getString(StringResourceIds.analytics_action_button_savedCard_done));
        hideKeyboardFromFocus();

        if (SessionState.isNetworkAvailable()) {
            showLoadingDialog();
            autoPayController.requestPlanChange(responseModel);
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Polls only when CommonActivity.selectedSubscription is set. Otherwise nothing is requested,
     * and the page that checkCallbackUrl hid is not shown again by this method.
     */
    private void checkPaymentStatus() {
        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                pollPaymentStatus();
            } else {
                showNoNetworkDialog();
            }
        }
    }

    /**
     * Posts the status request 3000 ms later on a Handler bound to the calling thread's looper.
     * callbackUrl is read when the Runnable runs, not when it is posted. Each call from onError
     * queues one more request, so polling goes on while error replies keep carrying the delay
     * marker.
     */
    private void pollPaymentStatus() {
        if (StringUtils.hasValue(callbackUrl)) {
            showLoadingDialog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoPayController.requestAddonDetails(callbackUrl);
                }
            }, 3000);
        }
    }

    private void showAutoRechargeResult(boolean success, String message, String paymentMode) {
        // The shared flag is cleared before the dialog, so any later status reply takes the
        // non-auto-recharge path in onResponse and onError.
        PaymentControllerActivity.unusedProtectedFlag = false;

        String tag = getString(StringResourceIds.dialog_tag_autoRecharge);
        String title = getString(StringResourceIds.lbl_autoRecharge);
        String actionLabel = getString(StringResourceIds.action_done);
        String pushNotificationTitle = getString(StringResourceIds.pushNotification_title_recharge);

        // The add-on analytics action logged here is the same one logged in the other dialog
        // methods, whether the result is success or failure.
        if (addonsOnly) {
            logAnalyticsEvent(BaseActivity.screenName,
                    getString(StringResourceIds.analytics_category_service),
                    getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success));
            pushNotificationTitle = getString(StringResourceIds.pushNotification_title_addonPurchase);
        }

        showAlert(success, tag, title, message, actionLabel, pushNotificationTitle);

        // Only failures get a history note here, with paymentMode as the last format argument; the
        // auto-recharge success note is written in onResponse before this method is called.
        if (!success) {
            String serviceNumber = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
            addHistoryNote(String.format(
                    getString(StringResourceIds.addHistory_historyNote_prepaidRechargeError),
                    AddHistoryControllerActivity.getMaskedPhoneNumber(),
                    title.toLowerCase(),
                    serviceNumber,
                    getString(StringResourceIds.addHistory_historyNote_paymentModeNew),
                    paymentMode));
        }
    }

    /**
     * Failure dialog under the saved-card dialog tag; unlike showAutoRechargeResult, it leaves the
     * static flags unchanged and writes no history note.
     */
    private void showSaveCardFailure(String message) {
        logAnalyticsEvent(BaseActivity.screenName,
                getString(StringResourceIds.analytics_category_service),
                getString(StringResourceIds.analytics_action_service_recharge_saveCard_failed));

        String tag = getString(StringResourceIds.dialog_tag_recharge_savedCard);
        String title = getString(StringResourceIds.lbl_recharge_payment);
        String actionLabel = getString(StringResourceIds.action_done);
        String pushNotificationTitle = getString(StringResourceIds.pushNotification_title_recharge);

        if (addonsOnly) {
            logAnalyticsEvent(BaseActivity.screenName,
                    getString(StringResourceIds.analytics_category_service),
                    getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success));
            pushNotificationTitle = getString(StringResourceIds.pushNotification_title_addonPurchase);
        }

        showAlert(false, tag, title, message, actionLabel, pushNotificationTitle);
    }

    /**
     * Used both for an add-on purchase that needs no card saving (from showCardDetails) and for a
     * successful save-card reply (from onResponse).
     */
    private void showSaveCardSuccess(String message) {
        logAnalyticsEvent(BaseActivity.screenName,
                getString(StringResourceIds.analytics_category_service),
                getString(StringResourceIds.analytics_action_service_recharge_saveCard_success));

        // Both shared static flags are cleared before the dialog, so the next status reply is
        // treated as a plain recharge.
        PaymentControllerActivity.unusedFlag = false;
        PaymentControllerActivity.unusedProtectedFlag = false;

        String tag = getString(StringResourceIds.dialog_tag_recharge_savedCard);
        String title = getString(StringResourceIds.lbl_recharge_payment);
        String actionLabel = getString(StringResourceIds.action_done);
        String pushNotificationTitle = getString(StringResourceIds.pushNotification_title_recharge);

        if (addonsOnly) {
            logAnalyticsEvent(BaseActivity.screenName,
                    getString(StringResourceIds.analytics_category_service),
                    getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success));
            pushNotificationTitle = getString(StringResourceIds.pushNotification_title_addonPurchase);
        }

        showAlert(true, tag, title, message, actionLabel, pushNotificationTitle);
    }

    /**
     * Dismisses the loading dialog first, even for a null reply or a reply with no model. The two
     * model types are checked by separate ifs, one after the other.
     */
    @Override
    public void onResponse(ApiResponse response) {
        dismissLoadingDialog();

        if (response != null && response.getResponseModel() != null) {
            Object responseModel = response.getResponseModel();

            if (responseModel instanceof RechargeWebPayStatusResponse) {
                RechargeWebPayStatusResponse statusResponse =
                        (RechargeWebPayStatusResponse) ((ApiResponse) response).getResponseModel();

                // The auto-recharge mode comes from the shared static flag, not from anything in
                // this reply.
                boolean isAutoRecharge = PaymentControllerActivity.unusedProtectedFlag;
                boolean isSuccess = false;
                String message;
                // For auto-recharge, success means the reply carries non-empty last card digits;
                // anything else takes the failure branch with the reply's formatted message.
                if (isAutoRecharge) {
                    if (statusResponse != null && StringUtils.hasValue(statusResponse.getLastDigit())) {
                        isSuccess = true;
                        logAnalyticsEvent(BaseActivity.screenName,
                                getString(StringResourceIds.analytics_category_service),
                                getString(StringResourceIds.analytics_action_service_autoRecharge_iframe_success));
                        message = getString(StringResourceIds.msg_autoRecharge_success);
                        String serviceNumber = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                        addHistoryNote(String.format(
                                getString(StringResourceIds.addHistory_historyNote_prepaidRechargeSuccess),
                                AddHistoryControllerActivity.getMaskedPhoneNumber(),
                                getString(StringResourceIds.lbl_autoRecharge).toLowerCase(),
                                serviceNumber,
                                getString(StringResourceIds.addHistory_historyNote_paymentModeNew)));
                        logAnalyticsEvent(BaseActivity.screenName,
                                getString(StringResourceIds.analytics_category_service),
                                getString(StringResourceIds.analytics_action_service_autoRecharge_iframe_success)
                                        + "-" + serviceNumber);
                    } else {
                        logAnalyticsEvent(BaseActivity.screenName,
                                getString(StringResourceIds.analytics_category_service),
                                getString(StringResourceIds.analytics_action_service_autoRecharge_iframe_failed));
                        message = statusResponse.getMessage();
                        message = MessageFormatter.formatMessage(message);
                    }

                    // The third argument comes from getValueOrDefault with the message as its
                    // fallback. It ends up only in the failure history note.
                    showAutoRechargeResult(isSuccess, message, getValueOrDefault(response, message));
                } else {
                    // A plain recharge reply goes to showCardDetails whether or not it carries
                    // card digits; that method picks the success or failure display, and the block
                    // below adds the failure history note.
                    sendPendingAnalytics();
                    showCardDetails(statusResponse);
                }

                // Runs only for a failed regular recharge; showAutoRechargeResult notes an
                // auto-recharge failure. errorCode stays empty when the response carries none.
                if (statusResponse != null && !isAutoRecharge
                        && !StringUtils.hasValue(statusResponse.getLastDigit())) {
                    String errorCode = "";
                    if (StringUtils.hasValue(statusResponse.getError())) {
                        errorCode = statusResponse.getError();
                    }
                    String errorMessage = statusResponse.getMessage();
                    errorMessage = MessageFormatter.formatMessage(errorMessage);

                    // Because isAutoRecharge is false inside this block, paymentType always
                    // resolves to the recharge-payment label.
                    String paymentType = isAutoRecharge ?
                            getString(StringResourceIds.lbl_autoRecharge) :
                            getString(StringResourceIds.lbl_recharge_payment);
                    // Built as code label + errorCode + message label + formatted message; with no
                    // error in the reply the code part is empty, giving the code label followed
                    // directly by the message label.
                    String paymentStatus = getString(StringResourceIds.addHistory_historyNote_webPayErrorCode)
                            + errorCode
                            + getString(StringResourceIds.addHistory_historyNote_webPayErrorMessage)
                            + errorMessage;

                    String serviceNumber = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                    addHistoryNote(String.format(
                            getString(StringResourceIds.addHistory_historyNote_prepaidRechargeError),
                            AddHistoryControllerActivity.getMaskedPhoneNumber(),
                            paymentType.toLowerCase(),
                            serviceNumber,
                            getString(StringResourceIds.addHistory_historyNote_paymentModeNew),
                            paymentStatus));
                }
            }

            // A MessageResponse is treated as a successful save-card reply: a success dialog with
            // its message, then a save-card history note.
            if (responseModel instanceof MessageResponse) {
                showSaveCardSuccess(((MessageResponse) response.getResponseModel()).getMessage());
                addHistoryNote(String.format(
                        getString(StringResourceIds.addHistory_historyNote_prepaidRechargeSaveCardSuccess),
                        AddHistoryControllerActivity.getMaskedPhoneNumber()));
            }
        }
    }

    /**
     * Dismisses the loading dialog, then checks whether the error body names a payment-status
     * delay.
     */
    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();

        String errorBody = response.getBody();

        // Failure is reported when the body is null, empty, or contains neither the delay code nor
        // the delay message string. For example, a body containing the delay code skips this block
        // and polls again 3 seconds later.
        if (errorBody == null || errorBody.isEmpty() ||
                !(errorBody.contains(getString(StringResourceIds.webPay_paymentStatusDelay_code)) ||
                        errorBody.contains(getString(StringResourceIds.webPay_paymentStatusDelay_message)))) {

            boolean isAutoRecharge = PaymentControllerActivity.unusedProtectedFlag;
            if (isAutoRecharge) {
                logAnalyticsEvent(BaseActivity.screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_autoRecharge_iframe_failed));

                // The raw error body serves as the dialog message; getValueOrDefault falls back to
                // it for the payment-mode argument.
                showAutoRechargeResult(false, errorBody, getValueOrDefault(response, errorBody));

            } else {
                logAnalyticsEvent(BaseActivity.screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_recharge_autoRecharge_iframe_failed));

                // In the non-auto-recharge case the failure dialog uses the web-pay dialog tag and
                // shows the raw error body as its message.
                String tag = getString(StringResourceIds.dialog_tag_recharge_webPay);
                String title = getString(StringResourceIds.lbl_recharge_payment);
                String actionLabel = getString(StringResourceIds.action_done);
                String pushNotificationTitle = getString(StringResourceIds.pushNotification_title_recharge);

                if (addonsOnly) {
                    logAnalyticsEvent(BaseActivity.screenName,
                            getString(StringResourceIds.analytics_category_service),
                            getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success));
                    pushNotificationTitle = getString(StringResourceIds.pushNotification_title_addonPurchase);
                }

                showAlert(false, tag, title, errorBody, actionLabel, pushNotificationTitle);

                String serviceNumber = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                // The last format argument comes from getValueOrDefault with the error body as
                // fallback, matching what the auto-recharge path passes to showAutoRechargeResult.
                addHistoryNote(String.format(
                        getString(StringResourceIds.addHistory_historyNote_prepaidRechargeError),
                        AddHistoryControllerActivity.getMaskedPhoneNumber(),
                        title.toLowerCase(),
                        serviceNumber,
                        getString(StringResourceIds.addHistory_historyNote_paymentModeNew),
                        getValueOrDefault(response, errorBody)));
            }
        } else {
            pollPaymentStatus();
        }
    }

    /**
     * With card digits present, there are three outcomes. If auto-recharge was requested, the
     * autopay token is submitted at once. For add-ons without card saving, a success dialog is
     * shown directly. Otherwise the card summary is shown and the flow waits for Done. Without
     * digits, a failure dialog is shown.
     */
    public void showCardDetails(RechargeWebPayStatusResponse statusResponse) {
        if (statusResponse != null && StringUtils.hasValue(statusResponse.getLastDigit())) {
            String cardType = statusResponse.getCardSchema();
            // The card label is followed by the last digits, for example the label then "1234".
            String cardNumber = getString(StringResourceIds.recharge_lbl_cardSchema)
                    + statusResponse.getLastDigit();
            // Tokens are captured before branching, so the Done button can send saveCardToken
            // later.
            saveCardToken = statusResponse.getSaveCard();
            saveAutopayToken = statusResponse.getSaveautopayCard();

            String expiryDate = "";
            if (StringUtils.hasValue(statusResponse.getExpiryMonth())
                    && StringUtils.hasValue(statusResponse.getExpiryYear())) {
                expiryDate = statusResponse.getExpiryMonth() + "/"
                        + statusResponse.getExpiryYear();
            }

            if (autoRechargeChecked) {
                logAnalyticsEvent(BaseActivity.screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_recharge_autoRecharge_iframe_success));
                // Cleared before the token is sent, so this branch runs at most once per extras
                // value.
                autoRechargeChecked = false;
                paymentContainer.setVisibility(View.GONE);

                payWithSavedCard(saveAutopayToken);

            } else {
                if (addonsOnly && !addonsAllowCardSaving) {
                    logAnalyticsEvent(BaseActivity.screenName,
                            getString(StringResourceIds.analytics_category_service),
                            getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success));

                    paymentContainer.setVisibility(View.GONE);
                    // The add-on case needs no card confirmation, so it goes straight to the
                    // success dialog and skips the card summary.
                    showSaveCardSuccess(getString(StringResourceIds.msg_dialog_recharge_webPay));

                } else {
                    logAnalyticsEvent(BaseActivity.screenName,
                            getString(StringResourceIds.analytics_category_service),
                            getString(StringResourceIds.analytics_action_service_recharge_iframe_success));

                    cardTypeText.setText(cardType);
                    cardNumberText.setText(cardNumber);

                    if (StringUtils.hasValue(expiryDate)) {
                        expiryDateText.setText(expiryDate);
                    } else {
                        expiryDateLayout.setVisibility(View.GONE);
                    }

                    // The page is swapped for the card summary; the user then confirms with Done,
                    // handled in onClick.
                    paymentContainer.setVisibility(View.GONE);
                    cardDetailsScroll.setVisibility(View.VISIBLE);

                    String serviceNumber = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                    addHistoryNote(String.format(
                            getString(StringResourceIds.addHistory_historyNote_prepaidRechargeSuccess),
                            AddHistoryControllerActivity.getMaskedPhoneNumber(),
                            getString(StringResourceIds.lbl_recharge_payment).toLowerCase(),
                            serviceNumber,
                            getString(StringResourceIds.addHistory_historyNote_paymentModeNew)));
                    logAnalyticsEvent(BaseActivity.screenName,
                            getString(StringResourceIds.analytics_category_service),
                            getString(StringResourceIds.analytics_action_service_recharge_iframe_success)
                                    + "-" + serviceNumber);
                }

            }
        } else {
            // Reached when the reply has no last card digits; it shows the reply's formatted
            // message in the save-card failure dialog.
            logAnalyticsEvent(BaseActivity.screenName,
                    getString(StringResourceIds.analytics_category_service),
                    getString(StringResourceIds.analytics_action_service_recharge_iframe_failed));
            String message = statusResponse.getMessage();
            message = MessageFormatter.formatMessage(message);
            showSaveCardFailure(message);
        }
    }

    /**
     * For request code 114 with RESULT_OK, passes that result to the caller and closes; any other
     * result leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 114 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode);
            finish();
        }
    }

    /**
     * ClickTracer enter and exit are paired through try/finally, so exit runs even if handling
     * throws. The checkbox is also registered with this listener, but its id matches neither
     * branch, so a checkbox click does nothing beyond the tracing.
     */
    @Override
    public void onClick(View v) {
        ClickTracer.onClickEnter(v);
        try {
            int id = v.getId();

            if (id == ResourceIds.button_recharge_savedCard_done) {
                String paymentScreen = BaseActivity.screenName +
                        getString(StringResourceIds.analytics_screen_credit_card_entry);
                logScreenLaunch(paymentScreen);
                logAnalyticsEvent(paymentScreen,
                        getString(StringResourceIds.analytics_category_button),
                        getString(StringResourceIds.analytics_action_button_makePayment));


                // if the checkbox is not checked, don't save card
                if (savedCardCheckBox.isChecked()) {
                    payWithSavedCard(saveCardToken);
                } else {
                    onPaymentResult(true);
                }
            } else if (id == ResourceIds.imageView_header_back) {
                finish();
            }

        } finally {
            ClickTracer.onClickExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = LayoutIds.activity_recharge_webpay;
        if (ThemeColors.isDarkTheme()) {
            layoutId = LayoutIds.activity_recharge_webpay_dark;
        }
        setContentView(layoutId);

        String title = getString(StringResourceIds.lbl_recharge_payment);
        setHeaderTitle(title, true);

        TextView amountPaying = (TextView) findViewById(
                ResourceIds.textView_rechargePayment_amountPaying);
        WebView paymentPage = (WebView) findViewById(
                ResourceIds.webView_rechargePayment);
        cardTypeText = (TextView) findViewById(
                ResourceIds.textView_recharge_savedCard_type);
        cardNumberText = (TextView) findViewById(
                ResourceIds.textView_recharge_savedCard_number);
        expiryDateText = (TextView) findViewById(
                ResourceIds.textView_recharge_savedCard_expiryDate);
        savedCardCheckBox = (CheckBox) findViewById(
                ResourceIds.checkBox_recharge_savedCard);
        Button doneButton = (Button) findViewById(
                ResourceIds.button_recharge_savedCard_done);
        savedCardCheckBox.setOnClickListener(this);

        paymentContainer = (LinearLayout) findViewById(
                ResourceIds.linear_rechargePayment_container);
        expiryDateLayout = (LinearLayout) findViewById(
                ResourceIds.linear_recharge_saveCard_expiryDate);
        cardDetailsScroll = (ScrollView) findViewById(
                ResourceIds.scroll_recharge_creditCard_details);

        // The client is installed before loadUrl, so the first navigation is already watched for
        // the done URL.
        configureWebView(paymentPage);
        paymentPage.setVerticalScrollBarEnabled(false);
        paymentPage.setHorizontalScrollBarEnabled(false);
        paymentPage.setWebViewClient(new PaymentPageWebViewClient());

        // Without extras, no page is loaded, the fields keep their defaults and the Done button
        // gets no listener.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String amount = bundle.getString(
                    getString(StringResourceIds.key_recharge_payment_amount), "");
            String url = bundle.getString(
                    getString(StringResourceIds.key_recharge_payment_payURL), "");
            callbackUrl = bundle.getString(
                    getString(StringResourceIds.key_recharge_payment_callbackURL), "");
            autoRechargeChecked = bundle.getBoolean(
                    getString(StringResourceIds.key_auto_recharge_checkBox_checked),
                    false);
            addonsOnly = bundle.getBoolean(
                    getString(StringResourceIds.key_addons_only), false);
            addonsAllowCardSaving = bundle.getBoolean(
                    getString(StringResourceIds.key_addons_should_allow_card_saving),
                    false);

            // The amount line is shown formatted when present and hidden otherwise.
            if (StringUtils.hasValue(amount)) {
                amountPaying.setText(String.format(
                        getString(StringResourceIds.payBill_amountPaying), amount));
            } else {
                amountPaying.setVisibility(View.GONE);
            }
            // The API key is appended first, and URL decoration runs after it only when its enable
            // check returns true. An empty URL loads nothing.
            if (StringUtils.hasValue(url)) {
                url = appendApiKey(url);
                if (SelraNixUtils.isSelraNixEnabled()) {
                    url = UrlDecorator.decorate(this, url);
                }
                paymentPage.loadUrl(url);
            }

            doneButton.setOnClickListener(this);
        }

        String paymentScreen = BaseActivity.screenName +
                getString(StringResourceIds.analytics_screen_credit_card_pay_now);
        // The screen launch is logged whether or not extras were present.
        logScreenLaunch(paymentScreen);
    }

    /**
     * handled makes the done-URL trigger fire only once per client, even though both
     * doUpdateVisitedHistory and onLoadResource can report the same matching URL.
     */
    private class PaymentPageWebViewClient extends WebViewClient {

        boolean handled;

        PaymentPageWebViewClient() {
            handled = false;
        }

        // Once the page navigates to the payment-done URL, hides the page and checks the payment status
        private void checkCallbackUrl(WebView view, String url) {
            // The pattern is built by getWebPayDoneTrigger and tested against every URL passed in,
            // including resource URLs.
            String payURLRegex = getWebPayDoneTrigger("dts_reference");
            if (!handled && StringUtils.matchesPattern(url, payURLRegex)) {
                getString(StringResourceIds.app_name);
                handled = true;

                // The page is hidden before the status check, so the user no longer sees the
                // payment form while the result is pending.
                view.setVisibility(View.INVISIBLE);
                checkPaymentStatus();
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            getString(StringResourceIds.app_name);
            checkCallbackUrl(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            getString(StringResourceIds.app_name);
            checkCallbackUrl(view, url);
        }

        /**
         * onPageStarted and onPageFinished work as a pair: a start hides the page and shows the
         * loading dialog, and a finish dismisses the dialog and shows the page again.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getString(StringResourceIds.app_name);
            dismissLoadingDialog();
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            getString(StringResourceIds.app_name);
            showLoadingDialog();
            view.setVisibility(View.INVISIBLE);
            super.onPageStarted(view, url, favicon);
        }
    }
}
