package com.torvetor.connect.product.tabs.addons.views;

import tracing.ClickTracer;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.MessageResponse;
import app.network.SessionState;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.StringUtils;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.product.views.ProductTabsFragment;

/**
 * Screen for paying with a saved card by entering its CCV. The arguments supply the card shown,
 * the pay URL and flags for auto recharge and add-ons. The server's reply may chain a second
 * auto-recharge registration request.
 */
public class RechargeSavedCardFragment extends ProductTabsFragment implements ResponseListener, View.OnClickListener, TextView.OnEditorActionListener {

    // UI elements
    private EditText ccvInput;
    private ScrollView scrollView;
    private LinearLayout ccvLayout;

    // Local variables
    private boolean paymentPending = false, autoRechargeChecked = false, addonsOnly = false, autoRechargeOnly = false;
    /**
     * Stays empty unless the arguments provide it, and is passed unchanged to payWithSavedCard.
     */
    private String savedPayUrl = "";
    private KeyboardScrollListener keyboardScrollListener;


    public interface SavedCardListener {
        void onBackPressed2();
    }

    /**
     * Interface that provides the callback to the hosting class
     */
    public SavedCardListener listener;

    public void setSavedCardListener(SavedCardListener callback){
        this.listener = callback;
    }

    // -----------------------------------------------------------------------------------------------

    /**
     * Proceed to send the user's card details
     */
    private void submitCard() {

        // Trimmed so that surrounding spaces do not count toward the minimum CCV length.
        String ccvCode = ccvInput.getText().toString().trim();

        // validateCcv shows its own toast on failure, so nothing else happens here when it returns
        // false.
        if (validateCcv(ccvCode)) {

            trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_savedCard_continue));

            // Close the keyboard
            commonActivity.hideKeyboardFromFocus();

