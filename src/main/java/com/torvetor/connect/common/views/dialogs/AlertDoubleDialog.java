/*
 * Shows a two-button alert docked at the bottom of the screen, with a title, a message and
 * positive and negative buttons whose clicks go to the host activity, which must implement
 * AlertDoubleDialogListener. The arguments can also carry a tag that reweights the buttons, a
 * styled CharSequence message used when no plain String message is present, and a second message
 * in a given color appended to the first as HTML. The lifecycle order matters: onAttach stores the
 * activity for applyBackground and the listener for the click handlers, onCreateView fills the
 * views, and onStart sizes the window.
 */
package com.torvetor.connect.common.views.dialogs;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;

import app.util.StringUtils;

public class AlertDoubleDialog extends DialogFragment {

    /**
     * Implemented by the host activity; the positive and negative buttons each call one method
     * with this dialog.
     */
    public interface AlertDoubleDialogListener {
        void onPositiveClick(DialogFragment dialog);
        void onNegativeClick(DialogFragment dialog);
    }

    // Use this instance of the interface to deliver action events
    public AlertDoubleDialogListener listener;
    private Activity activity;

    /**
     * Runs only when the activity and its display are available. It reads the display size and
     * puts the frame_v7_background view's background back after a GradientDrawable cast, so a
     * missing frame or a different drawable type throws.
     */
    public void applyBackground(View view)
    {
        if(activity != null && activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null)
        {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            FrameLayout layout = ((FrameLayout) view.findViewById(ResourceIds.frame_v7_background));
            Drawable background = layout.getBackground();
            background = (GradientDrawable)background;

            layout.setBackground(background);
        }
    }

    /**
     * A failed cast is rethrown as ClassCastException carrying the activity's text, so the host
     * must implement AlertDoubleDialogListener before the dialog is attached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try
        {
            this.activity = activity;
            this.listener = (AlertDoubleDialogListener)activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement AlertDoubleDialog");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.DialogSlideAnim);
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

        View v;
        // Inflating against container without attaching lets the root's layout params resolve. The
        // dark and light layouts must share the ids used below.
        if(ThemeColors.isDarkTheme()) v = inflater.inflate(LayoutIds.dialog_alert_double_dark, container, false);
        else v = inflater.inflate(LayoutIds.dialog_alert_double, container, false);

        applyBackground(v);

        TextView header = (TextView)v.findViewById(ResourceIds.textView_dialog_header);
        TextView message = (TextView)v.findViewById(ResourceIds.textView_dialog_message);
        Button button_positive = (Button)v.findViewById(ResourceIds.action_dialog_positive);
        Button button_negative = (Button)v.findViewById(ResourceIds.action_dialog_negative);

        Bundle args = getArguments();
        if (args != null) {

            String tagString = args.getString(getString(StringResourceIds.key_dialog_tag));
            String titleString = args.getString(getString(StringResourceIds.key_dialog_title));
            String alertMessageString = args.getString(getString(StringResourceIds.key_dialog_message));
            String highlightedMessageString = args.getString(getString(StringResourceIds.key_dialog_message_2));
            String highlightColorString = args.getString(getString(StringResourceIds.key_dialog_message_2_color));
            String positiveButtonString = args.getString(getString(StringResourceIds.key_dialog_button_positive));
            String negativeButtonString = args.getString(getString(StringResourceIds.key_dialog_button_negative));

            // The forgot-password redirect tag, compared ignoring case, reweights the buttons to
            // 0.7 and 0.3, so the positive and negative buttons split the weighted space seven to
            // three. The casts need both buttons to sit directly in a LinearLayout.
            if(StringUtils.hasValue(tagString) && tagString.equalsIgnoreCase(getString(StringResourceIds.alertMessages_tag_redirectToForgotPassword)))
            {
                LinearLayout.LayoutParams paramsButtonPrimary = (LinearLayout.LayoutParams) button_positive.getLayoutParams();
                LinearLayout.LayoutParams paramsButtonSecondary = (LinearLayout.LayoutParams) button_negative.getLayoutParams();
                paramsButtonPrimary.weight = 0.7f;
                paramsButtonSecondary.weight = 0.3f;
                button_positive.setLayoutParams(paramsButtonPrimary);
                button_negative.setLayoutParams(paramsButtonSecondary);
            }

            header.setText(titleString);

            // Bundle.getString returns null when the value under the key is a non-String
            // CharSequence such as spanned text. The same key is then read with getCharSequence,
            // and the value is used only if it has at least one character.
            if(StringUtils.hasValue(alertMessageString)) message.setText(alertMessageString);
            else {
                CharSequence messageSpanned = args.getCharSequence(getString(StringResourceIds.key_dialog_message));
                if (messageSpanned != null && messageSpanned.length() >= 1) message.setText(messageSpanned);
            }
            button_positive.setText(positiveButtonString);
            button_negative.setText(negativeButtonString);

            // A highlight needs both its text and its color. Example: message "Balance low",
            // highlight "Top up" and color "#FF0000" build "Balance low <font color='#FF0000'>Top
            // up</font>", which shows "Top up" in red after a space. A plain String message goes
            // through Html.fromHtml with the highlight, so any markup in it is parsed too. A
            // CharSequence message keeps its spans because it is concatenated with the parsed
            // highlight instead.
            if(StringUtils.hasValue(highlightedMessageString) && StringUtils.hasValue(highlightColorString))
            {
                String highlightedString = "<font color='"+highlightColorString+"'>"+highlightedMessageString+"</font>";
                CharSequence baseMessage = StringUtils.hasValue(alertMessageString) ? null : args.getCharSequence(getString(StringResourceIds.key_dialog_message));
                if (baseMessage != null) message.setText(TextUtils.concat(baseMessage, " ", Html.fromHtml(highlightedString)));
                else message.setText(Html.fromHtml(alertMessageString + " " + highlightedString));
            }
        }

        // Both handlers wrap the listener call in ClickTracer enter and exit inside try/finally,
        // and both use the listener field set in onAttach.
        button_positive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    listener.onPositiveClick(AlertDoubleDialog.this);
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
                    listener.onNegativeClick(AlertDoubleDialog.this);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        return v;
    }

    /**
     * Sets full width, content height and bottom gravity. A subclass that calls super and then
     * sets the layout again replaces these values.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if(dialog != null && dialog.getWindow() != null)
        {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
