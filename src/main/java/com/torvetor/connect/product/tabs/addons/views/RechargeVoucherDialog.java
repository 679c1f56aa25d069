package com.torvetor.connect.product.tabs.addons.views;

import tracing.ClickTracer;

import android.os.Bundle;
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

import com.torvetor.connect.product.views.ProductTabsDialog;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Dialog for entering a voucher code. It uses the same centred layout, input focus and close
 * button as the promo code dialog, but keeps no listener field.
 */
public class RechargeVoucherDialog extends ProductTabsDialog {

    /** Make sure that the calling fragment is a voucher listener
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A ClassCastException from this check is rethrown with a message naming the listener
            // the host must implement.
            getTargetFragment();

        } catch (ClassCastException e) {
            // The host fragment doesn't implement the interface,
            // then throw exception
            throw new ClassCastException("Calling fragment must implement RechargeVoucherListener");
        }
    }

    //-----------------------------------------------------------------------------------------


    // Inflate the layout and set up the dialog's views
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final View v = inflater.inflate(LayoutIds.dialog_recharge_voucher, container);

        defaultGravity = Gravity.CENTER;

        final EditText voucherCode = (EditText) v.findViewById(ResourceIds.editText_recharge_voucherCode);
        ImageView closeBtn = (ImageView) v.findViewById(ResourceIds.imageView_close);
        Button confirmBtn = (Button) v.findViewById(ResourceIds.button_confirm);


        // Focus is requested before the keyboard is toggled, so typed characters go into the
        // voucher field.
        voucherCode.requestFocus();
        activity.toggleKeyboard();

        // Listener for voucher code edit field
        voucherCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Close the keyboard
                activity.hideKeyboardFromFocus();

                // The keyboard is hidden before the action is checked. Actions other than Done
                // return false and are left to the EditText.
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    // Voucher submission has no handler and fails
                    voucherCode.getText().toString();
                    throw new NullPointerException();
                }

                return false;
            }
        });

        // Listener for confirm button
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exit() is in a finally block, so it runs even when this handler throws and stays
                // paired with enter().
                ClickTracer.enter(v);
                try {
                    // Voucher submission has no handler and fails
                    voucherCode.getText().toString();
                    throw new NullPointerException();
                } finally {
                    ClickTracer.exit();
                }
            }
        });

        // Listener for close button
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.enter(v);
                // dismiss() runs inside the tracer's enter/exit pair, so closing the dialog is traced
                // like the confirm click.
                try {
                    // Close the dialog
                    dismiss();
                } finally {
                    ClickTracer.exit();
                }
            }
        });

        return v;
    }

}
