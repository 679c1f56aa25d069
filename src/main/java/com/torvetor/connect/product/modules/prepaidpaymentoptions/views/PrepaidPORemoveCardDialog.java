/*
 * Shows a two-button confirmation for removing a card and routes the user's choice back to the
 * fragment that opened it. The host sets itself as target fragment and puts the title, message,
 * button labels and removal URL in the arguments bundle, keyed by string resources. onAttach
 * resolves the target into the listener, onCreateDialog drops the title bar, and onCreateView
 * fills the layout and wires both buttons to the listener. The dialog has no dismiss call; each
 * callback receives the dialog and acts on it.
 */
package com.torvetor.connect.product.modules.prepaidpaymentoptions.views;

import app.util.StringUtils;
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

import tracing.ClickTracer;

public class PrepaidPORemoveCardDialog extends DialogFragment {

    /**
     * Assigned only in onAttach. The click handlers read it at press time, so it must be set
     * before any button is pressed.
     */
    public PrepaidPORemoveCardListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog's content is set, and the content
        // view is attached only after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The value from getTargetFragment() must implement PrepaidPORemoveCardListener. Checking the cast here makes
     * a mismatch fail when the fragment attaches, not on the first button press.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (PrepaidPORemoveCardListener) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement PrepaidPOConfirmationDialogListener");
        }
    }

    /**
     * Picks the dark or light layout from the current theme. With no arguments bundle it returns
     * the bare layout with no texts and no click handlers, so neither button reaches the listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ThemeColors.isDarkTheme()
                        ? LayoutIds.dialog_payment_options_dark
                        : LayoutIds.dialog_payment_options,
                container, false);
        Bundle args = getArguments();

        if (args != null) {
            TextView textViewHeader = view.findViewById(ResourceIds.textView_dialog_header);
            TextView textViewMessage = view.findViewById(ResourceIds.textView_dialog_message);

            Button buttonPositive = view.findViewById(ResourceIds.action_dialog_positive);
            Button buttonNegative = view.findViewById(ResourceIds.action_dialog_negative);

            // Bundle keys are themselves string resources resolved with getString. The caller must
            // store its values under the same resource strings.
            String dialogTitle = args.getString(getString(StringResourceIds.key_dialog_title));

            String dialogMessage = args.getString(getString(StringResourceIds.key_dialog_message));
            String textPositive = args.getString(getString(StringResourceIds.key_dialog_button_positive));
            String textNegative = args.getString(getString(StringResourceIds.key_dialog_button_negative));

            // Setting dialog details
            textViewHeader.setText(dialogTitle);

            // Bundle.getString yields null when the value under the key was stored as a non-String
            // CharSequence such as styled text. The else branch reads the key again as a
            // CharSequence so such messages still show. If both reads are empty, the layout's own
            // message text stays as it is.
            if (StringUtils.hasValue(dialogMessage)) {
                textViewMessage.setText(dialogMessage);
            } else {
                final CharSequence charSequenceMessage = args.getCharSequence(getString(StringResourceIds.key_dialog_message));
                if (charSequenceMessage != null && charSequenceMessage.length() >= 1) {
                    textViewMessage.setText(charSequenceMessage);
                }
            }

            buttonPositive.setText(textPositive);
            buttonNegative.setText(textNegative);

            // Setting button onClickListeners, delegate to listeners
            buttonPositive.setOnClickListener(v -> {
                ClickTracer.onClickEnter(v);
                try {
                    // The URL is read when the button is pressed, not when the view is built. A
                    // missing key passes null to the listener.
                    String removeCardUrl = args.getString(getString(StringResourceIds.prepaidPO_dialogKey_removeCardUrl));
                    listener.confirmRemoveCard(PrepaidPORemoveCardDialog.this, removeCardUrl);
                } finally {
                    ClickTracer.onClickExit();
                }
            });

            buttonNegative.setOnClickListener(v -> {
                ClickTracer.onClickEnter(v);
                try {
                    listener.cancelRemoveCard(PrepaidPORemoveCardDialog.this);
                } finally {
                    ClickTracer.onClickExit();
                }
            });
        }
        return view;
    }

    /**
     * Implemented by the target fragment. Each callback receives this dialog instance, and neither
     * button closes the dialog by itself.
     */
    public interface PrepaidPORemoveCardListener {
        void confirmRemoveCard(DialogFragment dialog, String removeCardUrl);
        void cancelRemoveCard(DialogFragment dialog);
    }
}
