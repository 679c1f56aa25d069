/*
 * Runs the pay-bill flow for a terminated user in two requests whose results arrive in onResponse
 * and onError. onCreate requests a payment gateway for terminatedUser's overdue amount; a
 * PayBillResponse with both URLs loads the pay page in a WebView whose client watches for the
 * callback URL. When the callback is seen, a status request is sent after three seconds, and a
 * PayBillWebPayResponse decides whether the success or failure alert is flipped into view. The
 * payBillPending and webPayPending flags record which request is outstanding so onError can report
 * the matching failure.
 */
package com.torvetor.connect.login.views;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.product.tabs.mybills.models.PayBillResponse;
import com.torvetor.connect.product.tabs.mybills.models.PayBillWebPayResponse;

import app.api.ApiResponse;

import app.network.SessionState;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.theme.ThemeColors;

import app.util.NotificationHelper;
import app.util.StringUtils;

import service.requests.RequestService;

import tracing.ClickTracer;

public class TerminatedUserActivity extends QuickActionsControllerActivity implements View.OnClickListener {
    /**
     * Created in onCreate with this activity passed in, and used for both the gateway request and
     * the delayed status request.
     */
    private RequestService payBillRequester;

    /**
     * True from sending the gateway request until a PayBillResponse arrives or onError handles it.
     */
    private boolean payBillPending;
    /**
     * Set when the delayed status check is scheduled; onError checks it before payBillPending, so
     * a status failure is reported as a failed payment.
     */
    private boolean webPayPending;

    private class PayBillWebViewClient extends WebViewClient {
        private final String callbackUrl;
        /**
         * handleCallbackUrl can be reached from both doUpdateVisitedHistory and onLoadResource for
         * the same URL; this flag makes the continue step run once per client.
         */
        private boolean callbackHandled = false;

        private void onWebPayContinue() {
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_terminatedUser), getString(StringResourceIds.analytics_action_button_webPay_continue));

