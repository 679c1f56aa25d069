/*
 * Collects the security code for a saved card, submits it with the saved pay URL, then shows the
 * payment result and records a history note. onCreateView reads the card details, pay URL and
 * amount from the arguments and wires the code field and confirm button. onResume claims the back
 * key, focuses the code field and installs a layout listener that scrolls when the keyboard opens.
 * A confirm tap and the Done key both go through submitCcv, which validates the code, checks the
 * network, shows a loading dialog and calls presenter.payWithCvv. onResponse and onError dismiss
 * that dialog and report the outcome, using the amount and payUrl stored at view creation.
 */
package com.torvetor.connect.product.tabs.mybills.views;

import tracing.ClickTracer;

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

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.product.views.ProductTabsFragment;

/**
 *
 * PayBill saved card fragment
 *
 *
 */
public class PayBillSavedCardFragment extends ProductTabsFragment implements ResponseListener, View.OnClickListener, 
TextView.OnEditorActionListener {
    
    /**
     * Its bottom edge is what KeyboardScrollListener compares against the scroll view to decide
     * whether to scroll.
     */
    private LinearLayout ccvContainer;
    private EditText ccvInput;
    private ScrollView scrollView;
    /**
     * Kept so that onResume can remove the previous listener before adding a new one.
     */
    private KeyboardScrollListener keyboardScrollListener;
    /**
     * Both amount and payUrl stay empty when no arguments were supplied.
     */
    private String amount = "";
    private String payUrl = "";
    
    /**
     * Set through setBackKeyListener; while it is null the back key is still consumed but nothing
     * happens.
     */
    public BackKeyListener backKeyListener;
    
    
    /**
    * Receives the back key events
    *
    */
    public static interface BackKeyListener {
        void onBack();
    }
    
    
    
    /**
    * Watchers to monitor when the user starts typing once the focus has been received
    *
    *
    */
    private class VisibilityTextWatcher implements TextWatcher {
        /**
         * The label that this watcher shows or hides; it is not the field being watched.
         */
        private TextView view;
        
        public VisibilityTextWatcher(TextView view) {
            super();
            this.view = view;
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed first, so whitespace-only input hides the label. For example, "
            // " gives GONE and " 1" gives VISIBLE.
            if (s.toString().trim().length() >= 1) {
                view.setVisibility(View.VISIBLE);
            }
            else {
                view.setVisibility(View.GONE);
            }
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Nothing to do
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Nothing to do
        }
    }
    
    
    /**
    * Layout listener to handle the case when the keyboard is present and scrolling
    *
    * 
    */
    private class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private View rootView;
        private ScrollView scrollView;
        private LinearLayout container;
        
        public KeyboardScrollListener(View rootView, ScrollView scrollView, LinearLayout container) {
            super();
            this.rootView = rootView;
            this.scrollView = scrollView;
            this.container = container;
        }
        
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            // The difference is measured in pixels between the full root height and the visible
            // window frame. For example, a root height of 1920 with a visible frame from 0 to 1100
            // gives 820, which is over 100, so the keyboard is treated as open.
            int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
            if (heightDiff > 100) {
                // A large height difference means the keyboard is present
                int bottom = container.getBottom();
                // For example, a scroll view 900 high gives 300; a container bottom of 650 is
                // greater than 300, so the view scrolls to y=300, and a bottom of 250 leaves the
                // position unchanged.
                int height = scrollView.getHeight() / 3;

                if (bottom > height) {
                    scrollView.smoothScrollTo(0, height);
                }
            }
            else {
                // When the keyboard is closed, this scrolls toward the end of the content;
                // smoothScrollTo clamps the target to the scrollable range.
                scrollView.smoothScrollTo(0, scrollView.getBottom());
            }
        }
    }
    
    
    
    /**
    * Validate the ccv and submit the payment
    *
    */
    private void submitCcv() {
        // The code is trimmed before validation and submission, so surrounding spaces never count
        // toward the length.
        String ccv = ccvInput.getText().toString().trim();

        // When the code is invalid, isValidCcv has already shown the error toast, so nothing else
        // happens here.
        if (isValidCcv(ccv)) {
            // Track the CCV button tap
            trackEvent(getString(StringResourceIds.analytics_category_button), 
                       getString(StringResourceIds.analytics_action_button_savedCard_continue));

            // Hide keyboard
            commonActivity.hideKeyboardFromFocus();

            // Check internet
            if (SessionState.isNetworkAvailable()) {
                // The loading dialog shown here is dismissed at the start of both onResponse and
                // onError.
                commonActivity.showLoadingDialog();

                // Submit CCV
                presenter.payWithCvv(ccv, payUrl);
            }
            else {
                commonActivity.showNoNetworkDialog();
            }
        }
    }

    /**
    * Validate the ccv assigned
    * 
    *
    */
    private boolean isValidCcv(String ccv) {
        // The code is valid only when it is non-empty and at least as long as the integer
        // resource; only a minimum is enforced. For example, with a resource value of 3, "12"
        // shows the toast, while "123" and "1234" both pass.
        boolean isValid = false;

        if(StringUtils.hasValue(ccv)) {
            int ccvLength = this.commonActivity.getResources().getInteger(IntegerIds.payBill_ccvCode_length);
            if (ccv.length() >= ccvLength) {
                isValid = true;
            }
            else {
                showCustomToast(getString(StringResourceIds.payBill_err_ccvCode));
            }
        }
        else {
            showCustomToast(getString(StringResourceIds.payBill_err_ccvCode));
        }

        return isValid;
    }

    /**
    * Set the listener for the back key
    *
    */
    public void setBackKeyListener(BackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }

    /**
    * Show the payment result
    *
    */
    private void showResult(boolean paySuccessful, String message) {
        // The same flag is passed as both the first and the seventh argument, whereas the web pay
        // fragment passes a fixed true in the seventh position.
        showFragmentAlert(
            paySuccessful, 
            getString(StringResourceIds.dialog_tag_payBill_savedCard),
            getString(StringResourceIds.lbl_myBills_payBill),
            message,
            getString(StringResourceIds.action_done),
            getString(StringResourceIds.pushNotification_title_billPayment),
            paySuccessful,
            false);  
    }


    /**
    * @see app.api.ResponseListener#onResponse
    *
    */
    @Override
    public void onResponse(ApiResponse response) {
        // The loading dialog is dismissed before the model is checked, so it closes even when
        // nothing else is shown.
        this.commonActivity.dismissLoadingDialog();

        MessageResponse messageResponse = null;
                
        // Only a MessageResponse model counts as success; a null or different model dismisses the
        // loader and shows nothing.
        if (response != null && response.getResponseModel() != null && 
        (response.getResponseModel() instanceof MessageResponse)) {
            // Retrieve the response
            messageResponse = (MessageResponse)response.getResponseModel();

            // Track the analytics
            trackEvent(getString(StringResourceIds.analytics_category_service), 
                       getString(StringResourceIds.analytics_action_service_payBill_ccv_success));
            
            // The result is shown before the isAdded check, so it is shown even when the history
            // note is skipped.
            showResult(true, messageResponse.getMessage()); 

            // Add the payment to the product history
            if (isAdded()) {
                // The format arguments are, in order, the history tag, the amount from the
                // arguments, and the saved-card payment mode.
                String addToHistoryNote = String.format(getString(StringResourceIds.addHistory_historyNote_postpaidBillPaymentSuccess),
                    getAddHistoryTag(), amount, getString(StringResourceIds.addHistory_historyNote_paymentModeSaved));

                updateProductUrl(addToHistoryNote);
            }
        }
    }


    /**
    * @see app.api.ResponseListener#onError
    *
    */    
    @Override
    public void onError(ApiResponse response) {   
        // Remove the progress loader
        this.commonActivity.dismissLoadingDialog();

        // The body is used both as the message shown to the user and as the test for whether
        // anything is shown; with an empty body, only the failure event is tracked.
        String errorMessage = response.getBody();

        // Track the analytics
        trackEvent(getString(StringResourceIds.analytics_category_service), 
                   getString(StringResourceIds.analytics_action_service_payBill_ccv_failed));

        if (StringUtils.hasValue(errorMessage)) {
            showResult(false, errorMessage);

            // Add the failed payment to the product history
            if (isAdded()) { 
                // This is the same note format used for a web pay failure, with a fourth argument
                // carrying the detailed error text.
                String addToHistoryNote = String.format(getString(StringResourceIds.addHistory_historyNote_postpaidBillPaymentError),
                    getAddHistoryTag(), amount, 
                    getString(StringResourceIds.addHistory_historyNote_paymentModeSaved),
                    getErrorMessage(response, errorMessage));

                updateProductUrl(addToHistoryNote);
            }
        }
    }


    /**
    * @see android.view.View$OnClickListener#onClick
    *
    */
    @Override
    public void onClick(View view) {
        // Track click for analytics
        ClickTracer.enter(view);
        try {
            // Only the confirm button is given this fragment as its click listener, and only when
            // arguments exist, so no other ids are expected here.
            if (view.getId() == ResourceIds.button_payBill_savedCard_confirmPayment) {
                trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_credit_card_entry));
                trackEvent(getString(StringResourceIds.analytics_category_button), 
                           getString(StringResourceIds.analytics_action_button_makePayment));        
                
                // Submit the details to retrieve the pay url
                submitCcv();
            }
        } finally {
            ClickTracer.exit();
        }
    }


    /**
    * @see android.widget.TextView$OnEditorActionListener#onEditorAction
    *
    */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Update the keyboard
        this.commonActivity.onHideKeyboard(v);

        // Stays false for any action other than Done, so those actions fall through to the default
        // handling, although the keyboard has already been hidden.
        boolean isHandled = false;

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCcv();
            // Return we consumed the action ourselves
            isHandled = true;
        }

        return isHandled;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Update the back key to remove the keyboard and go backwards
        View view = getView();
        if (view != null) {
            // The root is made focusable and focused so that its key listener can receive the back
            // key.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (backKeyListener != null) {
                            // Forward the event to the host
                            backKeyListener.onBack();
                        }

                        // The back key is consumed even when no listener is set, so the system
                        // never handles it while this listener is active.
                        return true;
                    }

                    return false;
                }
            });
        }
        
        // Ensure to show the keyboard to capture their CCV entry
        ccvInput.requestFocus();
        ccvInput.setFocusableInTouchMode(true);
        // Focus is requested before the keyboard is toggled, so the keyboard opens for the code
        // field.
        this.commonActivity.toggleKeyboard();

        // Set ability to update scroll position for the keyboard
        if (view != null) {
            if (keyboardScrollListener != null) {
                // onResume can run many times; removing the old listener first keeps a single
                // listener attached instead of stacking one per resume.
                ccvInput.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardScrollListener);
            }
            // A new listener is built each time so it refers to the current root view.
            keyboardScrollListener = new KeyboardScrollListener(view, scrollView, ccvContainer);
            ccvInput.getViewTreeObserver().addOnGlobalLayoutListener(keyboardScrollListener);
        }
    }


    /**
    * @see androidx.fragment.app.Fragment#onCreateView
    *
    */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host attaches the returned view itself.
        View rootView = inflater.inflate(ThemeColors.isDarkTheme() ?
                                                                                                         LayoutIds.fragment_paybill_savedcard_dark 
                                                                                                         : LayoutIds.fragment_paybill_savedcard, container, false);
        
        // Get references to all the views
        TextView cardTypeTextView = (TextView)rootView.findViewById(ResourceIds.textView_payBill_savedCard_type);
        TextView cardNumberTextView = (TextView)rootView.findViewById(ResourceIds.textView_payBill_savedCard_number);
        TextView expiryDateTextView = (TextView)rootView.findViewById(ResourceIds.textView_payBill_savedCard_expiryDate);
        TextView ccvHintTextView = (TextView)rootView.findViewById(ResourceIds.textView_payBill_savedCard_ccvCode);
        this.ccvInput = (EditText)rootView.findViewById(ResourceIds.editText_payBill_savedCard_ccvCode);
        Button confirmButton = (Button)rootView.findViewById(ResourceIds.button_payBill_savedCard_confirmPayment);
        LinearLayout expiryContainer = (LinearLayout)rootView.findViewById(ResourceIds.linear_payBill_savedCard_expiryDate);

        this.scrollView = (ScrollView)rootView.findViewById(ResourceIds.scroll_payBill_payment);
        this.ccvContainer = (LinearLayout)rootView.findViewById(ResourceIds.linear_payBill_savedCard_ccvCode);
        
        // Field submit listeners
        ccvInput.setOnEditorActionListener(this);
		
        // Watchers for when we require showing hint text
        ccvInput.addTextChangedListener(new VisibilityTextWatcher(ccvHintTextView));
      

        // Update the fields with the required data
        Bundle arguments = getArguments();
        // Without arguments, the confirm button gets no listener and both payUrl and amount stay
        // empty, so only the Done key can reach submitCcv.
        if (arguments != null) {
            // Retrieve all the specific fields values
            String cardSchema = arguments.getString(getString(StringResourceIds.key_payBill_cardSchema), "");
            String lastDigits = arguments.getString(getString(StringResourceIds.key_payBill_lastDigits), "");
            String expiryMonthAndYear = arguments.getString(getString(StringResourceIds.key_payBill_expiryMonthYear), "");
            this.payUrl = arguments.getString(getString(StringResourceIds.key_payBill_savedPayURL), "");
            this.amount = arguments.getString(getString(StringResourceIds.key_payBill_amount), "");

            // Update to show the provided elements
            cardTypeTextView.setText(cardSchema);
            cardNumberTextView.setText(lastDigits);
            
            // Attempt to show the expiry date
            if(StringUtils.hasValue(expiryMonthAndYear)) {
                expiryDateTextView.setText(expiryMonthAndYear);
            }
            else {
                expiryContainer.setVisibility(View.GONE);
            }
            
            // Listener for button
            confirmButton.setOnClickListener(this);   
        }

        // Track the page for analytics
        trackScreenLaunch(BaseActivity.screenName + getString(StringResourceIds.analytics_screen_credit_card_pay_now));

        // Disable click events down the hierarchy
        rootView.setOnTouchListener(new View.OnTouchListener() {
            // Returning true on the root consumes any touch that child views leave unhandled, so
            // it does not reach what lies behind this fragment.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume the touch events
                return true;
            }
        });

        return rootView;
    }

}
