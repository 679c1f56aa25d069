/*
 * Fee summary dialog for a contract customer changing plan. It reads the plan fee and handset fee
 * from its arguments, shows whichever are present, and shows their total with a terms line built
 * from it. Its host activity must implement ChangePlanDetailsListener. Both buttons only forward
 * to the host, which dismisses the dialog and decides what happens next.
 */
package com.torvetor.connect.hamburgermenu.menuitems.changeplan.views;

import tracing.ClickTracer;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.MoneyUtils;
import app.util.StringUtils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ChangePlanDetailsDialog extends DialogFragment {
    public interface ChangePlanDetailsListener {
        public void onContractPositive(final DialogFragment dialog);
        public void onContractNegative(final DialogFragment dialog);
    }

    /**
     * Set in onAttach. The button handlers call it without a null check, so the dialog relies on
     * being attached before any click.
     */
    public ChangePlanDetailsListener listener;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        try {
            listener = (ChangePlanDetailsListener) activity;
        } catch (final ClassCastException exception) {
            throw new ClassCastException(activity.toString() + " must implement AlertDoubleDialog");
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Removes the title bar and makes the dialog non-cancelable, so back and outside taps do
        // not close it. Only the two buttons end it.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view;
        
        if (ThemeColors.isDarkTheme()) {
            view = inflater.inflate(LayoutIds.dialog_change_plan_details_dark, container, false);
        } else {
            view = inflater.inflate(LayoutIds.dialog_change_plan_details, container, false);
        }
        
        final TextView textView_changePlan_planFee_label = (TextView) view.findViewById(ResourceIds.textView_changePlan_planFee_label);
        final TextView textView_changePlan_planFee_value = (TextView) view.findViewById(ResourceIds.textView_changePlan_planFee_value);

        final TextView textView_changePlan_handsetFee_label = (TextView) view.findViewById(ResourceIds.textView_changePlan_handsetFee_label);
        final TextView textView_changePlan_handsetFee_value = (TextView) view.findViewById(ResourceIds.textView_changePlan_handsetFee_value);

        final TextView textView_changePlan_total = (TextView) view.findViewById(ResourceIds.textView_changePlan_total);
        final TextView textView_changePlan_tc = (TextView) view.findViewById(ResourceIds.textView_changePlan_tc);

        final Button actionDialogPositive = (Button) view.findViewById(ResourceIds.action_dialog_positive);
        final Button actionDialogNegative = (Button) view.findViewById(ResourceIds.action_dialog_negative);

        final Bundle bundle = getArguments();
        // With no arguments, every view keeps its layout state.
        if (bundle != null) {
            String planFee = bundle.getString(getString(StringResourceIds.changePlan_key_planFee));
            String handsetFee = bundle.getString(getString(StringResourceIds.changePlan_key_handsetFee));
            if (StringUtils.hasValue(planFee)) {
                textView_changePlan_planFee_value.setText(planFee);
                textView_changePlan_planFee_label.setVisibility(View.VISIBLE);
                textView_changePlan_planFee_value.setVisibility(View.VISIBLE);
            } else {
                textView_changePlan_planFee_label.setVisibility(View.GONE);
                textView_changePlan_planFee_value.setVisibility(View.GONE);
            }

            // A missing or zero handset fee hides its row and leaves the total equal to the plan
            // fee. A non-zero fee is formatted for display, and that formatted value is what gets
            // added.
            if (StringUtils.hasValue(handsetFee) && !StringUtils.isZeroAmount(handsetFee)) {
                handsetFee = MoneyUtils.formatAmount(handsetFee, false);
                textView_changePlan_handsetFee_value.setText(handsetFee);
                textView_changePlan_handsetFee_label.setVisibility(View.VISIBLE);
                textView_changePlan_handsetFee_value.setVisibility(View.VISIBLE);

                // Example: a plan fee of 30 with a handset fee of 10 shows a total and terms line
                // built from MoneyUtils.addAmounts of the two. The plan fee row itself keeps the
                // unformatted plan value.
                planFee = MoneyUtils.addAmounts(planFee, handsetFee);
            } else {
                textView_changePlan_handsetFee_label.setVisibility(View.GONE);
                textView_changePlan_handsetFee_value.setVisibility(View.GONE);
            }

            // The terms line shows only when the total has a value. Otherwise its visibility is
            // left as the layout sets it.
            if (StringUtils.hasValue(planFee)) {
                textView_changePlan_total.setText(planFee);
                String message_tc = getString(StringResourceIds.changePlan_message_tc);
                message_tc = String.format(message_tc, planFee);

                textView_changePlan_tc.setText(message_tc);
                textView_changePlan_tc.setVisibility(View.VISIBLE);
            }
        }
        
        actionDialogPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit runs in finally, so the tracer is closed even if the listener throws.
                ClickTracer.onClickEnter(v);
                try {
                    listener.onContractPositive(ChangePlanDetailsDialog.this);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        actionDialogNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    listener.onContractNegative(ChangePlanDetailsDialog.this);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        return view;
    }
}
