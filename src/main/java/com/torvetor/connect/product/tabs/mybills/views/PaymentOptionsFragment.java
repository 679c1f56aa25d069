/*
 * Lets the user view or change the saved card for the selected subscription, through a
 * confirmation dialog and an embedded web payment page. onCreateView either loads a pay URL stored
 * in shared preferences, clearing that entry, or asks the presenter for the save-card options. The
 * options reply opens PaymentOptionsDialog, and its confirm callback either shows a second
 * new-card dialog or loads the pay URL in the WebView. PaymentWebViewClient watches each URL for a
 * done trigger, then polls callbackUrl, and the status reply or error is shown to the user and
 * passed to updateProductUrl.
 */
package com.torvetor.connect.product.tabs.mybills.views;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.SessionState;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.StringUtils;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.tabs.mybills.models.PaymentOptionsResponse;
import com.torvetor.connect.product.tabs.mybills.models.PaymentOptionsWebPayStatusResponse;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;

import selranix.UrlDecorator;
import selranix.SelraNixUtils;

public class PaymentOptionsFragment extends ProductTabsFragment implements ResponseListener, PaymentOptionsDialog.PaymentOptionsDialogListener {

    private TextView noDataText;
    private WebView webView;
    // keep track of which API was called
    private boolean paymentPending = false;
    private boolean webPayPending = false;
    /**
     * Status URL polled once the web page reaches its done trigger. It is set from preferences in
     * onCreateView or from the options reply, and while it is empty pollPaymentStatus does
     * nothing.
     */
    private String callbackUrl = "";
    /**
     * Receives BACK presses. With no listener set, the key is still consumed and ignored.
     */
    private PaymentOptionsFragmentListener backPressListener;

