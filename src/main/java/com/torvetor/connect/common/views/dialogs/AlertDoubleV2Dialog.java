/*
 * Shows a centered, full-screen variant of the activity-based two-button alert. It inherits
 * attaching, the listener and onCreateDialog, swaps in its own style and layouts, shows only a
 * message and two buttons, and enlarges the window after the parent has sized it. Clicks go
 * through static helpers that trace the click and then call the inherited listener.
 */
package com.torvetor.connect.common.views.dialogs;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;

import app.util.StringUtils;

public class AlertDoubleV2Dialog extends AlertDoubleDialog
{
    /**
     * The lambdas pass this dialog and the clicked view in explicitly. ClickTracer exit runs in
     * finally even if the listener throws.
     */
    private static void onPositiveButtonClicked(AlertDoubleV2Dialog dialog, View v)
    {
        ClickTracer.onClickEnter(v);
        try {
            dialog.dispatchPositiveClick(v);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    private static void onNegativeButtonClicked(AlertDoubleV2Dialog dialog, View v)
    {
        ClickTracer.onClickEnter(v);
        try {
            dialog.dispatchNegativeClick(v);
        } finally {
            ClickTracer.onClickExit();
        }
    }

    /**
     * Both dispatch methods use the listener set by the inherited onAttach, so the host activity
     * must implement AlertDoubleDialogListener.
     */
    private void dispatchPositiveClick(View v)
    {
        listener.onPositiveClick(this);
    }
    private void dispatchNegativeClick(View v)
    {
        listener.onNegativeClick(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the parent's style first; this second setStyle replaces it before
        // the dialog is created, so SearchDialogV2 is the one applied.
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.SearchDialogV2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v;
        if(ThemeColors.isDarkTheme()) v = inflater.inflate(LayoutIds.dialog_alert_double_v2_dark, container, false);
        else v = inflater.inflate(LayoutIds.dialog_alert_double_v2, container, false);

        // No header is looked up and applyBackground is not called, so these layouts only need the
        // message view and the two buttons.
        TextView message = v.findViewById(ResourceIds.textView_dialog_message);
        Button button_positive = v.findViewById(ResourceIds.action_dialog_positive);
        Button button_negative = v.findViewById(ResourceIds.action_dialog_negative);

        Bundle args = getArguments();
        if (args != null)
        {
            args.getString(getString(StringResourceIds.key_dialog_tag));
            String alertMessageString = args.getString(getString(StringResourceIds.key_dialog_message));
            String highlightedMessageString = args.getString(getString(StringResourceIds.key_dialog_message_2));
            String highlightColorString = args.getString(getString(StringResourceIds.key_dialog_message_2_color));
            String positiveButtonString = args.getString(getString(StringResourceIds.key_dialog_button_positive));
            String negativeButtonString = args.getString(getString(StringResourceIds.key_dialog_button_negative));

            // This is the same String-then-CharSequence fallback as in the parent: a spanned
            // message under the key is read back with getCharSequence when getString yields
            // nothing.
            if(StringUtils.hasValue(alertMessageString)) message.setText(alertMessageString);
            else {
                CharSequence messageSpanned = args.getCharSequence(getString(StringResourceIds.key_dialog_message));
                if (messageSpanned != null && messageSpanned.length() >= 1) message.setText(messageSpanned);
            }
            button_positive.setText(positiveButtonString);
            button_negative.setText(negativeButtonString);

            if(StringUtils.hasValue(highlightedMessageString) && StringUtils.hasValue(highlightColorString))
            {
                String highlightedString = "<font color='"+highlightColorString+"'>"+highlightedMessageString+"</font>";
                // With a String message, both parts go through HTML together. Without one, the
                // highlight is appended to whatever the TextView shows now, either the spanned
                // message or the layout's own text, and that text keeps its spans.
                if(StringUtils.hasValue(alertMessageString)) message.setText(Html.fromHtml(alertMessageString + " " + highlightedString));
                else message.setText(TextUtils.concat(message.getText(), " ", Html.fromHtml(highlightedString)));
            }
        }

        AlertDoubleV2Dialog r = this;
        button_positive.setOnClickListener(v1 -> onPositiveButtonClicked(r, v1));
        button_negative.setOnClickListener(v1 -> onNegativeButtonClicked(r, v1));

        return v;
    }

    @Override
    public void onStart() {
        // super.onStart first applies the parent's full-width bottom layout; this then replaces it
        // with full width and full height, centered.
        super.onStart();
        Dialog dialog = this.getDialog();
        if(dialog != null && dialog.getWindow() != null)
        {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setGravity((Gravity.CENTER));
        }
    }
}