            if (SessionState.isNetworkAvailable()) {
                scheduleStatusCheck();
            } else {
                showNoNetworkDialog();
            }
        }

        private void handleCallbackUrl(WebView view, String url) {
            String callbackTrigger = getWebPayDoneTrigger("dts_reference");
            // Matching uses the pattern from getWebPayDoneTrigger; the first matching URL hides
            // the page and starts the continue step, and later matches are ignored.
            if (!callbackHandled && StringUtils.matchesPattern(url, callbackTrigger)) {
                callbackHandled = true;
                view.setVisibility(View.INVISIBLE);

                onWebPayContinue();
            }
        }

        private void scheduleStatusCheck() {
            // Without a callback URL nothing is scheduled, so no status request is sent for this
            // page.
            if (StringUtils.hasValue(callbackUrl)) {
                showLoadingDialog();
                // The flag is set before posting so that an error from the status request, sent
                // 3000 ms later, goes to the payment-failure branch of onError.
                webPayPending = true;
                // check the payment status after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The status request goes to the callback URL itself, already resolved in
                        // loadWebPay.
                        payBillRequester.requestBills(callbackUrl, true);
                    }
                }, 3000L);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            handleCallbackUrl(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            handleCallbackUrl(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Each page start shows the loading dialog and hides the WebView; this pairs with it
            // so the page is shown only once it has finished loading.
            dismissLoadingDialog();

            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoadingDialog();

            view.setVisibility(View.INVISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        private PayBillWebViewClient(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }
    }

    private void loadWebPay(String payURL, String callbackURL) {
        // The string resource restfulService_apiKey_app is appended after a '?' as the query part
        // before the URL is resolved.
        payURL = resolveUrl(payURL + "?" + getString(StringResourceIds.restfulService_apiKey_app));
        callbackURL = resolveUrl(callbackURL);

        WebView webView = (WebView) findViewById(ResourceIds.include_quickActions_webPay).findViewById(ResourceIds.webView_payBill);
        configureWebView(webView);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // A new client for each load carries the resolved callback URL and a fresh callbackHandled
        // flag.
        webView.setWebViewClient(new PayBillWebViewClient(callbackURL));
        webView.loadUrl(payURL);
    }

    private void showPayBillResult(boolean paid, String message) {
        // Defaults to the failure alert and continue label; a paid result switches to the success
        // alert and done label and also posts a notification with the same message.
        int alertId = ResourceIds.include_quickActions_alertFailed;
        String actionCta = getString(StringResourceIds.action_continue);
        if (paid) {
            alertId = ResourceIds.include_quickActions_alertSucceed;
            actionCta = getString(StringResourceIds.action_done);

            String pnTitle = getString(StringResourceIds.pushNotification_title_billPayment);
            NotificationHelper.showNotification(context, pnTitle, message);
        }

        ViewFlipper quickActionsFlipper = (ViewFlipper) findViewById(ResourceIds.viewFlipper_quickActions);
        // The flipper shows whichever child is the chosen alert include, found by its index among
        // the flipper's children.
        quickActionsFlipper.setDisplayedChild(quickActionsFlipper.indexOfChild(findViewById(alertId)));

        View payBillAlert = findViewById(alertId);
        TextView payBillResultMessage = (TextView) payBillAlert.findViewById(ResourceIds.textView_alert_message_secondary);
        Button payBillAlertAction = (Button) payBillAlert.findViewById(ResourceIds.button_alert_positive);

        String typeStringToFormat = getString(StringResourceIds.recharge_cardDetails_desc_subString);
        if (StringUtils.hasValue(message) && message.contains(typeStringToFormat)) {
            // replaceFirst reads its first argument as a regular expression; the first match is
            // wrapped in bold tags and toSpanned renders the HTML.
            String formattedString = message.replaceFirst(typeStringToFormat, "<b>" + typeStringToFormat + "</b>");
            Spanned description = toSpanned(formattedString);
            payBillResultMessage.setText(description);
        } else {
            payBillResultMessage.setText(message);
        }

        payBillAlertAction.setText(actionCta);
        payBillAlertAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.onClickEnter(view);
                try {
                    // Either alert's button closes the activity; there is no retry from here.
                    finish();
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });
    }

    @Override
    public void onResponse(ApiResponse response) {
        // A response without a model is ignored and leaves any loading dialog showing.
        if (response == null || response.getResponseModel() == null) {
            return;
        }

        boolean webPaySuccessful = false;
        String payBillResultMessage;

        if (response.getResponseModel() instanceof PayBillResponse) {
            // Clearing the flag first means a later onError is not treated as a gateway failure.
            // The loading dialog stays up until the pay page finishes loading.
            payBillPending = false;
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_terminatedUser), getString(StringResourceIds.analytics_api_terminatedUser_billPay_success));

            PayBillResponse paymentResponse = (PayBillResponse) response.getResponseModel();
            String payURL = paymentResponse.getPayURL();
            String callbackURL = paymentResponse.getCallbackURL();

            // Both URLs are required; if either lacks a value the activity closes without showing
            // a message.
            if (StringUtils.hasValue(payURL) && StringUtils.hasValue(callbackURL)) {
                loadWebPay(payURL, callbackURL);
            } else {
                dismissLoadingDialog();
                finish();
            }
        } else if (response.getResponseModel() instanceof PayBillWebPayResponse) {
            dismissLoadingDialog();

            PayBillWebPayResponse paymentResponse = (PayBillWebPayResponse) response.getResponseModel();

            // Success rests only on lastDigit having a value; the response's own message is used
            // only for the failure text.
            if (StringUtils.hasValue(paymentResponse.getLastDigit())) {
                webPaySuccessful = true;
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_terminatedUser), getString(StringResourceIds.analytics_api_terminatedUser_billPay_webPay_success));
                payBillResultMessage = getString(StringResourceIds.msg_dialog_payBill_webPay);
            } else {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_terminatedUser), getString(StringResourceIds.analytics_api_terminatedUser_billPay_webPay_failed));
                payBillResultMessage = getPaymentFailureMessage(paymentResponse.getMessage());
            }

            showPayBillResult(webPaySuccessful, payBillResultMessage);
        }
    }

    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();

        if (webPayPending) { // failed to confirm bill payment status
            webPayPending = false;
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_terminatedUser), getString(StringResourceIds.analytics_api_terminatedUser_billPay_webPay_failed));
            showPayBillResult(false, getPaymentFailureMessage(response.getBody()));
        } else if (payBillPending) { // failed to get payment gateway
            payBillPending = false;
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_terminatedUser), getString(StringResourceIds.analytics_api_terminatedUser_billPay_failed));

            TextView textPayBill = (TextView) findViewById(ResourceIds.textView_alert_noData);
            WebView webPayBill = (WebView) findViewById(ResourceIds.webView_payBill);

            textPayBill.setText(response.getBody());
            textPayBill.setTextColor(ThemeColors.getSecondaryTextColor(context));
            textPayBill.setVisibility(View.VISIBLE);
            webPayBill.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = ThemeColors.isDarkTheme() ? LayoutIds.activity_terminated_user_dark : LayoutIds.activity_terminated_user;
        setContentView(layoutId);

        // screenName is static in BaseActivity and is passed to every analytics event in this
        // class, so it is set here to this class's simple name.
        BaseActivity.screenName = this.getClass().getSimpleName();
        payBillRequester = new RequestService(context, application, this);

        View includeMenuAction = findViewById(ResourceIds.include_header_actionMenu);

        ImageView imageViewBack = (ImageView) includeMenuAction.findViewById(ResourceIds.imageView_header_back);
        TextView textViewTitle = (TextView) includeMenuAction.findViewById(ResourceIds.textView_header_title);
        textViewTitle.setText(getString(StringResourceIds.terminatedUser_title));
        imageViewBack.setOnClickListener(this);

        // The gateway request starts as soon as the activity is created, with no user input.
        requestPayBill();
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view);
        try {
            onHideKeyboard(view);
            if (view.getId() == ResourceIds.imageView_header_back) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_terminatedUser), getString(StringResourceIds.analytics_action_terminatedUser_back));
                finish();
            }
        } finally {
            ClickTracer.onClickExit();
        }
    }

    public void requestPayBill() {
        // With no terminatedUser nothing is requested and no loading dialog is shown.
        if (terminatedUser == null) return;

        String terminatedMSISDN = terminatedUser.getPhoneNumber();
        String terminatedSubscriberId = terminatedUser.getSubscriptionId();
        String terminatedBillingGroup = terminatedUser.getBillingGroup();
        String terminatedOverDueAmount = terminatedUser.getOverDueAmount();

        // The request template is filled with phone number, subscription id and billing group in
        // that order; the overdue amount is sent separately through payBillWithCard.
        String payBillUrl = String.format(getString(StringResourceIds.restfulService_request_terminatedUser_payBill), terminatedMSISDN, terminatedSubscriberId, terminatedBillingGroup);
        payBillUrl = resolveUrl(payBillUrl);

        if (SessionState.isNetworkAvailable()) {
            // The pending flag is set only when the request is actually sent; offline, only the
            // no-network dialog appears.
            payBillPending = true;
            showLoadingDialog();
            payBillRequester.payBillWithCard(payBillUrl, terminatedOverDueAmount, true);
        } else {
            showNoNetworkDialog();
        }
    }
}
