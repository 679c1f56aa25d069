/*
 * Bottom-anchored, full-width dialog that asks whether to continue for Android or iOS and hands
 * the matching URL to its host. The host activity becomes the PlatformChoiceListener in onAttach
 * and fails with ClassCastException if it does not implement the interface. onCreateView builds
 * the two-button layout and reads both URLs from the fragment arguments under resource-string
 * keys; each button forwards the dialog and its URL to the listener. onStart then sizes and places
 * the window.
 */
package com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.views;

import tracing.ClickTracer;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;
import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ParentalControlPlatformsDialog extends DialogFragment {

    public interface PlatformChoiceListener {

        void onAndroidSelected(DialogFragment dialog, String androidUrl);

        void onIosSelected(DialogFragment dialog, String iosUrl);

    }

    private Activity activity;
    /**
     * Public and set only in onAttach; the button handlers call it without a null check, so a
     * dialog shown before attachment would fail on click.
     */
    public PlatformChoiceListener listener;

    private void applyRoundedBackground(View rootView) {

        if (this.activity != null && this.activity.getWindowManager() != null && this.activity.getWindowManager().getDefaultDisplay() != null) {
            Point size = new Point();
            this.activity.getWindowManager().getDefaultDisplay().getSize(size);
            FrameLayout layoutView = (FrameLayout)rootView.findViewById(ResourceIds.frame_v7_background);
            GradientDrawable gradientDrawable = (GradientDrawable)layoutView.getBackground();
            layoutView.setBackground(gradientDrawable);
        }

    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        try {

            this.activity = activity;
            // The cast is the contract check: any host that shows this dialog must implement
            // PlatformChoiceListener.
            this.listener = (PlatformChoiceListener)this.activity;

        } catch (ClassCastException ex) {

            // Rethrown with the host's name in the message, so the failing activity is easy to
            // find.
            throw new ClassCastException(this.activity.toString() + " must implement ParentalControlPlatformsDialog");

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Theme & Style
        setStyle(STYLE_NO_TITLE, StyleResources.DialogSlideAnim);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        return dialog;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate((ThemeColors.isDarkTheme() ? LayoutIds.dialog_alert_double_dark :
            LayoutIds.dialog_alert_double), container, false);

        // Apply Rounded Bg
        this.applyRoundedBackground(rootView);

        // UI References
        TextView textViewHeader = (TextView)rootView.findViewById(ResourceIds.textView_dialog_header);
        TextView textViewMessage = (TextView)rootView.findViewById(ResourceIds.textView_dialog_message);
        Button buttonPositive = (Button)rootView.findViewById(ResourceIds.action_dialog_positive);
        Button buttonNegative = (Button)rootView.findViewById(ResourceIds.action_dialog_negative);

        // Data
        String header = getString(StringResourceIds.parentalControl_title);
        String message = getString(StringResourceIds.parentalControl_message_platforms);
        String positiveButtonLabel = getString(StringResourceIds.action_android);
        String negativeButtonLabel = getString(StringResourceIds.action_iOS);

        // Visual
        textViewHeader.setText(header);
        textViewMessage.setText(message);
        buttonPositive.setText(positiveButtonLabel);
        buttonNegative.setText(negativeButtonLabel);

        // Url
        String androidUrl = "";
        String iosUrl = "";
        // Without arguments both URLs stay ""; with arguments a missing key gives null from
        // Bundle.getString, and that null is passed to the listener.
        Bundle args = getArguments();
        if (args != null) {
            androidUrl = args.getString(getString(StringResourceIds.parentalControl_key_baseURLAndroid));
            iosUrl = args.getString(getString(StringResourceIds.parentalControl_key_baseURLiOS));
        }

        // Actions
        final String FinalAndroidUrl = androidUrl;
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.onClickEnter(view);
                try {

                    // The dialog itself is passed so the listener can dismiss it; the click
                    // handler here doesn't dismiss it.
                    listener.onAndroidSelected(ParentalControlPlatformsDialog.this, FinalAndroidUrl);

                } finally {

                    ClickTracer.onClickExit();

                }
            }
        });

        // Actions
        final String FinaliOSUrl = iosUrl;
        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.onClickEnter(view);
                try {

                    listener.onIosSelected(ParentalControlPlatformsDialog.this, FinaliOSUrl);

                } finally {

                    ClickTracer.onClickExit();

                }
            }
        });

        return rootView;

    }

    @Override
    public void onStart() {

        super.onStart();

        Dialog dialog = this.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Done in onStart because the window exists only once the dialog is being shown; it
            // takes the full width and is pinned to the bottom of the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }

    }

}
