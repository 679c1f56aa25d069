/*
 * Hosts a web payment page in a WebView for recharges and add-on purchases, then turns the
 * gateway's result into alerts, analytics events and history notes. onCreateView reads the payment
 * URL and mode flags from the fragment arguments and loads the page. RechargeWebViewClient watches
 * each URL the page visits and, on the first match of the done trigger, starts a delayed status
 * query against callbackUrl. Replies arrive in onResponse or onError. The inherited reloadRequired
 * flag chooses between the auto-recharge result and the saved-card details screen, from which the
 * done button or the auto-recharge path calls requestPlanChange with a stored card token.
 */
package com.torvetor.connect.product.tabs.addons.views;

import tracing.ClickTracer;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.product.tabs.addons.models.RechargeWebPayStatusResponse;
import com.torvetor.connect.product.views.ProductTabsFragment;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.network.MessageResponse;
import app.network.SessionState;

import app.util.StringUtils;

import app.api.ApiResponse;
import app.api.ResponseListener;

import app.theme.ThemeColors;

import selranix.UrlDecorator;
import selranix.SelraNixUtils;

public class RechargeWebPayFragment extends ProductTabsFragment implements ResponseListener, View.OnClickListener {
    /**
     * Saved-card widgets, filled by showCardDetails once a status response carries card digits.
     */
    private TextView cardTypeView, cardNumberView, expiryDateView;
    /**
     * paymentContainer holds the web payment area and is hidden once card details are known.
     * expiryDateContainer is hidden when the response lacks a month or year.
     */
    private LinearLayout expiryDateContainer, paymentContainer;
    private ScrollView creditCardDetails;
    private CheckBox savedCardCheckBox;
    /**
     * All flags except autoRechargeChecked keep the value read from the arguments in onCreateView.
     * autoRechargeChecked is cleared in showCardDetails after it triggers a payment once.
     * addonsOnly switches notification titles and analytics to the add-on variants.
     * autoRechargeOnly is passed negated to every showFragmentAlert call.
     */
    private boolean autoRechargeChecked = false, autoRechargeShown = false, allowCardSaving = false, addonsOnly = false, autoRechargeOnly = false;
    /**
     * An empty callbackUrl makes pollPaymentStatus do nothing. The two card tokens come from the
     * last successful status response and are sent by payWithSavedCard.
     */
    private String callbackUrl = "", saveCardToken = "", saveAutopayCard = "";
    /**
     * The key listener installed in onResume calls this directly, so it must be set before a back
     * key reaches the fragment's view.
     */
    public RechargeWebPayFragment.BackKeyListener backKeyListener;