    public interface PaymentOptionsFragmentListener {
        void onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_action_menu_paymentOptions));
        }
        // The root view must be focusable and focused to receive key events. BACK is consumed on
        // both down and up, but the listener is called only on ACTION_UP, so one press triggers it
        // once.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (backPressListener != null && event.getAction() == KeyEvent.ACTION_UP) {
                            backPressListener.onBackPressed();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public void setListener(PaymentOptionsFragmentListener listener) {
        this.backPressListener = listener;
    }

    /**
     * Does nothing when no subscription is selected. paymentPending is set before the request so
     * that onError can tell a failed options request from a failed status poll.
     */
    private void startSaveCard() {
        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                paymentPending = true;
                commonActivity.showLoadingDialog();
                String saveCardUrl = CommonActivity.selectedSubscription.getPostpaidSaveCard();
                // The save-card URL from the selected subscription goes through
                // presenter.requestBillDetails. onResponse treats a PaymentOptionsResponse reply
                // as this request's result.
                presenter.requestBillDetails(saveCardUrl);
            } else {
                commonActivity.showNoNetworkDialog();
            }
        }
    }

    /**
     * Unlike the direct call from onError, this path checks the network first and shows the
     * no-network dialog instead of polling.
     */
    private void checkPaymentStatus() {
        if (CommonActivity.selectedSubscription != null) {
            //Check for network availability
            if (SessionState.isNetworkAvailable()) {
                pollPaymentStatus();
            } else {
                commonActivity.showNoNetworkDialog();
            }
        }
    }

    private void pollPaymentStatus() {
        // The Runnable reads callbackUrl when it runs, three seconds after posting, not at the
        // moment it is posted. onError also calls this when the body matches the delay code or
        // message, so a delayed status repeats the poll every three seconds until another answer
        // arrives.
        if (StringUtils.hasValue(callbackUrl)) {
            webPayPending = true;
            commonActivity.showLoadingDialog();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    presenter.requestBillItems(callbackUrl);
                }
            }, 3000); // wait for 3 seconds
        }
    }

    /**
     * Reconfigures the WebView and installs a fresh PaymentWebViewClient on each call, so
     * callbackHandled starts false again for every new load.
     */
    private void loadPayUrl(String url) {
        configureWebView(webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebViewClient(new PaymentWebViewClient());

        // An empty URL installs the client but loads nothing.
        if (StringUtils.hasValue(url)) {
            // The API key is appended before the optional UrlDecorator step, so the decorator sees
            // the URL with its key.
            url = appendApiKey(url);
            if (SelraNixUtils.isEnabled()) {
                url = UrlDecorator.decorate(commonActivity, url);
            }
            webView.loadUrl(url);
        }
    }

    /**
     * Second dialog, shown when the user chooses to change an existing card. Its flag is false, so
     * confirming it loads returnUrl in the WebView instead of opening another dialog.
     */
    private void showNewCardDialog(String returnUrl) {
        String dialogName = getString(StringResourceIds.analytics_screen_paymentOptions_popup);
        String title = getString(StringResourceIds.cardDetails_title);
        String message = getString(StringResourceIds.paymentOptions_postpaid_message_isNotExisting);
        String yesButton = getString(StringResourceIds.action_yes);
        String noButton = getString(StringResourceIds.action_no);

        Bundle args = new Bundle();
        args.putBoolean(getString(StringResourceIds.key_dialog_flag), false);
        args.putString(getString(StringResourceIds.key_dialog_title), title);
        args.putString(getString(StringResourceIds.key_dialog_message), message);
        args.putString(getString(StringResourceIds.key_dialog_button_positive), yesButton);
        args.putString(getString(StringResourceIds.key_dialog_button_negative), noButton);
        args.putString(getString(StringResourceIds.key_dialog_url), returnUrl);

        try {
            PaymentOptionsDialog dialog = new PaymentOptionsDialog();
            FragmentTransaction t = getFragmentManager().beginTransaction();
            dialog.setTargetFragment(this, 0);
            dialog.setCancelable(false);
            dialog.setArguments(args);
            dialog.show(t, dialogName);
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * del is true exactly when the reply has a saved card. It picks the message and button labels,
     * and it tells the dialog whether confirming opens the new-card dialog or loads the pay URL.
     */
    private void showSavedCardDialog(PaymentOptionsResponse paymentOptionsResponse) {
        String dialogName = getString(StringResourceIds.analytics_screen_paymentOptions_popup);
        String title = getString(StringResourceIds.cardDetails_title);
        if (isAdded()) {
            trackScreenLaunch(BaseActivity.screenName + dialogName);
        }

        String message = "", yesButton, noButton, returnUrl = "";
        boolean del = false;
        if (paymentOptionsResponse != null) {
            del = paymentOptionsResponse.getSavedCard() != null;
            message = StringUtils.hasValue(paymentOptionsResponse.getMessage()) ? paymentOptionsResponse.getMessage() : "";
            returnUrl = StringUtils.hasValue(paymentOptionsResponse.getPayURL()) ? paymentOptionsResponse.getPayURL() : "";
            // callbackUrl is overwritten only when the reply carries one, so a value set earlier
            // survives a reply without it.
            if (StringUtils.hasValue(paymentOptionsResponse.getCallbackURL())) {
                this.callbackUrl = paymentOptionsResponse.getCallbackURL();
            }
        }
        if (del) {
            // A server message takes precedence. Only without one is the text built from the saved
            // card: the existing-card text, then a line with the last-digits title and digits,
            // then a line with the card-type title and schema, each line added only if its value
            // is present.
            if (!StringUtils.hasValue(message)) {
                // Cannot be null here, because del is true only when paymentOptionsResponse is
                // non-null and has a saved card.
                PaymentOptionsResponse.PaymentOptionsSavedCard paymentOptionsSavedCard = paymentOptionsResponse.getSavedCard();
                StringBuilder sb = new StringBuilder();
                sb.append(getString(StringResourceIds.paymentOptions_postpaid_message_isExisting));
                if (StringUtils.hasValue(paymentOptionsSavedCard.getLastDigits())) {
                    sb.append("\n").append(getString(StringResourceIds.paymentOptions_postpaid_savedCard_lastDigits_title)).append(paymentOptionsSavedCard.getLastDigits());
                }
                if (StringUtils.hasValue(paymentOptionsSavedCard.getCardSchema())) {
                    sb.append("\n").append(getString(StringResourceIds.paymentOptions_postpaid_savedCard_cardType_title)).append(paymentOptionsSavedCard.getCardSchema());
                }
                message = sb.toString();
            }
            yesButton = getString(StringResourceIds.action_change);
            noButton = getString(StringResourceIds.action_ok);

        } else {
            if (!StringUtils.hasValue(message)) {
                message = getString(StringResourceIds.paymentOptions_postpaid_message_isNotExisting);
            }
            yesButton = getString(StringResourceIds.action_yes);
            noButton = getString(StringResourceIds.action_no);
        }

        Bundle args = new Bundle();
        args.putBoolean(getString(StringResourceIds.key_dialog_flag), del);
        args.putString(getString(StringResourceIds.key_dialog_title), title);
        args.putString(getString(StringResourceIds.key_dialog_message), message);
        args.putString(getString(StringResourceIds.key_dialog_button_positive), yesButton);
        args.putString(getString(StringResourceIds.key_dialog_button_negative), noButton);
        args.putString(getString(StringResourceIds.key_dialog_url), returnUrl);

        try {
            PaymentOptionsDialog dialog = new PaymentOptionsDialog();
            FragmentTransaction t = getFragmentManager().beginTransaction();
            dialog.setTargetFragment(this, 0);
            dialog.setCancelable(false);
            dialog.setArguments(args);
            dialog.show(t, dialogName);
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    private void showWebPayResult(boolean success, String description)
    {
        // Shows the alert only while the fragment is attached to an activity. It passes success
        // and description to showFragmentAlert with fixed tag, title, button and notification
        // strings.
        if (getActivity() != null) {
            if (isAdded()) {
                showFragmentAlert(success, getString(StringResourceIds.dialog_tag_paymentOptions), getString(StringResourceIds.cardDetails_title), description,
                        getString(StringResourceIds.action_done), getString(StringResourceIds.pushNotification_title_billPayment), false, false);
            }
        }
    }

    /* ---------------API Callbacks----------------- */
    @Override
    public void onResponse(ApiResponse response) {
        // Clears the shared ProductsActivity.isPaymentOptionsActive flag and the loading dialog
        // for every reply, before the model type is checked.
        ProductsActivity.isPaymentOptionsActive = false;
        commonActivity.dismissLoadingDialog();
        if (response != null && response.getResponseModel() != null) {
            Object model = response.getResponseModel();
            if (model instanceof PaymentOptionsResponse) {
                paymentPending = false;
                if (isAdded()) {
                    commonActivity.logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_paymentOptions_success));
                }
                PaymentOptionsResponse paymentOptionsResponse = (PaymentOptionsResponse) response.getResponseModel();
                showSavedCardDialog(paymentOptionsResponse);
            }
            else if (model instanceof PaymentOptionsWebPayStatusResponse)
            {
                webPayPending = false;
                if (isAdded()) {
                    commonActivity.logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_paymentOptions_webPay_success));
                    PaymentOptionsWebPayStatusResponse paymentOptionsWebPayStatusResponse = (PaymentOptionsWebPayStatusResponse) response.getResponseModel();
                    boolean success = false;
                    // A non-empty statusMessage counts as success. Otherwise the message field
                    // becomes the description and the attempt counts as failed.
                    String description = paymentOptionsWebPayStatusResponse.getStatusMessage();
                    if (StringUtils.hasValue(description)) {
                        success = true;
                        if (isAdded()) {
                            updateProductUrl(String.format(getString(StringResourceIds.addHistory_historyNote_poAddNewCardSuccess), getAddHistoryTag()));
                        }
                    } else {
                        description = paymentOptionsWebPayStatusResponse.getMessage();
                    }
                    showWebPayResult(success, description);

                    if (isAdded() && !success) {
                        // A missing error code becomes an empty string. The reason joins the code
                        // and getPaymentFailureMessage's text, each behind its own label string.
                        String errorCode = StringUtils.hasValue(paymentOptionsWebPayStatusResponse.getError()) ? paymentOptionsWebPayStatusResponse.getError() : "";
                        String errorMessage = getPaymentFailureMessage(paymentOptionsWebPayStatusResponse.getMessage());
                        String errorReason = getString(StringResourceIds.addHistory_historyNote_webPayErrorCode) + errorCode +
                                getString(StringResourceIds.addHistory_historyNote_webPayErrorMessage) + errorMessage;
                        updateProductUrl(String.format(getString(StringResourceIds.addHistory_historyNote_poAddNewCardError), getAddHistoryTag(), errorReason));
                    }
                }
            }
        }
    }

    @Override
    public void onError(ApiResponse response) {
        ProductsActivity.isPaymentOptionsActive = false;
        commonActivity.dismissLoadingDialog();

        String errorBody = response.getBody();
        // A body containing the delay code or delay message means the status is not ready yet.
        // pollPaymentStatus then tries again after three seconds, leaving paymentPending as it was
        // and setting webPayPending again.
        if (errorBody!=null && !errorBody.isEmpty() &&
                (errorBody.contains(getString(StringResourceIds.webPay_paymentStatusDelay_code))
                        || errorBody.contains(getString(StringResourceIds.webPay_paymentStatusDelay_message)))) {
            pollPaymentStatus();
        } else {
            // paymentPending is checked first, so when both flags are set the failure is reported
            // as an options failure.
            if (paymentPending) {
                paymentPending = false;
                if (isAdded()) {
                    commonActivity.logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_paymentOptions_failed));
                }
                // The raw error body becomes the visible message and the WebView is hidden.
                noDataText.setText(errorBody);
                noDataText.setTextColor(ThemeColors.getSecondaryTextColor(commonActivity));
                noDataText.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            } else if (webPayPending) {
                webPayPending = false;
                if (isAdded()) {
                    commonActivity.logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_paymentOptions_webPay_failed));
                }

                showWebPayResult(false, errorBody);

                if (isAdded()) {
                    updateProductUrl(String.format(getString(StringResourceIds.addHistory_historyNote_poAddNewCardError), getAddHistoryTag(), getErrorMessage(response, errorBody)));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.fragment_payment_options, container, false);

        if (ThemeColors.isDarkTheme()) {
            view.setBackgroundColor(ContextCompat.getColor(commonActivity, ColorIds.dark_bg_primary));
        }

        // Set here, before either request can start, because the callbacks log analytics under
        // screenName.
        screenName = getClass().getSimpleName();
        noDataText = (TextView) view.findViewById(ResourceIds.textView_alert_noData);
        webView = (WebView) view.findViewById(ResourceIds.webView_paymentOptions);

        // check whether calling Save Card WebPay API or Card Management WebPay API
        PaymentOptionsResponse paymentOptionsResponse = null;
        SharedPreferences preferences = CommonApplication.getPreferences();
        String paymentOptionsResponseAsJson = preferences.getString(getString(StringResourceIds.key_preferences_paymentOptions), null);
        if (StringUtils.hasValue(paymentOptionsResponseAsJson)) {
            Gson gson = new Gson();
            paymentOptionsResponse = gson.fromJson(paymentOptionsResponseAsJson, PaymentOptionsResponse.class);
        }
        // A stored PaymentOptionsResponse with both a pay URL and a callback URL opens the
        // card-management page directly and skips the options request.
        if (paymentOptionsResponse != null
                && StringUtils.hasValue(paymentOptionsResponse.getPayURL())
                && StringUtils.hasValue(paymentOptionsResponse.getCallbackURL())) { // load Card Management WebPay
            ProductsActivity.isPaymentOptionsActive = false;

            // reset preferences
            CommonApplication.getPreferences().edit().putString(getString(StringResourceIds.key_preferences_paymentOptions), new Gson().toJson(new PaymentOptionsResponse())).apply();

            // Set before loadPayUrl so the poll that follows the done trigger has a URL to
            // request.
            callbackUrl = paymentOptionsResponse.getCallbackURL();
            loadPayUrl(paymentOptionsResponse.getPayURL());
        }
        else { // call Save Card WebPay API
            startSaveCard();
        }

        disableFocusHighlight(view);
        return view;
    }

    // The dialog receives this fragment as its target and calls the following
    // methods defined by the PaymentOptionsDialog.PaymentOptionsDialogListener interface
    @Override
    public void onPaymentOptionsConfirmed(DialogFragment dialog, String url, boolean del)
    {
        if (dialog != null) {
            dialog.dismiss();
        }
        // When del is true, the new-card dialog opens with its own flag false, so confirming that
        // second dialog reaches loadPayUrl with the same URL.
        if (del) {
            // show new card dialog
            showNewCardDialog(url);
        }
        else { // show WebView page

            if (isAdded()) {
                trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_paymentOptions_webView));
                trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_paymentOptions_continue));

            }
            loadPayUrl(url);
        }
    }

    @Override
    public void onPaymentOptionsCancelled(DialogFragment dialog)
    {
        // User touched the dialog's negative button
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cancelling either dialog leaves the screen by popping the back stack. A state exception
        // is tracked instead of thrown.
        try {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
        catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }

    }

    /********************** Internal Class **********************/
    private class PaymentWebViewClient extends WebViewClient {

        /**
         * Set once the done trigger is seen, so the status check runs at most once per client,
         * even though both onLoadResource and doUpdateVisitedHistory report URLs here.
         */
        boolean callbackHandled = false;

        private void checkCallbackReached(WebView view, String url)
        {
            // The pattern from commonActivity.getWebPayDoneTrigger for the given key is matched
            // against every resource URL and every history URL.
            String callback = commonActivity.getWebPayDoneTrigger("dts_reference");
            if (!callbackHandled && StringUtils.matchesPattern(url, callback)) {
                if (isAdded()) {
                    getString(StringResourceIds.app_name);
                    new StringBuilder().append("onCallBackStatus - ").append(url);
                }
                callbackHandled = true;
                // Hides the page while the status is polled, so the done page is never visible to
                // the user.
                view.setVisibility(View.INVISIBLE);
                checkPaymentStatus();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (isAdded()) {
                getString(StringResourceIds.app_name);
                new StringBuilder().append("onPageStarted - ").append(url);
            }
            // Each page start shows the loading dialog and hides the WebView. onPageFinished
            // reverses both, so a page appears only after it has loaded.
            commonActivity.showLoadingDialog();
            view.setVisibility(View.INVISIBLE);

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isAdded()) {
                getString(StringResourceIds.app_name);
                new StringBuilder().append("onPageFinished - ").append(url);
            }

            commonActivity.dismissLoadingDialog();
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (isAdded()) {
                getString(StringResourceIds.app_name);
                new StringBuilder().append("onLoadResource - ").append(url);
            }
            // Resource URLs are checked as well, so the trigger is caught even when it appears
            // only in a request the page makes.
            checkCallbackReached(view, url);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (isAdded()) {
                getString(StringResourceIds.app_name);
                new StringBuilder().append("doUpdateVisitedHistory - ").append(url);
            }
            checkCallbackReached(view, url);
        }
    }

}
