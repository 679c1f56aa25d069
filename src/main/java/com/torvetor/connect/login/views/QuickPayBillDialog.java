/*
 * Shows a centered pay-bill dialog that collects an amount and passes it, with a URL read from the
 * fragment arguments, to a PayBillListener. onCreateView inflates the light or dark layout, limits
 * the amount field to five whole digits and two decimals, and opens the keyboard. Pressing Done on
 * the keyboard or the confirm button both call onPayBill with the field's current text, and the
 * close icon calls onClose. A listener must be set before the user acts, since each callback calls
 * it directly.
 */
package com.torvetor.connect.login.views;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torvetor.connect.product.views.ProductTabsDialog;

public class QuickPayBillDialog extends ProductTabsDialog {
    public PayBillListener listener;

    public interface PayBillListener {
        void onPayBill(DialogFragment dialog, String payBillUrl, String amount);

        void onClose(DialogFragment dialog);
    }

    public void setListener(PayBillListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int layoutId = ThemeColors.isDarkTheme() ? LayoutIds.dialog_pay_bill_dark : LayoutIds.dialog_pay_bill;
        View view = inflater.inflate(layoutId, container);

        // defaultGravity is a static field of ProductTabsDialog, so this value is shared by every
        // instance of that class, not only this dialog.
        ProductTabsDialog.defaultGravity = Gravity.CENTER;

        final EditText amountField = (EditText) view.findViewById(ResourceIds.editText_payBill_amount);
        ImageView closeImage = (ImageView) view.findViewById(ResourceIds.imageView_close);
        Button confirmButton = (Button) view.findViewById(ResourceIds.button_confirm);

        // getArguments() must be non-null here or this line throws; the URL is stored under the
        // key string key_dialog_url.
        final String dialogUrl = getArguments().getString(getString(StringResourceIds.key_dialog_url));

        amountField.requestFocus();
        // DigitsKeyListener(false, true) means unsigned input with a decimal point allowed; the
        // override adds the length limits before delegating to it.
        amountField.setFilters(new InputFilter[]{new DigitsKeyListener(false, true) {
            int maxLength = 5;
            int maxDecimals = 2;

            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                // if the amount begins with a decimal then add a leading zero to it
                String amount = new StringBuilder(spanned).replace(dstart, dend, charSequence.subSequence(start, end).toString()).toString();
                // For example, typing "." into an empty field makes amount "." and the insertion
                // becomes "0.". The end > start test skips this for deletions, which insert
                // nothing.
                if (amount.equals(".") && end > start) {
                    return "0.";
                }
                // The check builds the text that would result from replacing dstart..dend with
                // the insertion. For example, "12345" plus "6" has six whole digits and is
                // rejected, and "12.34" plus "5" has three decimals and is rejected. Returning ""
                // drops the insertion.
                if (amount.indexOf(".") == -1) { // if it doesnot contain a decimal place
                    if (amount.length() > maxLength) { // amount has more than five whole digits
                        return "";
                    }
                } else {
                    // For "12.345" this yields "345", three characters, which is more than
                    // maxDecimals.
                    String decimals = amount.substring(amount.indexOf(".") + 1); //get the decimal places
                    if (decimals.length() > maxDecimals) {
                        return "";
                    }
                }

                // Text that passes the length checks still goes through DigitsKeyListener, which
                // drops characters other than digits and the point.
                return super.filter(charSequence, start, end, spanned, dstart, dend);
            }
        }});

        // bring up the keyboard
        activity.toggleKeyboard();

        amountField.setHint(getString(StringResourceIds.lbl_hint_myBills_payBill_enterAmount));

        amountField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden for every editor action, but only IME_ACTION_DONE
                // submits; returning false for other actions leaves them to the default handling.
                activity.onHideKeyboard(v);
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The raw text is passed unchecked, so it may be empty or end in a point such
                    // as "0.".
                    listener.onPayBill(QuickPayBillDialog.this, dialogUrl, amountField.getText().toString());
                    return true;
                }
                return false;
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.onClickEnter(view);
                // ClickTracer.onClickExit sits in finally so each onClickEnter is paired even if
                // the listener throws.
                try {
                    listener.onPayBill(QuickPayBillDialog.this, dialogUrl, amountField.getText().toString());
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.onClickEnter(view);
                try {
                    listener.onClose(QuickPayBillDialog.this);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        return view;
    }
}
