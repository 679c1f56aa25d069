/*
 * Shows a two-button alert whose header, message and button labels come from the fragment
 * arguments, using a dark or light layout to match the current theme. The listener is taken from
 * the target fragment when the dialog attaches, and both buttons forward their clicks to it with
 * the dialog itself as the argument. The dialog has no title bar and cannot be cancelled, so a
 * button press is the only way the shown code offers to answer it.
 */
package com.torvetor.connect.product.modules.autorecharge.views;

import tracing.ClickTracer;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;

public class AutoRechargeAlertDialog extends DialogFragment
{
    /**
     * Set in onAttach from the target fragment; both button handlers call it without a null check.
     */
    public AutoRechargeAlertDialogListener listener;

    public interface AutoRechargeAlertDialogListener
    {
        void onAlertPositiveClick(DialogFragment dialog);
        void onAlertNegativeClick(DialogFragment dialog);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested here, before the dialog's content is set, or the
        // window would keep its default title area.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The alert cannot be dismissed with the back key or an outside touch.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // The caller must set a target fragment that implements the listener before the dialog
            // attaches; a target of another type fails this cast.
            listener = (AutoRechargeAlertDialogListener) getTargetFragment();
        }
        catch (ClassCastException e)
        {
            // The failed cast is rethrown with a message naming the listener interface.
            throw new ClassCastException(activity.toString() + " must implement AutoRechargeAlertDialogListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view;
        // The dark and light layouts must both hold the same view ids, because the lookups below
        // do not depend on the theme.
        if (ThemeColors.isDarkTheme())
        {
            view = inflater.inflate(LayoutIds.dialog_auto_recharge_alert_dark, container, false);
        }
        else
        {
            view = inflater.inflate(LayoutIds.dialog_auto_recharge_alert, container, false);
        }

        Bundle arguments = getArguments();
        final TextView textViewHeader = view.findViewById(ResourceIds.textView_dialog_header);
        final TextView textViewMessage = view.findViewById(ResourceIds.textView_dialog_message);
        final TextView textViewCenterLine = view.findViewById(ResourceIds.textView_dialog_centerLine);
        final Button buttonPositive = view.findViewById(ResourceIds.action_dialog_positive);
        final Button buttonNegative = view.findViewById(ResourceIds.action_dialog_negative);

        // Without arguments the views keep the text from the layout.
        if (arguments != null)
        {
            String title = arguments.getString(getString(StringResourceIds.key_dialog_title));
            String message = arguments.getString(getString(StringResourceIds.key_dialog_message));
            String positiveTitle = arguments.getString(getString(StringResourceIds.key_dialog_button_positive));
            String negativeTitle = arguments.getString(getString(StringResourceIds.key_dialog_button_negative));
            // A missing negative label hides the button and its divider line together, leaving the
            // positive button alone.
            if (!StringUtils.hasValue(negativeTitle))
            {
                textViewCenterLine.setVisibility(View.GONE);
                buttonNegative.setVisibility(View.GONE);
            }

            textViewHeader.setText(title);
            textViewMessage.setText(message);
            buttonPositive.setText(positiveTitle);
            buttonNegative.setText(negativeTitle);
        }

        buttonPositive.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The try/finally makes the tracer's exit call run even when the listener throws.
                ClickTracer.onClickEnter(v);
                try
                {
                    listener.onAlertPositiveClick(AutoRechargeAlertDialog.this);
                }
                finally
                {
                    ClickTracer.onClickExit();
                }
            }
        });

        buttonNegative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ClickTracer.onClickEnter(v);
                try
                {
                    listener.onAlertNegativeClick(AutoRechargeAlertDialog.this);
                }
                finally
                {
                    ClickTracer.onClickExit();
                }
            }
        });

        return view;
    }
}
