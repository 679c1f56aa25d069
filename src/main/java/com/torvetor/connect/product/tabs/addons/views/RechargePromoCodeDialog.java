package com.torvetor.connect.product.tabs.addons.views;

import tracing.ClickTracer;

import app.theme.ThemeColors;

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

import androidx.fragment.app.DialogFragment;

import com.torvetor.connect.product.views.ProductTabsDialog;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Dialog that collects a promo code and hands the raw text to the host through PromoCodeListener;
 * it does no validation of its own.
 */
public class RechargePromoCodeDialog extends ProductTabsDialog {

    /**
     * The calling fragment must implement this interface to receive the entered promo code
     */
    public interface PromoCodeListener {
        void onPromoCodeSubmit(DialogFragment dialog, String promoCode);
    }

    // Use this instance of the interface to deliver action events
    public PromoCodeListener listener;


    /**
     * Make sure that the calling fragment implements PromoCodeListener
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A host that does not implement PromoCodeListener fails here with a message naming the
        // interface, rather than later when a code is submitted.
        try {
            // Instantiate the PromoCodeListener so we can send events to the host
            listener = (PromoCodeListener) getTargetFragment();

        } catch (ClassCastException e) {
            // The calling fragment doesn't implement the interface, throw exception
            throw new ClassCastException("Calling fragment must implement RechargePromoCodeListener");
        }
    }

    //-----------------------------------------------------------------------------------------

    /**
     * Override onCreateView to inflate the layout and initialize components of this dialog
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutResourceId;
        if (ThemeColors.isDarkTheme()) {
            layoutResourceId = LayoutIds.dialog_recharge_promo_code_dark;
        } else {
            layoutResourceId = LayoutIds.dialog_recharge_promo_code;
        }

        // Inflate the layout for this fragment
        final View v = inflater.inflate(layoutResourceId, container);

        defaultGravity = Gravity.CENTER;

        // UI elements
        final EditText promoCodeInput = (EditText) v.findViewById(ResourceIds.editText_promoCode);
        ImageView closeButton = (ImageView) v.findViewById(ResourceIds.imageView_close);
        Button confirmButton = (Button) v.findViewById(ResourceIds.button_confirm);

        // Focus must be on the input before the keyboard is toggled, so typed characters go into
        // the promo field.
        promoCodeInput.requestFocus();
        activity.toggleKeyboard();

        // Listener for promo code edit field
        promoCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Close the keyboard
                activity.onHideKeyboard(v);

                // The keyboard is hidden for every editor action, but only Done submits; returning
                // false for other actions leaves them to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    listener.onPromoCodeSubmit(RechargePromoCodeDialog.this, promoCodeInput.getText().toString());
                    return true;
                }

                return false;
            }
        });

        // Listener for confirm button
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exit() is in a finally block, so every enter() is paired with an exit() even if
                // the listener throws.
                ClickTracer.enter(v);
                try {
                    // The text is passed untrimmed and may be empty; this handler does not dismiss
                    // the dialog, so closing it after submission is up to the listener.
                    listener.onPromoCodeSubmit(RechargePromoCodeDialog.this, promoCodeInput.getText().toString());
                } finally {
                    ClickTracer.exit();
                }
            }
        });

        // Listener for close button
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.enter(v);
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
