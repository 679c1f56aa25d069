/*
 * Shows a two-button bottom alert built on androidx DialogFragment for use from another fragment,
 * which must be set as this dialog's target before it attaches. onAttach takes the listener and
 * the activity from that target, onCreate sets the no-title style, onCreateDialog adjusts the
 * dialog from the superclass, onCreateView fills the title, message and both button texts from the
 * arguments and wires the clicks to the listener, and onStart sizes the window. applyBackground
 * depends on the activity that onAttach stored.
 */
package com.torvetor.connect.common.views.dialogs;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;

/**
 * androidx variant of the two-button alert, with title and message only: no tag widths, highlight
 * or CharSequence fallback. Its listener comes from getTargetFragment() rather than from the context passed to
 * onAttach.
 */
public class AlertDoubleFragmentDialog extends DialogFragment {

    /**
     * Implemented by the target fragment; onPositiveClick6 and onNegativeClick5 each receive this
     * dialog.
     */
    public interface AlertDoubleFragmentListener {
        void onPositiveClick6(DialogFragment dialog);
        void onNegativeClick5(DialogFragment dialog);
    }

    // Use this instance of the interface to deliver action events
    public AlertDoubleFragmentListener listener;
    private Activity activity;

    /**
     * Called only from onCreateView. It is skipped while no activity is known, and otherwise needs
     * the frame_v7_background frame with a GradientDrawable background, or the lookup or the cast
     * throws.
     */
    private void applyBackground(View view) {
        if (activity != null && activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            FrameLayout layout = ((FrameLayout) view.findViewById(ResourceIds.frame_v7_background));
            Drawable background = layout.getBackground();
            background = (GradientDrawable) background;

            layout.setBackground(background);
        }
    }

    /**
     * WindowManager.LayoutParams inherits MATCH_PARENT and WRAP_CONTENT from
     * ViewGroup.LayoutParams, so the window gets full width, content height and bottom gravity,
     * the same as in the other bottom alerts.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = this.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * The dialog is built by the superclass and only adjusted here, so the style set in onCreate
     * applies to it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both fields are read from getTargetFragment(). What getTargetFragment() returns must implement
        // AlertDoubleFragmentListener. Otherwise attaching throws ClassCastException, and the
        // message names the context, not the object that failed the cast.
        try {
            // The listener is the fragment that hosts this dialog
            this.activity = getTargetFragment().getActivity();
            // A null target fragment fails on getActivity() above with a NullPointerException,
            // which this catch does not convert.
            this.listener = (AlertDoubleFragmentListener) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement AlertDoubleFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.DialogSlideAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        if (ThemeColors.isDarkTheme())
            v = inflater.inflate(LayoutIds.dialog_alert_double_dark, container, false);
        else v = inflater.inflate(LayoutIds.dialog_alert_double, container, false);

        applyBackground(v);

        TextView header = (TextView) v.findViewById(ResourceIds.textView_dialog_header);
        TextView message = (TextView) v.findViewById(ResourceIds.textView_dialog_message);
        Button button_positive = (Button) v.findViewById(ResourceIds.action_dialog_positive);
        Button button_negative = (Button) v.findViewById(ResourceIds.action_dialog_negative);

        // Only four plain String values are read. A non-String CharSequence stored under the
        // message key comes back as null from getString, which leaves the message empty.
        Bundle args = getArguments();
        if (args != null) {

            String titleString = args.getString(getString(StringResourceIds.key_dialog_title));
            String messageString = args.getString(getString(StringResourceIds.key_dialog_message));
            String positiveButtonString = args.getString(getString(StringResourceIds.key_dialog_button_positive));
            String negativeButtonString = args.getString(getString(StringResourceIds.key_dialog_button_negative));

            header.setText(titleString);
            message.setText(messageString);
            button_positive.setText(positiveButtonString);
            button_negative.setText(negativeButtonString);
        }

        // Both handlers call the listener captured in onAttach, wrapped by ClickTracer in
        // try/finally; neither handler dismisses the dialog.
        button_positive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    listener.onPositiveClick6(AlertDoubleFragmentDialog.this);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        button_negative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    listener.onNegativeClick5(AlertDoubleFragmentDialog.this);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        return v;
    }
}
