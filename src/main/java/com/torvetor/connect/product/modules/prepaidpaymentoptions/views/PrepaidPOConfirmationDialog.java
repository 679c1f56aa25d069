/*
 * Shows a confirmation dialog with no title that the user can't cancel. Its header, message and
 * both button labels come from arguments, and it reports each button press to its target fragment.
 * onAttach takes the listener from the target fragment. onCreateView wires the buttons only when
 * arguments exist, and a positive press passes along the pay URL stored in the arguments. Neither
 * handler dismisses the dialog; each passes the dialog to the listener, which decides what to do.
 */
package com.torvetor.connect.product.modules.prepaidpaymentoptions.views;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

/**
 * Confirmation dialog with a positive and a negative button.
 */
public class PrepaidPOConfirmationDialog extends DialogFragment {

    /**
     * Set in onAttach from getTargetFragment(), so the host has to call setTargetFragment before
     * the dialog attaches.
     */
    public PrepaidPOConfirmationDialogListener listener;

    public interface PrepaidPOConfirmationDialogListener {
        void onPositiveClicked(DialogFragment dialog, String payUrl);
        void onNegativeClicked(DialogFragment dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A window feature must be requested before the dialog's content is set, which is why this
        // happens here rather than in onCreateView.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // The dialog doesn't close on back press or an outside touch, so it is closed only through
        // the listener's handling of a button.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host fragment implements the callback interface
        try {
            // A target fragment of the wrong type is reported as a ClassCastException that names
            // the activity.
            listener = (PrepaidPOConfirmationDialogListener) getTargetFragment();
        } catch (ClassCastException e) {
            // The host doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement PrepaidPOConfirmationDialogListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        if(ThemeColors.isDarkTheme()) {
            rootView = inflater.inflate(LayoutIds.dialog_payment_options_dark, container, false);
        }else{
            rootView = inflater.inflate(LayoutIds.dialog_payment_options, container, false);
        }

        final Bundle arguments = getArguments();
        // Without arguments, the inflated layout is returned with its default texts and no click
        // listeners.
        if (arguments != null) {
            TextView header = (TextView) rootView.findViewById(ResourceIds.textView_dialog_header);
            TextView message = (TextView) rootView.findViewById(ResourceIds.textView_dialog_message);
            Button positiveButton = (Button) rootView.findViewById(ResourceIds.action_dialog_positive);
            Button negativeButton = (Button) rootView.findViewById(ResourceIds.action_dialog_negative);

            String headerText = arguments.getString(getString(StringResourceIds.key_dialog_title));
            String messageText = arguments.getString(getString(StringResourceIds.key_dialog_message));
            TextView centerLine = (TextView) rootView.findViewById((ResourceIds.textView_dialog_centerLine));
            String positiveButtonText = arguments.getString(getString(StringResourceIds.key_dialog_button_positive));
            String negativeButtonText = arguments.getString(getString(StringResourceIds.key_dialog_button_negative));

            // Both views are made visible whatever the layout's defaults are, so the two-button
            // form always shows.
            centerLine.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);

            header.setText(headerText);
            message.setText(messageText);
            positiveButton.setText(positiveButtonText);
            negativeButton.setText(negativeButtonText);

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracer.onClickEnter(v);
                    try {
                        // Read at click time from the same arguments bundle. If the key is absent,
                        // the listener receives null.
                        String payUrl = arguments.getString(getString(StringResourceIds.prepaidPO_dialogKey_payUrl));
                        listener.onPositiveClicked(PrepaidPOConfirmationDialog.this, payUrl);
                    } finally {
                        ClickTracer.onClickExit();
                    }
                }
            });

            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracer.onClickEnter(v);
                    try {
                        listener.onNegativeClicked(PrepaidPOConfirmationDialog.this);
                    } finally {
                        ClickTracer.onClickExit();
                    }
                }
            });
        }

        return rootView;
    }
}
