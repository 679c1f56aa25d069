/*
 * A dialog that either shows a bill's fixed total with a choice of saved card or new card, or
 * collects a typed amount, and hands the user's choice to the target fragment through
 * PayBillListener. onCreate takes the listener from the target fragment, and onCreateView picks
 * the layout for the current theme and reads the arguments. The saved-card flag in the arguments
 * decides which of the two sets of handlers is wired. Every click handler wraps its work in
 * ClickTracer.enter and exit, with exit in a finally block so it runs even when the callback
 * throws. The close button dismisses the dialog in both modes.
 */
package com.torvetor.connect.product.tabs.mybills.views;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;

import tracing.ClickTracer;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.torvetor.connect.product.tabs.mybills.models.PayBillResponse;
import com.torvetor.connect.product.views.ProductTabsDialog;

/**
 *
 * PayBill dialog
 *
 */
public class PayBillDialog extends ProductTabsDialog {
    
    /**
     * Set once in onCreate from the target fragment, and called by every payment handler in
     * onCreateView.
     */
    public PayBillListener payBillListener;
    
    
    /**
    * Action listener callback interface
    *
    *
    */
    public static interface PayBillListener {
        /**
         * Receives the raw text of the amount field, which can be empty because only the input
         * filter limits what is typed.
         */
        void payWithAmount(DialogFragment dialog, final String amount);
        /**
         * Both card callbacks receive the same PayBillResponse object that was read from the
         * arguments.
         */
        void payWithSavedCard(DialogFragment dialog, final PayBillResponse response);
        void payWithNewCard(DialogFragment dialog, final PayBillResponse response);
    }
    
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The cast is done at creation, so a target that does not implement PayBillListener fails
        // here with a clear message instead of on the first tap.
        try {
            // Keep the calling fragment so we can send events to the host
            payBillListener = (PayBillListener) getTargetFragment();
        }
        catch (ClassCastException e) {
            // The calling fragment doesn't implement the interface
            throw new ClassCastException("Calling fragment must implement PayBillListener");
        }
    }
    
    
    
    
    /**
    * @see androidx.fragment.app.Fragment#onCreateView
    *
    */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(ThemeColors.isDarkTheme() ?
                                                                                                 LayoutIds.dialog_pay_bill_dark: LayoutIds.dialog_pay_bill, container);
        
        defaultGravity = Gravity.CENTER;
        
        // Get references to all the views
        final EditText amountInput = (EditText)rootView.findViewById(ResourceIds.editText_payBill_amount);
        ImageView closeButton = (ImageView)rootView.findViewById(ResourceIds.imageView_close);
        Button confirmButton = (Button)rootView.findViewById(ResourceIds.button_confirm);
        
        // This container is made visible only in the saved-card branch; otherwise it keeps the
        // visibility set in the layout.
        LinearLayout savedCardContainer = (LinearLayout)rootView.findViewById(ResourceIds.linear_payBill_savedCard);
        Button savedCardButton = (Button)rootView.findViewById(ResourceIds.button_payBill_savedCard);
        Button newCardButton = (Button)rootView.findViewById(ResourceIds.button_payBill_newCard);
        
        
        // Retrieve all the argument values
        Bundle arguments = getArguments();
        // Determine if pay amount or saved card
        boolean hasSavedCard = arguments != null
                && arguments.getBoolean(getResources().getString(StringResourceIds.key_payBill_isExistingSavedCard), false);
        
        // This is true only when the arguments exist and the flag is set, so arguments cannot be
        // null inside this branch.
        if (hasSavedCard) {
            // Get saved card response detail
            final PayBillResponse response = arguments.getParcelable(getResources().getString(StringResourceIds.key_payBill_response));
            
            // If the response is missing, the amount field stays editable but the confirm button
            // gets no listener, so only the close button does anything.
            if (response != null) {
                // Get the amount value
                String amount = response.getTotalAmount();
                
                // Populate linked card details (disable amount)
                amountInput.setText(amount);
                // The field is greyed and disabled so the fixed total cannot be edited, and
                // confirm is hidden because payment goes through the two card buttons instead.
                amountInput.setTextColor(ContextCompat.getColor(getContext(), ColorIds.font_grey_medium));
                amountInput.setEnabled(false);
                confirmButton.setVisibility(View.GONE);
                
                savedCardContainer.setVisibility(View.VISIBLE);
                savedCardButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Trace the click for the duration of the handler
                            ClickTracer.enter(v);
                            try {
                                PayBillDialog.this.payBillListener.payWithSavedCard(PayBillDialog.this, response);
                            } finally {
                                ClickTracer.exit();
                            }
                        }
                    }
                );
                
                newCardButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTracer.enter(v);
                            try {
                                PayBillDialog.this.payBillListener.payWithNewCard(PayBillDialog.this, response);
                            } finally {
                                ClickTracer.exit();
                            }
                        }
                    }
                );
            }
        }
        else {
            // Show amount info
            amountInput.requestFocus();
            // setFilters replaces the whole filter array, so any filters the layout declares for
            // this field no longer apply; DigitsKeyListener(false, true) allows unsigned decimals.
            amountInput.setFilters(new InputFilter[] {
                                       new DigitsKeyListener(false, true) {
                                           // Together with maxDecimalDigits this caps the amount
                                           // at 99999.99.
                                           final int maxIntegerDigits = 5;
                                           final int maxDecimalDigits = 2;
                                           
                                           // The candidate text is the current text with the typed
                                           // source replacing the range from dstart to dend. The
                                           // limits are therefore measured on the text the edit
                                           // would produce.
                                           @Override
                                           public CharSequence filter(CharSequence source, int start, int end, 
                                                                      Spanned dest, int dstart, int dend) {
                                               // Get the updated input text
                                               String amountText = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
                                               
                                               // Returning "0." makes that the inserted text, so
                                               // typing a lone point into an empty field gives
                                               // "0.".
                                               if (amountText.equals(".")) {
                                                   // Prepend 0 in front of decimal
                                                   return "0.";
                                               }
                                               
                                               // For example, with dest "123.4" and "5" typed at
                                               // the end, the candidate is "123.45": the point is
                                               // at index 3 and there are two decimals, so it
                                               // passes. Typing "6" next gives "123.456" with three
                                               // decimals, which is rejected. "123456" has no point
                                               // and a length of 6, which is over 5, so it is
                                               // rejected.
                                               int decimalIndex = amountText.indexOf(".");
                                               if (decimalIndex == -1) {
                                                   // No decimal, check for max integer length
                                                   if (amountText.length() > maxIntegerDigits) {
                                                       return "";
                                                   }
                                               } else {
                                                   // Check for max integer and decimal length
                                                   decimalIndex = amountText.indexOf(".");
                                                   String decimalText = amountText.substring(decimalIndex + 1);
                                                   // The index of the point equals the number of
                                                   // integer digits, so "123456.1" (index 6) is
                                                   // rejected while "12345.1" (index 5) passes.
                                                   if (decimalIndex > maxIntegerDigits || decimalText.length() > maxDecimalDigits) {
                                                       return "";
                                                   }
                                               }
                                               
                                               // Once the length checks pass, the base listener
                                               // drops characters other than digits and the decimal
                                               // point, and rejects a second point.
                                               return super.filter(source, start, end, dest, dstart, dend);
                                           }
                                       }
                                   }
                                  );
            activity.toggleKeyboard();
            
            Bundle amountArguments = getArguments();
            if (amountArguments != null) {
                // When this status flag is set, the amount is only a hint, so the field starts
                // empty and submitting without typing sends an empty string.
                boolean hasToEnterAmount = amountArguments.getBoolean(getString(StringResourceIds.key_payBill_status), false);
                String amount = amountArguments.getString(getResources().getString(StringResourceIds.key_payBill_amount), "");
                
                if (hasToEnterAmount) {
                    // Show hint
                    amountInput.setHint(amount);
                }
                else if (amount.equals(getString(StringResourceIds.myBills_lastAmountEndsWith_zero))) {
                    // An amount equal to this string resource is replaced by a generic
                    // enter-amount hint and is not shown.
                    amountInput.setHint(getString(StringResourceIds.lbl_hint_myBills_payBill_enterAmount));    
                }
                else {
                    // setText also runs the filters installed above, so a prefilled amount with
                    // more than 5 integer digits or 2 decimals is rejected and the field ends up
                    // empty.
                    amountInput.setText(amount);
                }
            }
            
            amountInput.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The keyboard is hidden for any editor action, not only for Done.
                        PayBillDialog.this.activity.onHideKeyboard(v);
                        // Only Done submits; returning false for other actions leaves them to the
                        // default handling.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            PayBillDialog.this.payBillListener.payWithAmount(PayBillDialog.this, amountInput.getText().toString());
                            return true;
                        }
                        return false;    
                    }
                }
            );
            
            confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracer.enter(v);
                        try {
                            // The text is read when the button is tapped, so it reflects any edits
                            // made after the field was prefilled.
                            PayBillDialog.this.payBillListener.payWithAmount(PayBillDialog.this, amountInput.getText().toString());
                        } finally {
                            ClickTracer.exit();
                        }
                    }
                }
            );
        }
        
        // Close is wired after the branch, so it works in both modes and even when the saved-card
        // response is missing.
        closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracer.enter(v);
                    try {
                        PayBillDialog.this.dismiss();
                    } finally {
                        ClickTracer.exit();
                    }
                }
            }
        );
        
        return rootView;
    }
}
