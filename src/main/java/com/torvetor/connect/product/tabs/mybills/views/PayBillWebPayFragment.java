package com.torvetor.connect.product.tabs.mybills.views;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.SessionState;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.StringUtils;

import com.torvetor.connect.product.tabs.mybills.models.PayBillWebPayResponse;

import selranix.UrlDecorator;
import selranix.SelraNixUtils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.views.ProductTabsFragment;

/**
 *
 * PayBill web pay iframe fragment
 *
 *
 */
public class PayBillWebPayFragment extends ProductTabsFragment implements ResponseListener {
    
    /**
     * All three default to "", so later formatting and hasValue checks never see null.
     */
    private String amount = "";
    private String callbackUrl = "";
    private String payUrl = "";
    
    private WebView webView;
    /**
     * Must be set before the back key is pressed, because the back handler calls it without a null
     * check.
     */
    public WebPayListener webPayListener;
    
    
    /**
    * Handle the callback urls from the web page loads
    *
    *
    */
    private class CallbackWebViewClient extends WebViewClient {
        /**
         * One flag per client instance. onCreateView creates a new client, so the status check is
         * triggered at most once per created view.
         */
        boolean callbackHandled = false;
        
        
        /**
        * Determine the payment status has been called and if so 'enable' the result
        *
        *
        */
        private void handleCallbackUrl(WebView view, String url) {
            if (isAdded()) {
                // Entry
                String appTag = getString(StringResourceIds.app_name);
                String trackMessage = "onCallBackStatus - " + url;
                
            }
            
            // Reference used to recognise the callback url
            String pattern = PayBillWebPayFragment.this.commonActivity.getWebPayDoneTrigger("dts_reference");

            // Only handle the callback once
            if (!callbackHandled && StringUtils.matchesPattern(url, pattern)) {
                // Mark as having handled the payment status result
                callbackHandled = true;
                
                // Hide the WebView while the payment status is checked
                view.setVisibility(View.INVISIBLE);
                
                proceedAfterCallback();
            }
        }
        
        /**
         * The callback URL may arrive as a navigation, so history updates are checked as well as
         * resource loads.
         */
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (isAdded()) {
                // Entry
                String appTag = getString(StringResourceIds.app_name);
                String trackMessage = "doUpdateVisitedHistory - " + url;
                
            }
            
            // Check the callback urls are tracked
            handleCallbackUrl(view, url);
        }
        
        @Override
        public void onLoadResource(WebView view, String url) {
            if (isAdded()) {
                // Entry
                String appTag = getString(StringResourceIds.app_name);
                String trackMessage = "onLoadResource - " + url;
                
            }
            
            // Check the callback urls are tracked
            handleCallbackUrl(view, url);
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isAdded()) {
                // Entry
                String appTag = getString(StringResourceIds.app_name);
                String trackMessage = "onPageFinished - " + url;
                
            }
            
            // Ensure we make the WebView visible once the loading is complete
            PayBillWebPayFragment.this.commonActivity.dismissLoadingDialog();
            // This also re-shows a WebView hidden by handleCallbackUrl if a page finishes after
            // the callback was matched.
            view.setVisibility(View.VISIBLE);
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (isAdded()) {
                // Entry
                String appTag = getString(StringResourceIds.app_name);
                String trackMessage = "onPageStarted - " + url;
                
            }
            
            PayBillWebPayFragment.this.commonActivity.showLoadingDialog();
            // It stays hidden from page start until onPageFinished, so partial pages are never
            // shown.
            view.setVisibility(View.INVISIBLE);
            
