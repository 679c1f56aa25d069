/*
 * Shows a card-payment choice and sends the user's pick back to the fragment that opened it, which
 * must implement the listener interface; onAttach checks this. The arguments bundle picks the
 * layout. When it flags an existing saved card, which is also the default when the flag is
 * missing, a three-button layout is used, and its extra button asks the listener to remove the
 * saved card, passing whether auto-recharge exists. The positive button hands the pay URL and the
 * saved-card flag to the listener, and the negative button cancels.
 */
package com.torvetor.connect.product.modules.prepaidpaymentoptions.views;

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

public class PrepaidPOSaveCardDialog extends DialogFragment {

    /**
     * Assigned in onAttach and read by every click handler at press time.
     */
    public PrepaidPOSaveCardListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, which happens
        // after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The value from getTargetFragment() must implement PrepaidPOSaveCardListener. Checking here makes a mismatch
     * fail on attach rather than on a click.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (PrepaidPOSaveCardDialog.PrepaidPOSaveCardListener) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement PrepaidPOSaveCardDialogListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This default layout is built first and replaced when the saved-card flag is set. Every
        // findViewById below must run after that swap, on the view that is finally returned.
        View view = inflater.inflate(ThemeColors.isDarkTheme()
                        ? LayoutIds.dialog_payment_options_dark
                        : LayoutIds.dialog_payment_options,
                container, false);
        Bundle args = getArguments();
        if (args != null) {
            // Defaults to true, so a bundle without this key still gets the three-button layout.
            // For example, arguments holding only title, message and labels show the tertiary
            // button.
            boolean isExistingSaveCard = args.getBoolean(getString(StringResourceIds.prepaidPO_dialogKey_isExistingSaveCard), true);
            if (isExistingSaveCard) {
                view = inflater.inflate(ThemeColors.isDarkTheme()
                                ? LayoutIds.dialog_payment_options_tertiary_dark
                                : LayoutIds.dialog_payment_options_tertiary,
                        container, false);
                // Only the tertiary layout has this button, so its handler is wired inside the
                // branch.
                Button buttonTertiary = view.findViewById(ResourceIds.action_dialog_tertiary);
                buttonTertiary.setOnClickListener(v -> {
                    ClickTracer.onClickEnter(v);
                    try {
                        // Read at press time and defaulted to false, so a missing key tells the
                        // listener that no auto-recharge exists.
                        boolean isExistingAutoRecharge = args.getBoolean(getString(StringResourceIds.prepaidPO_dialogKey_isExistingAutoRecharge), false);
                        String removeCardUrl = args.getString(getString(StringResourceIds.prepaidPO_dialogKey_removeCardUrl));
                        listener.removeSavedCardAutoRecharge(PrepaidPOSaveCardDialog.this, removeCardUrl, isExistingAutoRecharge);
                    } finally {
                        ClickTracer.onClickExit();
                    }
                });
            }

            TextView textViewHeader = view.findViewById(ResourceIds.textView_dialog_header);
            TextView textViewMessage = view.findViewById(ResourceIds.textView_dialog_message);
            TextView textViewCenterLine = view.findViewById(ResourceIds.textView_dialog_centerLine);

            Button buttonPositive = view.findViewById(ResourceIds.action_dialog_positive);
            Button buttonNegative = view.findViewById(ResourceIds.action_dialog_negative);

            String dialogTitle = args.getString(getString(StringResourceIds.key_dialog_title));

            String dialogMessage = args.getString(getString(StringResourceIds.key_dialog_message));
            String textPositive = args.getString(getString(StringResourceIds.key_dialog_button_positive));
            String textNegative = args.getString(getString(StringResourceIds.key_dialog_button_negative));

            // Setting dialog details
            textViewHeader.setText(dialogTitle);
            // Set with no empty check and no CharSequence fallback. A missing message key passes
            // null, which leaves the text view empty.
            textViewMessage.setText(dialogMessage);

            buttonPositive.setText(textPositive);
            buttonNegative.setText(textNegative);

            // Setting button onClickListeners, delegate to listeners
            buttonPositive.setOnClickListener(v -> {
                ClickTracer.onClickEnter(v);
                try {
                    String payUrl = args.getString(getString(StringResourceIds.prepaidPO_dialogKey_payUrl));
                    // isExistingSaveCard was captured when the view was built, so the listener
                    // learns which layout the user saw.
                    listener.payWithSavedCard(PrepaidPOSaveCardDialog.this, payUrl, isExistingSaveCard);
                } finally {
                    ClickTracer.onClickExit();
                }
            });

            buttonNegative.setOnClickListener(v -> {
                ClickTracer.onClickEnter(v);
                try {
                    listener.cancelSaveCard(PrepaidPOSaveCardDialog.this);
                } finally {
                    ClickTracer.onClickExit();
                }
            });
        }
        // When the arguments are null, this is the default layout with no texts and no click
        // handlers.
        return view;

    }

    /**
     * One callback per button, and each receives this dialog. No button closes the dialog by
     * itself.
     */
    public interface PrepaidPOSaveCardListener {
        void payWithSavedCard(DialogFragment dialogFragment, String payUrl, boolean isExistingSaveCard);
        void removeSavedCardAutoRecharge(DialogFragment dialogFragment, String removeCardUrl, boolean isExistingAutoRecharge);
        void cancelSaveCard(DialogFragment dialogFragment);
    }
}
