/*
 * Runs the prepaid payment options screen: it manages the saved card dialogs, the embedded payment
 * web page, and the status and remove requests that follow from them. On creation it reads payment
 * options stored in preferences. If those options hold a pay URL and a callback URL, it removes
 * the card or loads the pay page. Otherwise it asks the presenter for saved-card details. Replies
 * from the presenter come back through onResponse, which branches on the model's type, and through
 * onError, which uses the savingCard, webPayPending and removingCard flags to decide which request
 * failed. Buttons in the dialogs reach the listener methods below, which lead to a confirmation, a
 * removal or a page load. When the web client sees the trigger URL, it schedules a delayed status
 * request that uses callbackUrl.
 */
package com.torvetor.connect.product.modules.prepaidpaymentoptions.views;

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

import com.google.gson.Gson;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.tabs.mybills.models.PaymentOptionsResponse;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.SessionState;
import payment.PrepaidPoRemoveCardResponse;
import app.payment.response.PrepaidPoWebPayStatusResponse;
import app.prepaid.PrepaidPopupText;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.StringUtils;
import selranix.UrlDecorator;
import selranix.SelraNixUtils;

/**
 * Shows the prepaid payment options: the saved card dialogs and the payment web page.
 */
public class PrepaidPOFragment extends ProductTabsFragment implements ResponseListener,
        PrepaidPOConfirmationDialog.PrepaidPOConfirmationDialogListener,
        PrepaidPOSaveCardDialog.PrepaidPOSaveCardListener,
        PrepaidPORemoveCardDialog.PrepaidPORemoveCardListener {
    /**
     * Receives the error body only when the save-card request fails; in that case it is made
     * visible and the web view is hidden.
     */
    private TextView alertText;
    private WebView paymentWebView;
    /**
     * Marks an outstanding save-card request. onError checks this flag before webPayPending and
     * removingCard, so it wins if more than one is set.
     */
    private boolean savingCard = false;
    /**
     * Set when a status check is scheduled. It is cleared by the status response or by the next
     * onError that reaches the web-pay branch.
     */
    private boolean webPayPending = false;
    /**
     * Copied from the saved card only in showSaveCardDialog and never reset here, so it holds the
     * value from the last response that had a saved card. It picks the replace or remove analytics
     * action in onResponse and onError.
     */
    private boolean autoPayExisting = false;
    /**
     * May stay null; the key listener installed in onResume checks for null before calling it.
     */
    private BackPressListener backPressListener;
    private boolean removingCard = false;
    /**
     * URL for the delayed status request. It is set from the stored options or from a save-card
     * response, and it is read only when the posted runnable runs. Empty means no status check is
     * scheduled.
     */
    private String callbackUrl = "";


    /**
     * Shows the outcome of a web-pay or remove request in a fragment alert. Tag, title and button
     * text are fixed; only the success flag and the message change between callers.
     */
    private void showResultDialog(boolean result, String statusMessage) {
        showFragmentAlert(result, getString(StringResourceIds.dialog_tag_paymentOptions),
                getString(StringResourceIds.paymentOptions_title), statusMessage,
                getString(StringResourceIds.action_done), getString(StringResourceIds.pushNotification_title_recharge),
                false, false);
    }

    /**
     * Picks one of three starting paths: remove the card, load the pay page, or request save-card
     * details. The stored options are read here and then overwritten, so the pay or remove branch
     * acts on each stored value once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.fragment_payment_options,
                container, false);
        // The inflated layout's background is replaced only under the dark theme; otherwise the
        // layout's own background stays.
        if (ThemeColors.isDarkTheme()) {
            view.setBackgroundColor(ContextCompat.getColor(commonActivity,
                    ColorIds.dark_bg_primary));
        }
        screenName = getClass().getSimpleName();
        alertText = view.findViewById(ResourceIds.textView_alert_noData);
        paymentWebView = view.findViewById(ResourceIds.webView_paymentOptions);
        // A missing key gives null. That leaves paymentOptionsResponse null, which sends the code
        // to requestSaveCard.
        String jsonString = CommonApplication.getPreferences().getString(
                getString(StringResourceIds.key_preferences_paymentOptions), null);
        PaymentOptionsResponse paymentOptionsResponse = null;
        if (StringUtils.hasValue(jsonString)) {
            Gson gson = new Gson();
            paymentOptionsResponse = gson.fromJson(jsonString,
                    PaymentOptionsResponse.class);
        }
        // The pay URL and the callback URL must both be present. If either is empty the stored
        // data is ignored and the save-card flow runs, even when a remove URL is set.
        if (paymentOptionsResponse != null && StringUtils.hasValue(paymentOptionsResponse.getPayURL())
                && StringUtils.hasValue(paymentOptionsResponse.getCallbackURL())) {
            boolean remove = paymentOptionsResponse.isRemoveCard();
            ProductsActivity.suppressProgress = false;
            // The stored options are replaced with a newly constructed response. This happens
            // after the values used below were read into paymentOptionsResponse, so they are not
            // lost.
            CommonApplication.getPreferences().edit().putString(getString(StringResourceIds.key_preferences_paymentOptions),
                    new Gson().toJson(new PaymentOptionsResponse())).apply();
            // Kept before either branch so that a status check scheduled later by the web page or
            // by onError has a URL to request.
            callbackUrl = paymentOptionsResponse.getCallbackURL();
            // Removal needs both the remove flag and a remove URL. A set flag with an empty remove
            // URL falls through to loading the pay page.
            if (remove && StringUtils.hasValue( paymentOptionsResponse.getRemoveCardURL())) {
                removeCard(paymentOptionsResponse.getRemoveCardURL());
            } else {
                loadPaymentPage(paymentOptionsResponse.getPayURL());
            }
        } else {
            // Reached when nothing is stored, the JSON parses to null, or either required URL is
            // empty.
            requestSaveCard();
        }
        disableFocusHighlight(view);
        // Return the inflated view. This will be shown on the screen.
        return view;
    }

    /**
     * The reply arrives in onResponse as a PaymentOptionsResponse, which opens the save-card
     * dialog, or in onError. With no selected subscription the method does nothing and shows no
     * dialog.
     */
    private void requestSaveCard() {
        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                // savingCard is set before the request so onError can tell that the failure
                // belongs to the save-card call.
                savingCard = true;
                commonActivity.showLoadingDialog();
                // The save-card URL comes from the globally selected subscription, not from the
                // stored options.
                String saveCardUrl = CommonActivity.selectedSubscription.getPrepaidSaveCard();
                presenter.requestBillDetails(saveCardUrl);
            } else {
                commonActivity.showNoNetworkDialog();
            }
        }
    }

    /**
     * Called by the web client once the trigger URL is seen. Network and subscription are checked
     * here, but onError calls scheduleStatusCheck directly without these checks.
     */
    private void checkPaymentStatus() {
        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                scheduleStatusCheck();
            } else {
                commonActivity.showNoNetworkDialog();
            }
        }
    }

    /**
     * The runnable reads the callbackUrl field when it runs, three seconds after posting, so a
     * change made to the field in that window is the URL that gets requested. The reply comes back
     * as a PrepaidPoWebPayStatusResponse or through onError.
     */
    private void scheduleStatusCheck() {
        // With no callback URL nothing is scheduled and webPayPending keeps its previous value, so
        // onError cannot attribute a later failure to web pay.
        if (StringUtils.hasValue(callbackUrl)) {
            webPayPending = true;
            commonActivity.showLoadingDialog();
            // A Handler built with no Looper argument binds to the calling thread's looper, so
            // this method has to be called from a thread that has one. Each call posts a separate
            // runnable.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.requestNotifications(callbackUrl);
                }
            }, 3000);
        }
    }

    /**
     * A new PaymentWebViewClient is installed on every call, before loading. This resets
     * callbackHandled, so each page load can trigger one status check. An empty url leaves the web
     * view configured but loads nothing.
     */
    private void loadPaymentPage(String url) {
        configureWebView(paymentWebView);
        paymentWebView.setVerticalScrollBarEnabled(false);
        paymentWebView.setHorizontalScrollBarEnabled(false);
        paymentWebView.setWebViewClient(new PaymentWebViewClient());
        if (StringUtils.hasValue(url)) {
            // The API key is appended first, so UrlDecorator works on the URL that already carries
            // the key.
            url = appendApiKey(url);
            if (SelraNixUtils.isSelraNixEnabled()) {
                url = UrlDecorator.decorate(commonActivity, url);
            }
            paymentWebView.loadUrl(url);
        }
    }

    /**
     * Builds the save-card dialog from a save-card response. An existing card gets Replace and OK
     * buttons; otherwise the buttons are Yes and No. The pay URL and remove URL go into the dialog
     * arguments. Replace leads to payWithSavedCard and remove to removeSavedCardAutoRecharge,
     * where these URLs are used.
     */
    private void showSaveCardDialog(PaymentOptionsResponse response) {
        try {
            String dialogTag = getString(StringResourceIds.prepaidPO_dialogTag_saveCard);
            String title = getString(StringResourceIds.cardDetails_title);
            // Tracked as the activity's screen name followed by the dialog tag.
            trackScreenLaunch(BaseActivity.screenName + dialogTag);
            String message = "";
            String payUrl = "";
            String removeUrl = "";
            String btnPositive, btnNegative;
            boolean isExistingSaveCard = false;
            boolean isExistingAutoRecharge = false;

            // With a null response every value keeps its default, so the dialog shows the
            // no-saved-card message with Yes and No.
            if (response != null) {
                if (response.getSavedCard() != null) {
                    isExistingSaveCard = true;
                    isExistingAutoRecharge = response.getSavedCard().isAutoPayExisting();
                    // Updated only when a saved card is present; otherwise the field keeps its
                    // earlier value.
                    autoPayExisting = isExistingAutoRecharge;
                }
                if (StringUtils.hasValue(response.getMessage())) {
                    message = response.getMessage();
                }
                if (StringUtils.hasValue(response.getPayURL())) {
                    payUrl = response.getPayURL();
                }
                if (StringUtils.hasValue(response.getCallbackURL())) {
                    // callbackUrl is overwritten only when the response carries one. Otherwise a
                    // URL from the stored options is kept.
                    callbackUrl = response.getCallbackURL();
                }
                if (StringUtils.hasValue(response.getRemoveCardURL())) {
                    removeUrl = response.getRemoveCardURL();
                }
            }

            // Example: with auto-recharge, last digits "1234" and card schema "X", the message is
            // the withAR text, then "\n", the last-digits title and "1234", then "\n", the
            // card-type title and "X". An empty field drops its whole line.
            if (isExistingSaveCard) {
                if (!StringUtils.hasValue(message)) {
                    // response cannot be null here, because isExistingSaveCard becomes true only
                    // inside the non-null branch.
                    PaymentOptionsResponse.PaymentOptionsSavedCard savedCard = response.getSavedCard();
                    StringBuilder msgBuilder = new StringBuilder();
                    msgBuilder.append(isExistingAutoRecharge ?
                            getString(StringResourceIds.prepaidPO_message_isExistingSaveCard_withAR) :
                            getString(StringResourceIds.prepaidPO_message_isExistingSaveCard_withoutAR));
                    if (StringUtils.hasValue(savedCard.getLastDigits())) {
                        msgBuilder.append("\n")
                                .append(getString(StringResourceIds.prepaidPO_savedCard_lastDigits_title))
                                .append(savedCard.getLastDigits());
                    }
                    if (StringUtils.hasValue(savedCard.getCardSchema())) {
                        msgBuilder.append("\n")
                                .append(getString(StringResourceIds.prepaidPO_savedCard_cardType_title))
                                .append(savedCard.getCardSchema());
                    }
                    message = msgBuilder.toString();
                }
                btnPositive = getString(StringResourceIds.action_replace);
                btnNegative = getString(StringResourceIds.action_ok);
            } else {
                if (!StringUtils.hasValue(message)) {
                    message = getString(StringResourceIds.prepaidPO_message_isNotExistingSaveCard);
                }
                btnPositive = getString(StringResourceIds.action_yes);
                btnNegative = getString(StringResourceIds.action_no);
            }

            Bundle extras = new Bundle();
            extras.putString(getString(StringResourceIds.key_dialog_title), title);
            extras.putString(getString(StringResourceIds.key_dialog_message), message);
            extras.putString(getString(StringResourceIds.key_dialog_button_positive), btnPositive);
            extras.putString(getString(StringResourceIds.key_dialog_button_negative), btnNegative);
            extras.putBoolean(getString(StringResourceIds.prepaidPO_dialogKey_isExistingSaveCard), isExistingSaveCard);
            extras.putBoolean(getString(StringResourceIds.prepaidPO_dialogKey_isExistingAutoRecharge), isExistingAutoRecharge);
            extras.putString(getString(StringResourceIds.prepaidPO_dialogKey_payUrl), payUrl);
            extras.putString(getString(StringResourceIds.prepaidPO_dialogKey_removeCardUrl), removeUrl);

            PrepaidPOSaveCardDialog prepaidPOSaveCardDialog = new PrepaidPOSaveCardDialog();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            prepaidPOSaveCardDialog.setTargetFragment(this, 0);
            // Not cancelable, so back presses and outside touches do not close it; only its
            // buttons do.
            prepaidPOSaveCardDialog.setCancelable(false);
            prepaidPOSaveCardDialog.setArguments(extras);
            prepaidPOSaveCardDialog.show(transaction, dialogTag);
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * Shown only when a card with auto-recharge is being replaced. Its OK button leads to
     * onPositiveClicked, which loads the pay URL passed here.
     */
    private void showConfirmationDialog(String payUrl) {
        try {
            String dialogTag = getString(StringResourceIds.prepaidPO_dialogTag_confirmation);
            String title = getString(StringResourceIds.cardDetails_title);
            String message = getString(StringResourceIds.prepaidPO_message_isExistingSaveCard_confirmation);
            String btnPositive = getString(StringResourceIds.action_ok);
            String btnNegative = getString(StringResourceIds.action_cancel);

            Bundle extras = new Bundle();
            extras.putString(getString(StringResourceIds.key_dialog_title), title);
            extras.putString(getString(StringResourceIds.key_dialog_message), message);
            extras.putString(getString(StringResourceIds.key_dialog_button_positive), btnPositive);
            extras.putString(getString(StringResourceIds.key_dialog_button_negative), btnNegative);
            extras.putString(getString(StringResourceIds.prepaidPO_dialogKey_payUrl), payUrl);

            PrepaidPOConfirmationDialog prepaidPOConfirmationDialog = new PrepaidPOConfirmationDialog();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            prepaidPOConfirmationDialog.setTargetFragment(this, 0);
            prepaidPOConfirmationDialog.setCancelable(false);
            prepaidPOConfirmationDialog.setArguments(extras);
            prepaidPOConfirmationDialog.show(transaction, dialogTag);
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * isExisting selects the auto-recharge message, which may contain bold text, or the plain
     * remove message. The remove URL is passed to the dialog and comes back through
     * confirmRemoveCard.
     */
    private void showRemoveCardDialog(String removeUrl, boolean isExisting) {
        try {
            String dialogTag = getString(StringResourceIds.prepaidPO_dialogTag_removeCard);
            String title = getString(StringResourceIds.prepaidPO_dialogTitle_removeCard);
            String btnPositive = getString(StringResourceIds.action_yes);
            String btnNegative = getString(StringResourceIds.action_no);

            Bundle extras = new Bundle();
            if (isExisting) {
                String popupMessageText = getString(StringResourceIds.prepaidPO_message_remove_withAR);
                popupMessageText = PrepaidPopupText.popupAutoPayDescription(popupMessageText).trim();

                String boldPopupText = getString(StringResourceIds.prepaidPO_message_remove_withAR_bold);
                boldPopupText = PrepaidPopupText.popupAutoPayDescriptionBold(boldPopupText).trim();

                // Example: text "Remove REPLACE_DESC_BOLD now\nOK" with bold text "card" becomes
                // "Remove <b><u>card</u></b>  now<br/>OK". The added space follows the closing
                // tags, and the result is then parsed as HTML.
                if (popupMessageText.contains("REPLACE_DESC_BOLD")) {
                    // We have a bolded text in this textView
                    String replacedString = "<b><u>" + boldPopupText + "</u></b> ";
                    // replace treats its second argument as literal text, so a '$' or '\' in the
                    // bold text is kept as written.
                    popupMessageText = popupMessageText.replace("REPLACE_DESC_BOLD", replacedString);
                    // Both CRLF and LF line breaks are turned into <br/> tags so they survive as
                    // markup before the string is parsed.
                    popupMessageText = popupMessageText.replaceAll("(\r\n|\n)", "<br/>");

                    CharSequence bar = StringUtils.fromHtml(popupMessageText);

                    // Stored as a CharSequence under the same message key that the plain-text
                    // branches use, so the styled result of the HTML parse is passed as it is.
                    extras.putCharSequence(getString(StringResourceIds.key_dialog_message), bar);
                } else {
                    extras.putString(getString(StringResourceIds.key_dialog_message), popupMessageText);
                }
            } else {
                // Without auto-recharge the text goes through popupRemoveText and is not trimmed
                // or parsed as HTML.
                String message = PrepaidPopupText.popupRemoveText(getString(StringResourceIds.prepaidPO_message_remove_withoutAR));
                extras.putString(getString(StringResourceIds.key_dialog_message), message);
            }

            extras.putString(getString(StringResourceIds.key_dialog_title), title);
            extras.putString(getString(StringResourceIds.key_dialog_button_positive), btnPositive);
            extras.putString(getString(StringResourceIds.key_dialog_button_negative), btnNegative);
            extras.putString(getString(StringResourceIds.prepaidPO_dialogKey_removeCardUrl), removeUrl);

            PrepaidPORemoveCardDialog PrepaidPORemoveCardDialog = new PrepaidPORemoveCardDialog();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            PrepaidPORemoveCardDialog.setTargetFragment(this, 0);
            PrepaidPORemoveCardDialog.setCancelable(false);
            PrepaidPORemoveCardDialog.setArguments(extras);
            // Follows the same non-cancelable, target-fragment pattern as the other two dialogs,
            // and the same catch handles a failed commit.
            PrepaidPORemoveCardDialog.show(transaction, dialogTag);
        } catch (IllegalStateException e) {
            trackException(e);
            dismissProgress();
        }
    }

    /**
     * Handles replies by model type: save-card details, web-pay status, or card removal. The
     * loading dialog is dismissed before the isAdded check, so it is cleared even when the
     * fragment has been detached.
     */
    @Override
    public void onResponse(ApiResponse response) {
        ProductsActivity.suppressProgress = false;
        commonActivity.dismissLoadingDialog();
        // A null response or model, or a detached fragment, is ignored apart from dismissing the
        // loading dialog, and any pending flag stays as it was.
        if (isAdded() && response != null && response.getResponseModel() != null) {
            Object object = response.getResponseModel();
            if (object instanceof PaymentOptionsResponse) {
                savingCard = false;
                commonActivity.logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_prepaidPO_saveCard_success));
                showSaveCardDialog((PaymentOptionsResponse) response.getResponseModel());
            } else if (object instanceof PrepaidPoWebPayStatusResponse) {
                webPayPending = false;
                // if an existing AR, then it's replace action, otherwise it's add and pay with new card action
                if (autoPayExisting) {
                    commonActivity.logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_service),
                            getString(StringResourceIds.analytics_action_service_prepaidPO_ar_replace_success));

                } else {
                    commonActivity.logAnalyticsEvent(screenName,
                            getString(StringResourceIds.analytics_category_service),
                            getString(StringResourceIds.analytics_action_service_prepaidPO_webPay_success));
                }
                PrepaidPoWebPayStatusResponse statusResponse = (PrepaidPoWebPayStatusResponse) response.getResponseModel();
                String statusMessage = statusResponse.getStatusMessage();
                boolean isSuccess = false;
                // Success is decided only by a non-empty status message. The message is then
                // shown, and a success note tagged with getAddHistoryTag is passed to
                // updateProductUrl. Otherwise the response's general message is shown instead.
                if (isAdded() && StringUtils.hasValue(statusMessage)) {
                    String poNoteMessage = String.format(getString(StringResourceIds.addHistory_historyNote_poAddNewCardSuccess), getAddHistoryTag());
                    updateProductUrl(poNoteMessage);
                    isSuccess = true;
                } else {
                    statusMessage = statusResponse.getMessage();
                }
                showResultDialog(isSuccess,statusMessage);
                if (isAdded() && !isSuccess) {
                    // A null error code becomes "", so the note does not contain the text "null".
                    // Example: error "E1" and message "M" give the error-code title, "E1", the
                    // error-message title, and then getPaymentFailureMessage("M").
                    String errorCode = StringUtils.hasValue(statusResponse.getError()) ? statusResponse.getError() : "";
                    String errorMessage = getPaymentFailureMessage(statusResponse.getMessage());
                    String poNoteMessage = String.format(getString(StringResourceIds.addHistory_historyNote_poAddNewCardError), getAddHistoryTag(),
                            getString(StringResourceIds.addHistory_historyNote_webPayErrorCode)
                                    + errorCode
                                    + getString(StringResourceIds.addHistory_historyNote_webPayErrorMessage)
                                    + errorMessage);
                    updateProductUrl(poNoteMessage);
                }
            } else if (object instanceof PrepaidPoRemoveCardResponse) {
                // Removal counts as success once this model arrives. The result dialog appears
                // only when a message is present, but the success note is recorded either way.
                if (isAdded()) {
                    trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_service),
                            getString(StringResourceIds.analytics_action_service_prepaidPO_remove_success));
                }
                removingCard = false;
                PrepaidPoRemoveCardResponse removeCardResponse = (PrepaidPoRemoveCardResponse) object;
                String message = removeCardResponse.getMessage();
                if (StringUtils.hasValue(message)) {
                    showResultDialog(true, message);
                }
                if (isAdded()) {
                    String poNoteMessage = String.format(getString(StringResourceIds.addHistory_historyNote_poRemoveSavedCardSuccess), getAddHistoryTag());
                    updateProductUrl(poNoteMessage);
                }
            }
        }
    }

    /**
     * Cancel is clicked on Remove Card.
     */
    @Override
    public void cancelRemoveCard(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            try {
                trackEvent(getString(StringResourceIds.analytics_category_button),
                        getString(StringResourceIds.analytics_action_button_prepaidPO_remove_dialogNo));
                // popBackStack throws IllegalStateException after the state is saved, and
                // getString throws it when the fragment is detached. The catch below handles both.
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            } catch (IllegalStateException e) {
                trackException(e);
                dismissProgress();
            }
        }
    }

    /**
     * Watches the payment page for the callback URL. Trace messages are built but not written anywhere.
     */
    private class PaymentWebViewClient extends WebViewClient {
        /**
         * Belongs to one client instance. It stops a second status check when the trigger URL is
         * seen by both onLoadResource and doUpdateVisitedHistory, or again later.
         */
        boolean callbackHandled = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (isAdded()) {
                getString(StringResourceIds.app_name);
                new StringBuilder().append("onPageStarted - ").append(url);
            }
            // The page stays invisible while loading, behind the loading dialog, and becomes
            // visible again in onPageFinished.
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
            // Every resource URL is tested, not only page navigations, so a subresource that
            // matches the trigger also starts the status check.
            checkCallbackStatus(view, url);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (isAdded()) {
                getString(StringResourceIds.app_name);
                new StringBuilder().append("doUpdateVisitedHistory - ").append(url);
            }
            checkCallbackStatus(view, url);
        }

        private void checkCallbackStatus(WebView view, String url) {
            // The trigger pattern is fetched from the activity on every check rather than stored
            // in this client.
            String callBackUrl = commonActivity.getWebPayDoneTrigger("dts_reference");
            if (callbackHandled == false && StringUtils.matchesPattern(url, callBackUrl)) {
                if (isAdded()) {
                    getString(StringResourceIds.app_name);
                    new StringBuilder().append("onCallBackStatus - ").append(url);
                }
                callbackHandled = true;
                // The page is hidden while the status request is pending, so the user cannot act
                // on it during the delay.
                view.setVisibility(View.INVISIBLE);
                checkPaymentStatus();
            }
        }
    }

    /**
     * Public, so it can be called from outside the dialog flow. The reply arrives as a
     * PrepaidPoRemoveCardResponse in onResponse or through onError.
     */
    public void removeCard(String url) {
        if (CommonActivity.selectedSubscription != null) {
            if (SessionState.isNetworkAvailable()) {
                // removingCard lets onError attribute a failure to this request. With no activity
                // instance or no network, the flag stays unchanged.
                removingCard = true;
                commonActivity.showLoadingDialog();
                presenter.removeCard(url);
            } else {
                commonActivity.showNoNetworkDialog();
            }
        }
    }

    /**
     * Handles the No button of the save-card dialog shown when no card is saved. The event is
     * tracked and the top back-stack entry is popped.
     */
    @Override
    public void onNegativeClicked(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            try {
                trackEvent(getString(StringResourceIds.analytics_category_button),
                        getString(StringResourceIds.analytics_action_button_prepaidPO_isNotExistingSaveCard_dialogCancel));
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            } catch (IllegalStateException e) {
                trackException(e);
                dismissProgress();
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null makes the back key do nothing while this view
     * has focus.
     */
    public void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    /**
     * Called by the key listener in onResume when the back key is released while the root view has
     * focus.
     */
    public interface BackPressListener {
        void onBackPressed();
    }

    /**
     * The root view is made focusable in touch mode and given focus so that its key listener
     * receives the back key. The listener is installed again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_action_menu_paymentOptions));
        View rootView = getView();
        if (rootView != null) {
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Back is always consumed, so without a listener set it does nothing at all.
                    // OnKeyListener receives both the key-down and key-up events, so the listener
                    // runs only on key-up, once per press.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (backPressListener != null && event.getAction() == KeyEvent.ACTION_UP) {
                            backPressListener.onBackPressed();
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * A body that contains the payment-delay code or the delay message schedules another status
     * check, whichever request failed. Otherwise only the first set flag, in the order savingCard,
     * webPayPending, removingCard, is handled. With no flag set the error is dropped after the
     * loading dialog is dismissed.
     */
    @Override
    public void onError(ApiResponse response) {
        ProductsActivity.suppressProgress = false;
        commonActivity.dismissLoadingDialog();
        String msg = response.getBody();
        if ((msg != null) && !msg.isEmpty() &&
                (msg.contains(getString(StringResourceIds.webPay_paymentStatusDelay_code)) ||
                        msg.contains(getString(StringResourceIds.webPay_paymentStatusDelay_message)))) {
            // A repeated delay reply schedules another check each time, so polling goes on at
            // three-second steps until a different reply arrives or the callback URL is empty.
            scheduleStatusCheck();
        } else {
            if (savingCard) {
                savingCard = false;
                commonActivity.logAnalyticsEvent(screenName,
                        getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_prepaidPO_saveCard_failed));
                // The raw error body becomes the screen's message, and the web view is hidden so
                // that the text shows in its place.
                alertText.setText(msg);
                alertText.setTextColor(ThemeColors.getSecondaryTextColor(commonActivity));
                alertText.setVisibility(View.VISIBLE);
                paymentWebView.setVisibility(View.GONE);
            } else if (webPayPending) {
                webPayPending = false;
                // if an existing AR, then it's replace action, otherwise it's add and pay with new card action
                if (autoPayExisting) {
                    commonActivity.logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
                            getString(StringResourceIds.analytics_action_service_prepaidPO_ar_replace_failed));
                } else {
                    commonActivity.logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
                            getString(StringResourceIds.analytics_action_service_prepaidPO_webPay_failed));
                }
                showResultDialog(false, msg);
                if (isAdded()) {
                    // The failure note uses getErrorMessage with the response and the body, while
                    // the result dialog shows the body as it is.
                    String poNoteMessage = String.format(getString(StringResourceIds.addHistory_historyNote_poAddNewCardError), getAddHistoryTag(),getErrorMessage(response, msg));
                    updateProductUrl(poNoteMessage);
                }
            } else if (removingCard) {
                removingCard = false;
                // autoPayExisting chooses between the auto-recharge remove-failure event and the
                // plain one; the dialog and note are the same in both cases.
                if (autoPayExisting) {
                    commonActivity.logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
                            getString(StringResourceIds.analytics_action_service_prepaidPO_ar_remove_failed));
                } else {
                    commonActivity.logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
                            getString(StringResourceIds.analytics_action_service_prepaidPO_remove_failed));
                }
                showResultDialog(false, msg);
                if (isAdded()) {
                    String poNoteMessage = String.format(getString(StringResourceIds.addHistory_historyNote_poRemoveSavedCardError), getAddHistoryTag(),
                            getErrorMessage(response, msg));
                    updateProductUrl(poNoteMessage);
                }
            }
        }
    }

    /**
     * Acts only when the dialog carries the save-card tag. With auto-recharge the user is asked to
     * confirm first through showConfirmationDialog; otherwise the pay page loads at once.
     */
    @Override
    public void payWithSavedCard(DialogFragment dialog, String payUrl, boolean isExistingAutoRecharge) {
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.prepaidPO_dialogTag_saveCard))) {
                trackEvent(getString(StringResourceIds.analytics_category_button),
                        getString(StringResourceIds.analytics_action_button_prepaidPO_isExistingSaveCard_dialogReplace));
                if (isExistingAutoRecharge) {
                    showConfirmationDialog(payUrl);
                } else {
                    trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_paymentOptions_webView));
                    trackEvent(getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_button_paymentOptions_continue));
                    loadPaymentPage(payUrl);
                }
            }
        }
    }

    /**
     * Unlike the other handlers there is no tag check here. Any dialog reaching this method opens
     * the remove confirmation with the given URL and flag.
     */
    @Override
    public void removeSavedCardAutoRecharge(DialogFragment dialog, String removeUrl, boolean isExisting) {
        if (dialog != null) {
            dialog.dismiss();
            trackEvent(getString(StringResourceIds.analytics_category_button),
                    getString(StringResourceIds.analytics_action_button_prepaidPO_isExistingSaveCard_dialogRemove));
            showRemoveCardDialog(removeUrl, isExisting);
        }
    }

    /**
     * The card is removed only after Yes on the dialog with the remove-card tag. Other tags are
     * dismissed without a request.
     */
    @Override
    public void confirmRemoveCard(DialogFragment dialog, String removeCardUrl) {
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.prepaidPO_dialogTag_removeCard))) {

                // Track Remove card button yes click event
                trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_prepaidPO_remove_dialogYes));
                removeCard(removeCardUrl);
            }
        }
    }

    /**
     * The OK button on the existing-card dialog closes the dialog and pops the top back-stack
     * entry. No payment or removal request is made.
     */
    @Override
    public void cancelSaveCard(DialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
            try {
                trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_prepaidPO_isExistingSaveCard_dialogOk));
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            } catch (IllegalStateException e) {
                trackException(e);
                dismissProgress();
            }
        }
    }

    /**
     * Loads the pay page only for the confirmation dialog's tag. That tag is used only by
     * showConfirmationDialog, and that dialog is shown only when replacing a card that has
     * auto-recharge.
     */
    @Override
    public void onPositiveClicked(DialogFragment dialog, String payUrl) {
        if (dialog != null) {
            dialog.dismiss();
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.prepaidPO_dialogTag_confirmation))) {
                trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_prepaidPO_isNotExistingSaveCard_dialogOk));
                loadPaymentPage(payUrl);
            }
        }
    }
}
