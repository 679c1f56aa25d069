/*
 * Shows a full-width, bottom-anchored promotional dialog whose header, message and three button
 * labels come from its arguments bundle. The host calls setHost to supply the activity and a
 * DialogActionListener before any button is tapped. onCreate sets the style, onCreateDialog
 * removes the title and blocks cancelling, onCreateView inflates the themed layout and wires the
 * buttons, and onStart sizes the window. Each button click is wrapped in a ClickTracer enter/exit
 * pair and forwarded to the matching listener method.
 */
package com.torvetor.connect.product.tabs.myaccount.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.resources.StringResourceIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StyleResources;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.StringUtils;

public class TravelInsurancePromoDialog extends DialogFragment {

    /**
     * Host activity, used only by setupBackground to reach the display; null until setHost is
     * called.
     */
    private Activity activity;
    /**
     * Receives button callbacks; the invoke methods call it without a null check, so setHost must
     * run before any button is tapped.
     */
    public DialogActionListener listener;

    /**
     * The window exists only once the dialog is started, so the full width and bottom gravity are
     * applied here rather than during creation.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Set the dialog to full width
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Initialize the dialog
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Besides outside touches, setCancelable(false) also stops the back key from dismissing
        // the dialog, so only a button's listener can close it.
        dialog.setCancelable(false); // Default is true. Set to false to disable outside touch

        return dialog;
    }

    /**
     * Call before showing the dialog; both values are kept as given.
     */
    public void setHost(Activity activity, DialogActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Reads the display size and sets the background frame's drawable back onto it; the cast needs
     * that background to be a GradientDrawable. Nothing happens when no host activity was set.
     */
    public void setupBackground(View view) {
        if ( activity != null && activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null) {
            android.graphics.Point size = new android.graphics.Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);

            FrameLayout background = (FrameLayout) view.findViewById(ResourceIds.frame_v7_background);
            android.graphics.drawable.GradientDrawable shape = (android.graphics.drawable.GradientDrawable) background.getBackground();
            background.setBackground(shape);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for the slide animation
        // style to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.DialogSlideAnim);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are ignored and the window size
        // set in onStart governs the width.
        View v = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.dialog_travel_insurance_promo_dark : LayoutIds.dialog_travel_insurance_promo, null);
        setupBackground(v);

        ImageView headerImage = (ImageView) v.findViewById(ResourceIds.imageView_layer_header_logo);
        TextView header = (TextView) v.findViewById(ResourceIds.textView_dialog_header);
        TextView message = (TextView) v.findViewById(ResourceIds.textView_dialog_message);
        Button positiveButton = (Button) v.findViewById(ResourceIds.action_dialog_positive);
        Button negativeButton = (Button) v.findViewById(ResourceIds.action_dialog_negative);
        Button neutralButton = (Button) v.findViewById(ResourceIds.action_dialog_neutral);

        Bundle arguments = getArguments();
        // Without arguments every text keeps its value from the layout; the click listeners below
        // are attached in either case.
        if (arguments != null) {
            String url = arguments.getString(getString(StringResourceIds.key_dialog_url));
            String title = arguments.getString(getString(StringResourceIds.key_dialog_title));
            String messageText = arguments.getString(getString(StringResourceIds.key_dialog_message));
            String positiveText = arguments.getString(getString(StringResourceIds.key_dialog_button_positive));
            String negativeText = arguments.getString(getString(StringResourceIds.key_dialog_button_negative));
            String neutralText = arguments.getString(getString(StringResourceIds.key_dialog_button_neutral));

            // Set the dialog title
            header.setText(title);

            // Set the dialog message
            message.setText(messageText);

            // Set the button labels
            positiveButton.setText(positiveText);

            negativeButton.setText(negativeText);

            neutralButton.setText(neutralText);

            StringUtils.hasValue(url);
        }
        positiveButton.setOnClickListener(e -> handlePositiveClick(this, e));
        negativeButton.setOnClickListener(e -> handleNegativeClick(this, e));
        neutralButton.setOnClickListener(e -> handleNeutralClick(this, e));
        return v;
    }

    /**
     * The static handlers call ClickTracer.exit in finally so each enter is paired with an exit
     * even when the listener throws.
     */
    private static void handlePositiveClick(TravelInsurancePromoDialog dialog, View view) {
        ClickTracer.enter(view);
        try {
            dialog.invokePositiveListener(view);
        } finally {
            ClickTracer.exit();
        }
    }

    private static void handleNegativeClick(TravelInsurancePromoDialog dialog, View view) {
        ClickTracer.enter(view);
        try {
            dialog.invokeNegativeListener(view);
        } finally {
            ClickTracer.exit();
        }
    }

    private static void handleNeutralClick(TravelInsurancePromoDialog dialog, View view) {
        ClickTracer.enter(view);
        try {
            dialog.invokeNeutralListener(view);
        } finally {
            ClickTracer.exit();
        }
    }

    private void invokePositiveListener(View view) {
        listener.onPositiveClick(this);
    }

    private void invokeNegativeListener(View view) {
        listener.onNegativeClick(this);
    }

    private void invokeNeutralListener(View view) {
        listener.onNeutralClick(this);
    }

    /**
     * Each callback receives this fragment.
     */
    public interface DialogActionListener {
        void onNeutralClick(DialogFragment dialog);
        void onPositiveClick(DialogFragment dialog);
        void onNegativeClick(DialogFragment dialog);
    }
}
