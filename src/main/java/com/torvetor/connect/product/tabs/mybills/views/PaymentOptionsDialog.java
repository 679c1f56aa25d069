/*
 * Dialog fragment that shows a title, a message and two buttons, all taken from its arguments
 * Bundle, and reports the chosen button to the fragment set as its target. onAttach casts the
 * target fragment to PaymentOptionsDialogListener. onCreateDialog removes the window title and
 * blocks cancelling. onCreateView fills the views from the arguments and wires both buttons. The
 * yes button passes back the URL and del flag from the arguments, the no button only reports
 * cancellation, and each click is bracketed by ClickTracer start and end calls.
 */
package com.torvetor.connect.product.tabs.mybills.views;

import tracing.ClickTracer;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class PaymentOptionsDialog extends DialogFragment {

    /**
     * Implemented by the target fragment. The dialog never dismisses itself, so both methods
     * receive it and must close it.
     */
    public interface PaymentOptionsDialogListener {
        /**
         * url and del carry the values read from the arguments in onCreateView.
         */
        void onPaymentOptionsConfirmed(DialogFragment dialog, String url, boolean del);
        void onPaymentOptionsCancelled(DialogFragment dialog);
    }

    // Use this instance of the interface to deliver action events
    public PaymentOptionsDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Build the dialog without a title
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot close the dialog, so it ends only through one of
        // the button handlers.
        dialog.setCancelable(false);

        return dialog;
    }

    // Override the Fragment.onAttach() method to instantiate the PaymentOptionsDialogListener
    @Override
    public void onAttach(Activity activity) {
        // The listener comes from getTargetFragment(), so the code that shows this dialog must
        // call setTargetFragment before show.
        super.onAttach(activity);

        // Verify that the target implements the callback interface
        try {
            // Instantiate the PaymentOptionsDialogListener so we can send events to the target
            listener = (PaymentOptionsDialogListener) getTargetFragment();
        } catch (ClassCastException e) {
            // The target doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement PaymentOptionsDialogListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                ThemeColors.isDarkTheme() ? LayoutIds.dialog_payment_options_dark : LayoutIds.dialog_payment_options,
                container,
                false);
        TextView title = view.findViewById(ResourceIds.textView_dialog_header);
        TextView message = view.findViewById(ResourceIds.textView_dialog_message);
        Button yesButton = view.findViewById(ResourceIds.action_dialog_positive);
        Button noButton = view.findViewById(ResourceIds.action_dialog_negative);

        // With no arguments, url stays empty and del is true. With arguments, a missing flag key
        // also yields true.
        String url = "";
        final boolean del;
        Bundle args = getArguments();
        if (args != null) {
            del = args.getBoolean(getString(StringResourceIds.key_dialog_flag), true);
            String dialogTitle = args.getString(getString(StringResourceIds.key_dialog_title));
            String dialogMessage = args.getString(getString(StringResourceIds.key_dialog_message));
            String dialogYesButton = args.getString(getString(StringResourceIds.key_dialog_button_positive));
            String dialogNoButton = args.getString(getString(StringResourceIds.key_dialog_button_negative));
            url = args.getString(getString(StringResourceIds.key_dialog_url));

            // A missing key makes Bundle.getString return null, which the TextView shows as empty
            // text.
            title.setText(dialogTitle);
            message.setText(dialogMessage);
            yesButton.setText(dialogYesButton);
            noButton.setText(dialogNoButton);
        }
        else {
            del = true;
        }

        // Add action buttons
        final String finalUrl = url;
        // url and del are held in final locals because the anonymous click listeners can capture
        // only effectively final values.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The finally block runs onClickEnd even if the listener throws, so every
                // onClickStart stays paired with an end.
                ClickTracer.onClickStart(view);
                try {
                    listener.onPaymentOptionsConfirmed(PaymentOptionsDialog.this, finalUrl, del);
                } finally {
                    ClickTracer.onClickEnd();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.onClickStart(view);
                try {
                    listener.onPaymentOptionsCancelled(PaymentOptionsDialog.this);
                } finally {
                    ClickTracer.onClickEnd();
                }
            }
        });

        return view;
    }
}