    /**
     * Sends the given card token to presenter.requestPlanChange. The loading dialog shown here is
     * dismissed at the top of onResponse or onError. When offline, only the no-network dialog
     * appears and no request is made.
     */
    private void payWithSavedCard(String carToken) {
        // getString needs an attached fragment, which is why analytics calls throughout are
        // wrapped in isAdded().
        if (isAdded()) {
            trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_savedCard_done));
        }
        commonActivity.hideKeyboardFromFocus();
        if (SessionState.isNetworkAvailable()) {
            commonActivity.showLoadingDialog();
            presenter.requestPlanChange(carToken);
        } else {
            commonActivity.showNoNetworkDialog();
        }
    }

    /**
     * Nothing happens unless the static CommonActivity.selectedSubscription is set. The web client
     * marks its callback as handled before calling this, so a no-network outcome here is not
     * retried by later page events.
     */
    private void checkPaymentStatus() {
        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                pollPaymentStatus();
            } else {
                commonActivity.showNoNetworkDialog();
            }
        }
    }

    /**
     * Waits 3000 ms before requesting the status from callbackUrl, with the loading dialog showing
     * the whole time. onError calls this again when the reply reports a delay, so a slow payment
     * is polled every 3 seconds until a different reply arrives. For example, a first reply
     * containing the delay code is followed by a second query about 3 s later.
     */
    private void pollPaymentStatus() {
        if (StringUtils.hasValue(callbackUrl)) {
            commonActivity.showLoadingDialog();
            // The Handler binds to the looper of the calling thread, so the request is issued on
            // that same thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.requestAddonDetails(callbackUrl);
                }
            }, 3000);
        }
    }

    /**
     * Clearing reloadRequired sends later status responses to the card-details branch of
     * onResponse instead of back here. On failure, emailMessage becomes the last argument of the
     * history-note format.
     */
    private void showAutoRechargeResult(boolean isSuccess, String message, String emailMessage) {
        reloadRequired = false;
        String historyErrorMessage;
        String tag = getString(StringResourceIds.dialog_tag_autoRecharge);
        String title = getString(StringResourceIds.lbl_autoRecharge);
        String buttonLabel = getString(StringResourceIds.action_done);
        String notificationTitle = getString(StringResourceIds.pushNotification_title_recharge);
        // The product id is extracted from RechargePaymentFragment.sBlankText, shared static state
        // set outside this class. Every history note and product-tagged event in this class uses
        // it.
        String productId = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
        // In add-on mode the alert uses the add-on notification title, and updateIrFlag runs for
        // the product before the alert is shown.
        if (addonsOnly) {
            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success));
            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success) + "-" + productId);
            notificationTitle = getString(StringResourceIds.pushNotification_title_addonPurchase);
            updateIrFlag(productId);
        }
        // tag and title are both resource strings for the auto-recharge label, so this alert is
        // distinct from the recharge and saved-card alerts.
        showFragmentAlert(isSuccess, tag, title, message, buttonLabel, notificationTitle, !autoRechargeOnly, false);
        if (isAdded() && !isSuccess) {
            historyErrorMessage = String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargeError), getAddHistoryTag(), title.toLowerCase(), productId, getString(StringResourceIds.addHistory_historyNote_paymentModeNew), emailMessage);
            updateProductUrl(historyErrorMessage);
        }
    }

    /**
     * Handles two reply model types in two independent instanceof checks. A status reply goes
     * either to the auto-recharge result, when reloadRequired is set, or to the saved-card screen.
     * Any MessageResponse is treated as a successful save-card result. The loading dialog is
     * dismissed first in every case.
     */
    @Override
    public void onResponse(ApiResponse apiResponse) {
        commonActivity.dismissLoadingDialog();
        if (apiResponse != null && apiResponse.getResponseModel() != null) {
            boolean isAutoRecharge = false;
            if (apiResponse.getResponseModel() instanceof RechargeWebPayStatusResponse) {
                RechargeWebPayStatusResponse webPayStatusResponse = (RechargeWebPayStatusResponse) apiResponse.getResponseModel();
                if (reloadRequired) {
                    String successHistoryNote, message, autoRechargeLabel;
                    boolean status = false;
                    // A non-empty last-digit value is the only success test. Any other status
                    // counts as failure and shows the server's message.
                    if (webPayStatusResponse != null && StringUtils.hasValue(webPayStatusResponse.getLastDigit())) {
                        status = true;
                        if (isAdded()) {
                            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_autoRecharge_iframe_success));
                        }
                        message = getString(StringResourceIds.msg_autoRecharge_success);
                        if (isAdded()) {
                            String paymentMode = getString(StringResourceIds.addHistory_historyNote_paymentModeNew);
                            // productId is declared final but is only read inside this block.
                            final String productId = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                            autoRechargeLabel = getString(StringResourceIds.lbl_autoRecharge);
                            successHistoryNote = String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargeSuccess), getAddHistoryTag(), autoRechargeLabel.toLowerCase(), productId, paymentMode);
                            updateProductUrl(successHistoryNote);
                            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_autoRecharge_iframe_success) + "-" + productId);
                        }
                    } else {
                        if (isAdded()) {
                            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_autoRecharge_iframe_failed));
                        }
                        message = webPayStatusResponse.getMessage();
                    }
                    // Setting this here makes the history note below use the auto-recharge label
                    // instead of the recharge-payment label.
                    isAutoRecharge = true;
                    // getErrorMessage builds the text that the failure history note uses.
                    showAutoRechargeResult(status, message, getErrorMessage(apiResponse, message));
                } else {
                    // When reloadRequired is false, the status reply belongs to the card-entry
                    // flow. showCardDetails decides between success and failure on its own.
                    trackPendingService();
                    showCardDetails(webPayStatusResponse);
                }
                // Runs after either branch and whenever the reply is non-null, so each status
                // reply adds this history note. eCode stays empty when the reply has no error
                // value.
                if (isAdded()) {
                    if (webPayStatusResponse != null) {
                        String eCode, eMessage, autoKey, historyErrorMessage;
                        eCode = "";
                        if (StringUtils.hasValue(webPayStatusResponse.getError())) {
                            eCode = webPayStatusResponse.getError();
                        }
                        eMessage = getPaymentFailureMessage(webPayStatusResponse.getMessage());
                        autoKey = getString(StringResourceIds.lbl_recharge_payment);
                        if (isAutoRecharge) {
                            autoKey = getString(StringResourceIds.lbl_autoRecharge);
                        }
                        autoKey = autoKey.toLowerCase();
                        // Builds error-code label + eCode + error-message label + eMessage. For
                        // example, error "E1" and message "M" give the two labels joined with "E1"
                        // and "M". The result is then passed as the last argument of the format
                        // string below.
                        historyErrorMessage = getString(StringResourceIds.addHistory_historyNote_webPayErrorCode) + eCode + getString(StringResourceIds.addHistory_historyNote_webPayErrorMessage) + eMessage;
                        String paymentMode = getString(StringResourceIds.addHistory_historyNote_paymentModeNew);
                        String productId = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                        historyErrorMessage = String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargeError), getAddHistoryTag(), autoKey, productId, paymentMode, historyErrorMessage);
                        updateProductUrl(historyErrorMessage);
                    }
                }

            }
            // The response model is checked against each type separately. A MessageResponse
            // therefore gets the save-card success alert and history note even though it is not a
            // status reply.
            if (apiResponse.getResponseModel() instanceof MessageResponse) {
                MessageResponse messageResponse = (MessageResponse) apiResponse.getResponseModel();
                showSaveCardSuccess(messageResponse.getMessage());
                if (isAdded()) {
                    String successHistoryNote = String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargeSaveCardSuccess), getAddHistoryTag());
                    updateProductUrl(successHistoryNote);
                }
            }
        }
    }

    /**
     * The view must be focusable in touch mode and hold focus to receive key events. The back key
     * is consumed and sent to backKeyListener, so the host's default back handling does not run.
     * Other keys return false and pass through.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    backKeyListener.onBackKeyPressed();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Does nothing unless findVisibleFragmentView() returns a view. A body that mentions the delay
     * code or delay message restarts polling. Any other error becomes a failure alert: the
     * auto-recharge one if reloadRequired is set, otherwise the recharge one.
     */
    @Override
    public void onError(ApiResponse apiResponse) {
        commonActivity.dismissLoadingDialog();
        // The body may be null. The delay check below tests for that before calling contains.
        String message = apiResponse.getBody();
        String emailMessage = null;
        if (findVisibleFragmentView() != null) {
            // payment still being processed: query the status again
            if (message != null && !message.isEmpty() && (message.contains(getString(StringResourceIds.webPay_paymentStatusDelay_code)) || message.contains(getString(StringResourceIds.webPay_paymentStatusDelay_message)))) {
                pollPaymentStatus();
            } else {
                // reloadRequired selects the same auto-recharge path as a failed status reply in
                // onResponse.
                if (reloadRequired) {
                    if (isAdded()) {
                        trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_autoRecharge_iframe_failed));
                    }
                    emailMessage = getErrorMessage(apiResponse, message);
                    showAutoRechargeResult(false, message, emailMessage);
                } else {
                    String autoRecharge, title, buttonLabel, notificationTitle;
                    if (isAdded()) {
                        trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_recharge_autoRecharge_iframe_failed));
                    }
                    // This string goes in the tag position of showFragmentAlert. The
                    // recharge-payment label is the displayed title.
                    title = getString(StringResourceIds.dialog_tag_recharge_webPay);
                    autoRecharge = getString(StringResourceIds.lbl_recharge_payment);
                    buttonLabel = getString(StringResourceIds.action_done);
                    notificationTitle = getString(StringResourceIds.pushNotification_title_recharge);
                    String productId = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                    if (addonsOnly) {
                        if (isAdded()) {
                            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success));
                            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success) + "-" + productId);
                            notificationTitle = getString(StringResourceIds.pushNotification_title_addonPurchase);
                            updateIrFlag(productId);
                        }
                    }
                    // The first argument false always shows this as a failure alert.
                    showFragmentAlert(false, title, autoRecharge, message, buttonLabel, notificationTitle, !autoRechargeOnly, false);
                    if (isAdded()) {
                        emailMessage = getErrorMessage(apiResponse, message);
                        String failureHistoryNote = String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargeError), getAddHistoryTag(), autoRecharge.toLowerCase(), productId, getString(StringResourceIds.addHistory_historyNote_paymentModeNew), emailMessage);
                        updateProductUrl(failureHistoryNote);
                    }
                }
            }
        }
    }

    /**
     * The try/finally ensures ClickTracer.onClickExit runs even if the handler throws. The
     * checkbox also uses this listener, but its id does not match, so a checkbox click only
     * toggles its state.
     */
    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view);
        try {
            if (view.getId() == ResourceIds.button_recharge_savedCard_done) {
                if (isAdded()) {
                    trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_credit_card_entry));
                    trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_makePayment));
                }
                // A checked box pays immediately with the token from the last status reply. An
                // unchecked box hands control to the inherited notifyListener instead.
                if (savedCardCheckBox.isChecked()) { // add card
                    payWithSavedCard(saveCardToken);
                } else {
                    notifyListener();
                }
            }
        } finally {
            ClickTracer.onClickExit();
        }
    }

    /**
     * Picks the dark or light layout, binds the widgets, installs the web client and reads the
     * arguments. Without arguments no page is loaded, the amount text stays visible, and the done
     * button gets no listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = LayoutIds.fragment_recharge_webpay;
        if (ThemeColors.isDarkTheme()) {
            layout = LayoutIds.fragment_recharge_webpay_dark;
        }
        View view = inflater.inflate(layout, container, false);
        TextView textViewAmountPaying = (TextView) view.findViewById(ResourceIds.textView_rechargePayment_amountPaying);
        WebView webPayWebView = (WebView) view.findViewById(ResourceIds.webView_rechargePayment);
        cardTypeView = (TextView) view.findViewById(ResourceIds.textView_recharge_savedCard_type);
        cardNumberView = (TextView) view.findViewById(ResourceIds.textView_recharge_savedCard_number);
        expiryDateView = (TextView) view.findViewById(ResourceIds.textView_recharge_savedCard_expiryDate);
        savedCardCheckBox = (CheckBox) view.findViewById(ResourceIds.checkBox_recharge_savedCard);
        Button doneButton = (Button) view.findViewById(ResourceIds.button_recharge_savedCard_done);
        savedCardCheckBox.setOnClickListener(this);
        paymentContainer = (LinearLayout) view.findViewById(ResourceIds.linear_rechargePayment_container);
        expiryDateContainer = (LinearLayout) view.findViewById(ResourceIds.linear_recharge_saveCard_expiryDate);
        creditCardDetails = (ScrollView) view.findViewById(ResourceIds.scroll_recharge_creditCard_details);
        configureWebView(webPayWebView);
        webPayWebView.setVerticalScrollBarEnabled(false);
        webPayWebView.setHorizontalScrollBarEnabled(false);
        // Set after configureWebView, so this client replaces any client that call might install.
        webPayWebView.setWebViewClient(new RechargeWebViewClient());
        Bundle extras = getArguments();
        if (extras != null) {
            // Missing string arguments default to "" and missing flags to false, so a bare
            // argument bundle gives the plain recharge flow.
            String amount = extras.getString(getString(StringResourceIds.key_recharge_payment_amount), "");
            String payUrl = extras.getString(getString(StringResourceIds.key_recharge_payment_payURL), "");
            callbackUrl = extras.getString(getString(StringResourceIds.key_recharge_payment_callbackURL), "");
            autoRechargeChecked = extras.getBoolean(getString(StringResourceIds.key_auto_recharge_checkBox_checked), false);
            autoRechargeShown = extras.getBoolean(getString(StringResourceIds.key_auto_recharge_checkBox_showed), false);
            addonsOnly = extras.getBoolean(getString(StringResourceIds.key_addons_only), false);
            autoRechargeOnly = extras.getBoolean(getString(StringResourceIds.key_auto_recharge_only), false);
            allowCardSaving = extras.getBoolean(getString(StringResourceIds.key_addons_should_allow_card_saving), false);
            if (StringUtils.hasValue(amount)) {
                // An amount such as "25" is inserted into the payBill_amountPaying format. With an
                // empty amount the line is hidden instead.
                textViewAmountPaying.setText(String.format(getString(StringResourceIds.payBill_amountPaying), amount));
            } else {
                textViewAmountPaying.setVisibility(View.GONE);
            }
            if (StringUtils.hasValue(payUrl)) {
                // The API key is added first, and UrlDecorator then works on the URL that already
                // carries the key.
                payUrl = appendApiKey(payUrl);
                if (SelraNixUtils.isEnabled()) {
                    payUrl = UrlDecorator.decorate(commonActivity, payUrl);
                }
                webPayWebView.loadUrl(payUrl);
            }
            doneButton.setOnClickListener(this);
        }
        trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_credit_card_pay_now));
        // Returning true consumes every touch that reaches the root view, so touches do not fall
        // through to whatever lies beneath this fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return view;
    }

    /**
     * Handles a status response in the card-details branch. Nothing happens unless both the isAdded()
     * and getActivity() checks pass. A non-empty last digit counts as success; anything else shows the
     * save-card failure alert.
     */
    public void showCardDetails(RechargeWebPayStatusResponse statusResponse) {
        if (isAdded()) {
            if (getActivity() != null) {
                if (statusResponse != null && StringUtils.hasValue(statusResponse.getLastDigit())) {
                    String cardSchema = statusResponse.getCardSchema();
                    // Joins the card-schema label with the returned last digits, for example the
                    // label followed by "1234".
                    String cardNumber = getString(StringResourceIds.recharge_lbl_cardSchema) + statusResponse.getLastDigit();
                    saveCardToken = statusResponse.getSaveCard();
                    saveAutopayCard = statusResponse.getSaveautopayCard();
                    String expiryDate = "";
                    if (StringUtils.hasValue(statusResponse.getExpiryMonth()) && StringUtils.hasValue(statusResponse.getExpiryYear())) {
                        // Built only when both parts exist, for example "08" and "27" give
                        // "08/27". Otherwise the expiry row is hidden further down.
                        expiryDate = statusResponse.getExpiryMonth() + "/" + statusResponse.getExpiryYear();
                    }
                    // Auto-recharge skips the card screen and pays at once with the autopay token.
                    // The flag is cleared first, so a later status reply cannot pay again.
                    if (autoRechargeChecked) {
                        if (isAdded()) {
                            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_recharge_autoRecharge_iframe_success));
                        }
                        autoRechargeChecked = false;
                        paymentContainer.setVisibility(View.GONE);
                        payWithSavedCard(saveAutopayCard);
                    } else {
                        // In add-on mode without card saving, the purchase is treated as complete.
                        // The saved-card details are not shown, and the success alert appears
                        // directly.
                        if (addonsOnly) {
                            if (!allowCardSaving) {
                                if (isAdded()) {
                                    String productId;
                                    trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success));
                                    productId = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                                    trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success) + "-" + productId);
                                }
                                paymentContainer.setVisibility(View.GONE);
                                showSaveCardSuccess(getString(StringResourceIds.msg_dialog_recharge_webPay));
                            } else {
                                if (isAdded()) {
                                    trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_recharge_iframe_success));
                                }
                                // The card screen replaces the web payment area. The done button
                                // on it then leads to onClick and payWithSavedCard.
                                cardTypeView.setText(cardSchema);
                                cardNumberView.setText(cardNumber);
                                if (StringUtils.hasValue(expiryDate)) {
                                    expiryDateView.setText(expiryDate);
                                } else {
                                    expiryDateContainer.setVisibility(View.GONE);
                                }
                                paymentContainer.setVisibility(View.GONE);
                                creditCardDetails.setVisibility(View.VISIBLE);
                                if (isAdded()) {
                                    String productId = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                                    String amountType = getString(StringResourceIds.lbl_recharge_payment);
                                    String paymentMode = getString(StringResourceIds.addHistory_historyNote_paymentModeNew);
                                    String successHistoryNote = String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargeSuccess), getAddHistoryTag(), amountType.toLowerCase(), productId, paymentMode);
                                    updateProductUrl(successHistoryNote);
                                    if (isAdded()) {
                                        trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_recharge_iframe_success) + "-" + productId);
                                    }
                                }
                            }

                        } else {
                            // Non-add-on flows always show the card screen, the same steps as the
                            // card-saving add-on branch above.
                            if (isAdded()) {
                                trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_recharge_iframe_success));
                            }
                            cardTypeView.setText(cardSchema);
                            cardNumberView.setText(cardNumber);
                            if (StringUtils.hasValue(expiryDate)) {
                                expiryDateView.setText(expiryDate);
                            } else {
                                expiryDateContainer.setVisibility(View.GONE);
                            }
                            paymentContainer.setVisibility(View.GONE);
                            creditCardDetails.setVisibility(View.VISIBLE);
                            if (isAdded()) {
                                String productId = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                                String amountType = getString(StringResourceIds.lbl_recharge_payment);
                                String paymentMode = getString(StringResourceIds.addHistory_historyNote_paymentModeNew);
                                String successHistoryNote = String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargeSuccess), getAddHistoryTag(), amountType.toLowerCase(), productId, paymentMode);
                                updateProductUrl(successHistoryNote);
                                if (isAdded()) {
                                    trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_recharge_iframe_success) + "-" + productId);
                                }
                            }
                        }
                    }

                } else {
                    // No card digits means the card step failed. The server's message is shown in
                    // the save-card failure alert.
                    if (isAdded()) {
                        trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_recharge_iframe_failed));
                    }
                    showSaveCardFailure(statusResponse.getMessage());
                }
            }
        }
    }

    /**
     * Uses the same saved-card dialog tag as showSaveCardSuccess but always shows a failure alert.
     * In add-on mode the add-on events are tracked and updateIrFlag runs first.
     */
    private void showSaveCardFailure(String message) {
        if (isAdded()) {
            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_recharge_saveCard_failed));
        }
        String tag = getString(StringResourceIds.dialog_tag_recharge_savedCard);
        String title = getString(StringResourceIds.lbl_recharge_payment);
        String buttonLabel = getString(StringResourceIds.action_done);
        String notificationTitle = getString(StringResourceIds.pushNotification_title_recharge);
        if (addonsOnly) {
            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success));
            String productId = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success) + "-" + productId);
            notificationTitle = getString(StringResourceIds.pushNotification_title_addonPurchase);
            updateIrFlag(productId);
        }
        showFragmentAlert(false, tag, title, message, buttonLabel, notificationTitle, !autoRechargeOnly, false);
    }

    /**
     * Clears pendingFlag and reloadRequired before alerting, so any later status reply is handled
     * by the card-details branch. In add-on mode the add-on title is used and updateIrFlag runs.
     */
    private void showSaveCardSuccess(String message) {
        if (isAdded()) {
            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_recharge_saveCard_success));
        }
        pendingFlag = false;
        reloadRequired = false;
        String tag = getString(StringResourceIds.dialog_tag_recharge_savedCard);
        String title = getString(StringResourceIds.lbl_recharge_payment);
        String buttonLabel = getString(StringResourceIds.action_done);
        String notificationTitle = getString(StringResourceIds.pushNotification_title_recharge);
        if (addonsOnly) {
            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success));
            String productId = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_webPay_success) + "-" + productId);
            notificationTitle = getString(StringResourceIds.pushNotification_title_addonPurchase);
            updateIrFlag(productId);
        }
        showFragmentAlert(true, tag, title, message, buttonLabel, notificationTitle, !autoRechargeOnly, false);
    }

    /**
     * Watches the payment page's URLs and starts the status check when the done trigger appears.
     * While a page loads, the WebView is hidden and the loading dialog shown. onPageFinished
     * reverses both.
     */
    private class RechargeWebViewClient extends WebViewClient {
        /**
         * Allows only one status check per client instance, even when several URLs match.
         */
        boolean callbackHandled = false;

        /**
         * Both doUpdateVisitedHistory and onLoadResource call this, so the done trigger is caught
         * whether it arrives as a navigation or as a loaded resource. The flag stops the second
         * caller from starting another poll.
         */
        private void handleCallbackUrl(WebView view, String url) {
            // The match pattern comes from commonActivity.getWebPayDoneTrigger with the
            // "dts_reference" argument and is fetched on every call.
            String pattern = commonActivity.getWebPayDoneTrigger("dts_reference");
            if (!callbackHandled && StringUtils.matchesPattern(url, pattern)) {
                if (isAdded()) {
                    String tag = getString(StringResourceIds.app_name);
                    String message = "onCallBackStatus - " + url;
                }
                // Set before checkPaymentStatus, so a failure inside that call is not retried by
                // later matching URLs.
                callbackHandled = true;
                // Hides the gateway's completion page while the status query runs.
                view.setVisibility(View.INVISIBLE);
                checkPaymentStatus();
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (isAdded()) {
                String tag = getString(StringResourceIds.app_name);
                String message = "doUpdateVisitedHistory - " + url;
            }
            handleCallbackUrl(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (isAdded()) {
                String tag = getString(StringResourceIds.app_name);
                String message = "onLoadResource - " + url;
            }
            handleCallbackUrl(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isAdded()) {
                String tag = getString(StringResourceIds.app_name);
                String message = "onPageFinished - " + url;
            }
            commonActivity.dismissLoadingDialog();
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (isAdded()) {
                String tag = getString(StringResourceIds.app_name);
                String message = "onPageStarted - " + url;
            }
            commonActivity.showLoadingDialog();
            view.setVisibility(View.INVISIBLE);
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Public setter for the same field that is publicly writable. It must be called before
     * onResume's key listener can receive a back key.
     */
    public void setBackKeyListener(RechargeWebPayFragment.BackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }

    /**
     * Callback that receives back-key presses from this fragment's view in place of the default
     * back handling, as installed in onResume.
     */
    public interface BackKeyListener {
        void onBackKeyPressed();
    }
}