            super.onPageStarted(view, url, favicon);
        }
    }
    
    
    
    /**
    * Action listener callback interface
    *
    *
    */
    public static interface WebPayListener {
        void onCancelRequested();
    }
    
    
    
    /**
    * Request the payment status after a delay
    *
    */
    private void scheduleStatusCheck() {
        // With an empty callback URL nothing follows: no loader and no request.
        if(StringUtils.hasValue(PayBillWebPayFragment.this.callbackUrl)) {
            // Show the loading spinner
            commonActivity.showLoadingDialog();

            // Attempt to get the payment status
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PayBillWebPayFragment.this.presenter.requestBills(PayBillWebPayFragment.this.callbackUrl, false);                        
                }
            }, 3000L);
        }
    }


    /**
    * Continue once the callback url has been reached
    *
    */
    private void proceedAfterCallback() {
        if (isAdded()) {
            // Track the continue action
            trackEvent(getString(StringResourceIds.analytics_category_button), 
                       getString(StringResourceIds.analytics_action_button_webPay_continue));
        }
        
        // With no logged-in user the callback is marked handled but no status check follows.
        if (CommonActivity.selectedSubscription != null) {
            // Check internet is still connected
            if (SessionState.isNetworkAvailable()) {
                scheduleStatusCheck();
            }
            else {
                // Notify the user no connection is available
                commonActivity.showNoNetworkDialog();
            }
        }
    }

    /**
    * Show the payment result
    *
    */
    private void showResult(boolean paySuccessful, String message) {
        showFragmentAlert(
            paySuccessful, 
            getString(StringResourceIds.dialog_tag_payBill_webPay),
            getString(StringResourceIds.lbl_myBills_payBill),
            message,
            getString(StringResourceIds.action_done),
            getString(StringResourceIds.pushNotification_title_billPayment),
            true,
            false);
    }


    /**
    * @see app.api.ResponseListener#onResponse
    *
    */
    @Override
    public void onResponse(ApiResponse response) {
        // Remove the progress loader
        this.commonActivity.dismissLoadingDialog();


        PayBillWebPayResponse webPayResponse = null;
        
        // A null response or a model other than PayBillWebPayResponse is dropped without a dialog
        // or history entry.
        if (response != null && response.getResponseModel() != null && (response.getResponseModel() instanceof PayBillWebPayResponse)) {
            // Check product is showing for information action
            if (isAdded() && getActivity() != null) {
                // Track the analytics
                trackEvent(getString(StringResourceIds.analytics_category_service), 
                           getString(StringResourceIds.analytics_action_service_payBill_iframe_success));

                // Retrieve the response
                webPayResponse = (PayBillWebPayResponse)response.getResponseModel();
                

                // Attempt to retrieve any required details
                String lastFourDigits = webPayResponse.getLastDigit();

                // Attempt to retrieve any required details
                String dialogMessage = "";
                boolean dialogConfirmed = false;

                // Success is decided by a non-empty last-digits value alone. Any other response
                // shows its message as a failure.
                if (isAdded() && StringUtils.hasValue(lastFourDigits)) {
                    dialogMessage = getString(StringResourceIds.msg_dialog_payBill_webPay);
                    dialogConfirmed = true;

                    // Add the payment to the product history
                    String addToHistoryNote = String.format(getString(StringResourceIds.addHistory_historyNote_postpaidBillPaymentSuccess),
                        getAddHistoryTag(), amount, getString(StringResourceIds.addHistory_historyNote_paymentModeNew));

                    updateProductUrl(addToHistoryNote);
                }
                else {
                    // Attempt to get the latest message or details passed within the response
                    dialogMessage = webPayResponse.getMessage();


                    // When the payment failed, attempt to retrieve the error fields
                    if (isAdded()) {
                        String errorCode = "";
                        // A missing error code leaves the note with an empty code after its label.
                        if(StringUtils.hasValue(webPayResponse.getError())) {
                            errorCode = webPayResponse.getError();
                        }

                        String errorMessage = getPaymentFailureMessage(webPayResponse.getMessage());

                        // Built as code label + code + message label + message, for example the
                        // code label followed by "E12", then the message label followed by the
                        // failure text.
                        String extraDetails = getString(StringResourceIds.addHistory_historyNote_webPayErrorCode) + errorCode + 
                            getString(StringResourceIds.addHistory_historyNote_webPayErrorMessage) + errorMessage;

                        // Add the failed payment to the product history
                        String addToHistoryNote = String.format(getString(StringResourceIds.addHistory_historyNote_postpaidBillPaymentError),
                            getAddHistoryTag(), amount, getString(StringResourceIds.addHistory_historyNote_paymentModeNew), extraDetails);
                             
                        updateProductUrl(addToHistoryNote);
                    }


                    // Take the current state of payment status
                    dialogConfirmed = false;
                }  
            
                // Display the confirmation or failure information
                showResult(dialogConfirmed, dialogMessage);    
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        
        // Handle the back key
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The back key always goes to the listener and is consumed. The WebView never
                    // receives it for its own history.
                    PayBillWebPayFragment.this.webPayListener.onCancelRequested();
                    
                    return true;
                }
                
                return false;
            }
        });
    }


    /**
    * @see app.api.ResponseListener#onError
    *
    */
    @Override
    public void onError(ApiResponse response) {
        // Remove the progress spinner
        this.commonActivity.dismissLoadingDialog();

        String errorMessage = response.getBody();

        // Check product is showing for information action
        if (findVisibleFragmentView() != null) {
            boolean checkStatusFurther = false;

            // A body containing the delay code or delay message means the payment is still
            // pending. Another status check is scheduled, and this repeats for as long as the
            // server keeps returning a delay.
            if (StringUtils.hasValue(errorMessage) && (errorMessage.contains(getString(StringResourceIds.webPay_paymentStatusDelay_code)) || 
                                                                                                    errorMessage.contains(getString(StringResourceIds.webPay_paymentStatusDelay_message)))) {
                checkStatusFurther = true;
            }

            if(checkStatusFurther) {
                // Attempt to retrieve the latest payment status
                scheduleStatusCheck();
            }
            else {
                // Track the analytics
                trackEvent(getString(StringResourceIds.analytics_category_service), 
                           getString(StringResourceIds.analytics_action_service_payBill_iframe_failed));

                // With an empty body only the failure analytics is sent.
                if (StringUtils.hasValue(errorMessage)) {
                    // Show the result
                    showResult(false, errorMessage);

                    // Add the failed payment to the product history
                    if (isAdded()) { 
                        String addToHistoryNote = String.format(getString(StringResourceIds.addHistory_historyNote_postpaidBillPaymentError),
                            getAddHistoryTag(), amount, 
                            getString(StringResourceIds.addHistory_historyNote_paymentModeNew),
                            getErrorMessage(response, errorMessage));

                        updateProductUrl(addToHistoryNote);
                    }
                }
            }
        }
    }


    /**
    * @see androidx.fragment.app.Fragment#onCreateView
    *
    */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ThemeColors.isDarkTheme() ? 
                                                                                                         LayoutIds.fragment_paybill_webpay_dark 
                                                                                                         : LayoutIds.fragment_paybill_webpay, container, false);
        
        // Get references to all the views
        this.webView = (WebView)rootView.findViewById(ResourceIds.webView_payBill);
        configureWebView(this.webView);
        // Hide the scrollbars
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);

        // Add a client to allow better handling of the page lifecycle
        this.webView.setWebViewClient(new CallbackWebViewClient());
        
        // Update the fields with required values
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The query starts with "?", so the pay URL argument must not already contain a query
            // string.
            String extraPayUrlParams = "?" + getString(StringResourceIds.restfulService_apiKey_app);
            // The suffix is always appended, so payUrl is non-empty whenever arguments exist and
            // the load below is always scheduled.
            this.payUrl = arguments.getString(getString(StringResourceIds.key_payBill_payURL), "") + extraPayUrlParams;
            this.callbackUrl = arguments.getString(getString(StringResourceIds.key_payBill_callbackURL), "");
            this.amount = arguments.getString(getString(StringResourceIds.key_payBill_amount), "");

            // Post handle to allow the frame to 'settle' to correct position before loading the page
            if (StringUtils.hasValue(this.payUrl)) {
                 Handler handler = new Handler();
                 // The load waits for the myBills_payBill_loadingDelay resource so the frame
                 // settles first.
                 handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (SelraNixUtils.isActive()) {
                                // Decoration rewrites the payUrl field itself at load time, so the
                                // decorated URL is what later reads see.
                                payUrl = UrlDecorator.decorate(PayBillWebPayFragment.this.commonActivity, payUrl);
                            }

                            PayBillWebPayFragment.this.webView.loadUrl(payUrl);
                        }
                    },
                    getResources().getInteger(IntegerIds.myBills_payBill_loadingDelay));
            }
        }

        // Track the page for analytics
        trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_credit_card_pay_now));
        
        // Disable click events down the hierarchy
        rootView.setOnTouchListener(new View.OnTouchListener() {
            // Touches reaching the root are consumed so they do not pass through to views beneath
            // this fragment.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume the touch events
                return true;
            }
        });
        
        return rootView;
    }
    
    
    /**
    * Set the listener for the back key
    *
    */
    public void setWebPayListener(WebPayListener webPayListener) {
        this.webPayListener = webPayListener;
    }
    
}