            // Check if internet is available
            if (SessionState.isNetworkAvailable()) {
                // Set before the request so that onResponse and onError can tell the reply to
                // this payment apart from the reply to a chained auto-recharge request.
                paymentPending = true;

                commonActivity.showLoadingDialog();

                // Proceed to request the next PAY url
                presenter.payRechargeWithCvv(ccvCode, savedPayUrl);
            } else {
                commonActivity.showNoNetworkDialog();
            }

        }
    }

    //-----------------------------------------------------------------------------------------------

    /**
     * Proceed to use new card to continue payment
     */
    private void useDifferentCard() {
    }

    //-----------------------------------------------------------------------------------------------

    /**
     * Validate the entered ccv code
     *
     * @return true if the ccv code is valid, otherwise false.
     */
    private boolean validateCcv(String ccvCode) {

        // Validate that a ccv number was entered
        if (StringUtils.hasValue(ccvCode)) {

            // Minimum ccv code length
            if (ccvCode.length() >= commonActivity.getResources().getInteger(IntegerIds.recharge_ccvCode_length)) {
                // Only a lower bound is checked here. A code longer than recharge_ccvCode_length
                // passes, and the characters themselves are not checked.
                return true;
            }
            // Ccv code too short
            showCustomToast(getString(StringResourceIds.recharge_err_ccvCode));
            return false;

        } else {
            // No ccv code number entered
            showCustomToast(getString(StringResourceIds.recharge_err_ccvCode));
            return false;
        }
    }

    //-----------------------------------------------------------------------------------------------

    /**
     * Present Auto recharge/Direct recharge response with modal window
     *
     * @param response -
     */
    private void showResult(boolean success, String title, String response) {

        // Home tab-pager 'pending' flag
        pendingFlag = false;
        // Both flags are cleared before the alert. A later response that arrives with
        // paymentPending also false therefore matches no branch in onResponse and shows nothing.
        reloadRequired = false;

        String modalTag = getString(StringResourceIds.dialog_tag_recharge_savedCard);
        String okBtnTxt = getString(StringResourceIds.action_done);
        String title2 = getString(StringResourceIds.pushNotification_title_recharge);

        // For add-ons, only the alert's second title changes, to the add-on purchase title; the
        // first title stays as the caller passed it.
        if (addonsOnly) {
            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_api_prepaid_addonsResponse_savedCard_success));

            // For add-ons auto-purchase
            title2 = getString(StringResourceIds.pushNotification_title_addonPurchase);

            updateIrFlag(StringUtils.extractIdParam(RechargePaymentFragment.sBlankText));
        }

        // Show the response in a dialog
        showFragmentAlert(success, modalTag, title, response, okBtnTxt, title2, !autoRechargeOnly, false);
    }

    // -----------------------------------------------------------------------------------------------

    /**
     * Override onResponse(ApiResponse) to get the API status
     */
    @Override
    public void onResponse(ApiResponse response) {

        // Close the dialog
        commonActivity.dismissLoadingDialog();

        // Check that the response has data
        if (response != null && response.getResponseModel() != null) {

            // Handle response from API request
            if (response.getResponseModel() instanceof MessageResponse) {

                // Get response model
                MessageResponse data = (MessageResponse) response.getResponseModel();

                // The first reply after submitCard arrives with paymentPending true. If that reply
                // carries a save-autopay URL and auto recharge was ticked, the URL is submitted
                // and pendingFlag is set. The reply to that second request then arrives with
                // paymentPending false and pendingFlag true, and takes the else-if branch below.
                if (paymentPending) {

                    // Reset flag
                    paymentPending = false;

                    // Check if another AutoRecharge registration needs to be performed
                    String url = data.getSaveautopayCard();
                    // autoRechargeChecked is cleared on both paths, so the autopay registration is
                    // sent at most once per payment.
                    if (StringUtils.hasValue(url) && autoRechargeChecked) {
                        // Flag as pending
                        autoRechargeChecked = false;
                        // This routes the next response to the combined recharge-and-auto-recharge
                        // branch instead of showing a result now.
                        pendingFlag = true;


                        // Proceed to register the new AutoRecharge settings
                        submitAutoPay(url);


                    } else {
                        autoRechargeChecked = false;

                        // Analytics
                        String title = "";
                        // reloadRequired selects the auto-recharge title and events instead of the
                        // direct-recharge ones; showResult clears it afterwards.
                        if (reloadRequired) {
                            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_autoRecharge_ccv_success));

                            title = getString(StringResourceIds.lbl_autoRecharge);

                            // The history note is written only when isAdded() holds. All three success
                            // branches use the same success template and differ only in the
                            // lowercased label.
                            if (isAdded()) {
                                String value = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                                String note = "" + String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargeSuccess),
                                        getAddHistoryTag(), getString(StringResourceIds.lbl_autoRecharge).toLowerCase(), value,
                                        getString(StringResourceIds.addHistory_historyNote_paymentModeSaved));
                                updateProductUrl(note);

                                // The action name gets '-' and the extracted value appended; for
                                // example, action "X" with value "10" is sent as "X-10".
                                trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_autoRecharge_ccv_success) + '-' + value);
                            }
                        } else {
                            // Only the direct recharge path calls trackPendingService.
                            trackPendingService();
                            trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_recharge_ccv_success));

                            title = getString(StringResourceIds.lbl_recharge_payment);

                            if (isAdded()) {
                                String value = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                                String note = "" + String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargeSuccess),
                                        getAddHistoryTag(), getString(StringResourceIds.lbl_recharge_payment).toLowerCase(), value,
                                        getString(StringResourceIds.addHistory_historyNote_paymentModeSaved));
                                updateProductUrl(note);
                            }
                        }


                        // Show response in modal dialog
                        showResult(true, title, data.getMessage());
                    }
                } else if (pendingFlag) {

                    // Analytics
                    trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_recharge_autoRecharge_ccv_success));

                    // Show response in modal dialog
                    showResult(true, getString(StringResourceIds.lbl_recharge_payment), data.getMessage());

                    if (isAdded()) {
                        String value = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                        String note = "" + String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargeSuccess),
                                getAddHistoryTag(), getString(StringResourceIds.lbl_recharge_payment).toLowerCase(), value,
                                getString(StringResourceIds.addHistory_historyNote_paymentModeSaved));
                        updateProductUrl(note);
                    }
                }
            }
        }
    }

    //-----------------------------------------------------------------------------------------------

    private class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private View rootView;
        private ScrollView scrollView;
        private LinearLayout ccvLayout;

        public KeyboardScrollListener(View rootView,
                                      ScrollView scrollView,
                                      LinearLayout ccvLayout) {
            super();
            this.rootView = rootView;
            this.scrollView = scrollView;
            this.ccvLayout = ccvLayout;
        }

        @Override
        public void onGlobalLayout() {

            // Identify the layout bounds
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);

            // Determine if the keyboard is visible
            int screenHeight = rootView.getRootView().getHeight();
            // The keyboard height is the root height minus the visible frame height. For example,
            // a root of 2000 px with a visible frame of 1200 px gives 800, which counts as open. A
            // difference of 100 px or less counts as closed.
            int keypadHeight = screenHeight - (rect.bottom - rect.top);

            if (keypadHeight > 100) {
                // Keyboard is open

                // Get the bottom of the input
                int ccvBottom = ccvLayout.getBottom();
                // Get 1/3 scrollView height
                int scrollViewHeight = scrollView.getHeight() / 3;

                // The scroll target is a third of the ScrollView's height; for example, a height
                // of 900 px gives 300. The view scrolls only when the CCV row's bottom, measured
                // within its parent, lies below that point. In the closed case, smoothScrollTo
                // limits the target to the maximum scroll position.
                if (ccvBottom > scrollViewHeight) {
                    // Then scroll up
                    scrollView.smoothScrollTo(0, scrollViewHeight);
                }

            } else {
                // Keyboard is closed

                // Then scroll view to max
                scrollView.smoothScrollTo(0, scrollView.getBottom());
            }
        }
    }


    //-----------------------------------------------------------------------------------------------

    // Text watchers
    private class CcvVisibilityWatcher implements TextWatcher {

        private TextView ccvHint;

        public CcvVisibilityWatcher(TextView view) {
            super();
            ccvHint = view;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Show the label only while a code is entered
            String value = s.toString().trim();
            // The input is trimmed, so whitespace alone keeps the label hidden.
            if (value.length() >= 1) {
                ccvHint.setVisibility(View.VISIBLE);
            } else {
                ccvHint.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Not used
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Not used
        }
    }


    //-----------------------------------------------------------------------------------------------

    /**
     * Attach back press listener and show the keyboard
     */
    @Override
    public void onResume() {
        super.onResume();

        // Attach back press listener
        View v = getView();
        // If getView() returns null, neither the back-key listener nor the layout listener is attached.
        if (v != null) {

            // Send focus to fragment so that back press can be captured
            v.setFocusableInTouchMode(true);
            // The root view must be focusable and hold focus for its OnKeyListener to receive key
            // events.
            v.requestFocus();
            // Listen for back press
            v.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back is consumed even when no listener is set, so without a listener the key
                    // does nothing.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Return to previous screen
                        if (listener != null && event.getAction() == KeyEvent.ACTION_UP){
                            listener.onBackPressed2();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        // Set focus to input
        ccvInput.requestFocus();
        ccvInput.setFocusableInTouchMode(true);

        // Show the keyboard
        commonActivity.toggleKeyboard();

        // Setup layout resize listener for when keyboard appears
        if (v != null) {
            if (keyboardScrollListener != null) {
                ccvInput.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardScrollListener);
            }
            keyboardScrollListener = new KeyboardScrollListener(v, scrollView, ccvLayout);
            ccvInput.getViewTreeObserver().addOnGlobalLayoutListener(keyboardScrollListener);
        }
    }

    //-----------------------------------------------------------------------------------------------

    /**
     * Override onError(ApiResponse) to get the API status
     */
    @Override
    public void onError(ApiResponse response) {

        // Close the dialog
        commonActivity.dismissLoadingDialog();

        // Get error response
        String error = response.getBody();

        // An error is shown only when getActivity() is non-null and a payment or its chained
        // auto-recharge registration is pending; any other error just closes the loading dialog.
        if (getActivity() != null) {

            if (paymentPending) {

                paymentPending = false;
                autoRechargeChecked = false;
                // The flags are reset before the error body is checked, so an empty body ends the
                // payment without showing an alert or writing a history note.
                String title = "";
                if (reloadRequired) {
                    // Then Auto recharge
                    trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_autoRecharge_ccv_failed));
                    title = getString(StringResourceIds.lbl_autoRecharge);
                } else {
                    // Then Direct recharge
                    trackEvent(getString(StringResourceIds.analytics_category_service), getString(StringResourceIds.analytics_action_service_recharge_ccv_failed));
                    title = getString(StringResourceIds.lbl_recharge_payment);
                }

                // Show the result
                if (StringUtils.hasValue(error)) {
                    showResult(false, title, error);

                    if (isAdded()) {
                        String value = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                        String note = "" + String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargeError),
                                getAddHistoryTag(), title.toLowerCase(), value,
                                getString(StringResourceIds.addHistory_historyNote_paymentModeSaved), getErrorMessage(response, error));
                        updateProductUrl(note);
                    }
                }
            } else if (pendingFlag) {

                // The payment completed; only the chained auto-recharge registration failed
                showResult(false, getString(StringResourceIds.lbl_autoRecharge), error);

                if (isAdded()) {
                    String value = StringUtils.extractIdParam(RechargePaymentFragment.sBlankText);
                    String note = "" + String.format(getString(StringResourceIds.addHistory_historyNote_prepaidRechargeSuccess),
                            getAddHistoryTag(), getString(StringResourceIds.lbl_recharge_payment).toLowerCase(), value,
                            getString(StringResourceIds.addHistory_historyNote_paymentModeSaved));
                    updateProductUrl(note);
                }
            }
        }
    }

    //-----------------------------------------------------------------------------------------------

    // OnEditorActionListener

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Close keyboard
        commonActivity.onHideKeyboard(v);

        // The keyboard is hidden for any editor action, but only Done submits the card.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCard();
            return true;
        } else {
            return false;
        }
    }

    // OnClickListener ------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        ClickTracer.enter(v);
        try {
            int id = v.getId();
            // Both buttons record the credit-card-entry screen before their own button event.
            if (id == ResourceIds.button_recharge_savedCard_confirmPayment) {
                trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_credit_card_entry));
                trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_makePayment));

                submitCard();
            } else if (id == ResourceIds.button_recharge_savedCard_useDiffCard) {
                trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_credit_card_entry));
                trackEvent(getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_uesDiffCard));

                useDifferentCard();
            }
        } finally {
            ClickTracer.exit();
        }
    }

    //-----------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutResourceId;
        if (ThemeColors.isDarkTheme()) {
            layoutResourceId = LayoutIds.fragment_recharge_savedcard_dark;
        } else {
            layoutResourceId = LayoutIds.fragment_recharge_savedcard;
        }

        // attachToRoot must be false, because the fragment's view is added to the container after
        // onCreateView returns.
        View v = inflater.inflate(layoutResourceId, container, false);

        // UI elements
        TextView cardType = (TextView) v.findViewById(ResourceIds.textView_recharge_savedCard_type);
        TextView cardNumber = (TextView) v.findViewById(ResourceIds.textView_recharge_savedCard_number);
        TextView cardExpiry = (TextView) v.findViewById(ResourceIds.textView_recharge_savedCard_expiryDate);

        TextView ccvText = (TextView) v.findViewById(ResourceIds.textView_recharge_savedCard_ccvCode);
        ccvInput = (EditText) v.findViewById(ResourceIds.editText_recharge_savedCard_ccvCode);
        Button confirmButton = (Button) v.findViewById(ResourceIds.button_recharge_savedCard_confirmPayment);
        Button otherCardButton = (Button) v.findViewById(ResourceIds.button_recharge_savedCard_useDiffCard);
        LinearLayout expiryLayout = (LinearLayout) v.findViewById(ResourceIds.linear_recharge_savedCard_expiryDate);

        // Keyboard listener variables
        scrollView = (ScrollView) v.findViewById(ResourceIds.scroll_recharge_payment);
        ccvLayout = (LinearLayout) v.findViewById(ResourceIds.linear_recharge_savedCard_ccvCode);

        // Listener for submit ccv code
        ccvInput.setOnEditorActionListener(this);
        // Listener for CCV code entry
        ccvInput.addTextChangedListener(new CcvVisibilityWatcher(ccvText));

        // Get arguments
        Bundle args = getArguments();

        // Without arguments, the confirm button gets no click listener and savedPayUrl stays
        // empty, so only the different-card button responds.
        if (args != null) {

            // Get plan and payment details
            String cardSchema = args.getString(getString(StringResourceIds.key_recharge_payment_cardSchema), "");
            String lastDigits = args.getString(getString(StringResourceIds.key_recharge_payment_lastDigits), "");
            String expiryMonthYear = args.getString(getString(StringResourceIds.key_recharge_payment_expiryMonthYear), "");
            savedPayUrl = args.getString(getString(StringResourceIds.key_recharge_payment_savedPayURL), "");
            autoRechargeChecked = args.getBoolean(getString(StringResourceIds.key_auto_recharge_checkBox_checked), false);
            addonsOnly = args.getBoolean(getString(StringResourceIds.key_addons_only), false);
            autoRechargeOnly = args.getBoolean(getString(StringResourceIds.key_auto_recharge_only), false);

            // Populate the card details
            cardType.setText(cardSchema);
            cardNumber.setText(lastDigits);
            // Expiry date may be missing
            if (StringUtils.hasValue(expiryMonthYear)) {
                cardExpiry.setText(expiryMonthYear);
            } else {
                // Hide expiry date fields
                expiryLayout.setVisibility(View.GONE);
            }

            // Listener for confirm payment
            confirmButton.setOnClickListener(this);
        }

        // Listener for new card button
        otherCardButton.setOnClickListener(this);

        trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_credit_card_pay_now));

        // Consume all touch events on this screen
        v.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch on the root, so touches do not pass through to
            // views underneath this fragment.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Ignore
                return true;
            }
        });

        return v;
    }

}
