/*
 * A bottom-anchored, non-cancelable confirmation dialog whose positive button stays disabled until
 * the user ticks a checkbox. onAttach requires the host activity to implement
 * CheckboxDialogListener and keeps it as both activity and listener. onCreateView picks a light or
 * dark layout, fills the checkbox text and button label from the arguments, and wires the
 * checkbox, confirm button and close icon. Confirming hands the dialog to the listener without
 * dismissing it, while the close icon dismisses directly.
 */
package com.torvetor.connect.common.views.dialogs;

import tracing.ClickTracer;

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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;

public class CheckboxDialog extends DialogFragment
{
    /**
     * Implemented by the host activity; onConfirm receives this dialog, which stays open unless
     * the receiver dismisses it.
     */
    public interface CheckboxDialogListener
    {
        void onConfirm(DialogFragment dialog);
    }

    /**
     * Set from the activity in onAttach; the positive button calls whatever is stored here at
     * click time.
     */
    public CheckboxDialogListener listener;
    private Activity activity;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        try
        {
            this.activity = activity;
            this.listener = (CheckboxDialogListener) activity;
        }
        catch (ClassCastException e)
        {
            // Rethrown with the activity's name so a host that lacks the interface fails at attach
            // time with a clear message.
            throw new ClassCastException(activity.toString() + " must implement CheckboxDialogListener");
        }
    }

    /**
     * Same preconditions as the base class helper, but uses the activity kept in onAttach: the
     * layout must contain the background frame with a GradientDrawable background.
     */
    private void applyGradientBackground(View rootView)
    {
        if (activity != null && activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null)
        {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);

            FrameLayout backgroundFrame = (FrameLayout) rootView.findViewById(ResourceIds.frame_v7_background);
            GradientDrawable backgroundDrawable = (GradientDrawable) backgroundFrame.getBackground();
            backgroundFrame.setBackground(backgroundDrawable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.DialogSlideAnim);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Both layout variants must contain the view ids looked up below.
        int layout = LayoutIds.dialog_checkbox;
        if (ThemeColors.isDarkTheme())
        {
            layout = LayoutIds.dialog_checkbox_dark;
        }
        // Inflated without a parent, so the root's XML layout parameters are ignored; the window
        // size is set in onStart instead.
        View view = inflater.inflate(layout, null);
        applyGradientBackground(view);

        ImageView closeIcon = (ImageView) view.findViewById(ResourceIds.imageView_close);
        final CheckBox checkBox = (CheckBox) view.findViewById(ResourceIds.checkBox_dialog);
        final Button positiveButton = (Button) view.findViewById(ResourceIds.action_dialog_positive);

        // Keys come from string resources, so the caller must build the arguments with the same
        // strings; without arguments the layout's default texts stay.
        Bundle args = getArguments();
        if (args != null)
        {
            String message = args.getString(getString(StringResourceIds.key_dialog_message));
            String positive = args.getString(getString(StringResourceIds.key_dialog_button_positive));

            checkBox.setText(message);
            positiveButton.setText(positive);
        }

        // Enabled and clickable are always switched together; the button starts off unless the
        // layout pre-checks the box.
        if (!checkBox.isChecked())
        {
            positiveButton.setEnabled(false);
            positiveButton.setClickable(false);
        }

        // Each click re-syncs the button with the new state: ticking enables it, unticking
        // disables it again.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ClickTracer.onClickEnter(v);
                // The finally block pairs every tracer enter with an exit even when the body
                // throws.
                try
                {
                    positiveButton.setEnabled(checkBox.isChecked());
                    positiveButton.setClickable(checkBox.isChecked());
                }
                finally
                {
                    ClickTracer.onClickExit();
                }
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ClickTracer.onClickEnter(v);
                try
                {
                    // The dialog is not dismissed here; the listener decides.
                    listener.onConfirm(CheckboxDialog.this);
                }
                finally
                {
                    ClickTracer.onClickExit();
                }
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ClickTracer.onClickEnter(v);
                try
                {
                    // Closing skips the listener entirely, so it never counts as a confirmation.
                    dismiss();
                }
                finally
                {
                    ClickTracer.onClickExit();
                }
            }
        });

        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        //resize dialog
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null)
        {
            // Full width with height following the content, anchored to the bottom edge.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
