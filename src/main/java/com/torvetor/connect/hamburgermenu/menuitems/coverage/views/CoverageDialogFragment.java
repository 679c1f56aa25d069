/*
 * Shows an untitled, non-cancelable dialog with a theme-dependent layout and forwards its two
 * buttons to the hosting activity. onAttach casts the activity to CoverageDialogListener, so the
 * host must implement it before the dialog is attached. Each click then calls onPositiveClick or
 * onNegativeClick with this fragment, wrapped in ClickTracer enter and exit calls.
 */
package com.torvetor.connect.hamburgermenu.menuitems.coverage.views;

import tracing.ClickTracer;
import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class CoverageDialogFragment extends DialogFragment {

    /**
     * The fragment itself is passed back so the host can dismiss it or read its tag.
     */
    public interface CoverageDialogListener {
        void onPositiveClick(DialogFragment dialog);
        void onNegativeClick(DialogFragment dialog);
    }

    // Use this instance of the interface to deliver action events
    public CoverageDialogListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {

            // A host that does not implement the interface fails here, with a message naming the
            // activity, rather than on the first click.
            listener = (CoverageDialogListener) activity;

        } catch (ClassCastException classCast) {
            throw new ClassCastException(activity.toString() + " must implement CoverageDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside touches do not close it; closing is left to
        // the listener's handling of the buttons.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dark layout is chosen when ThemeColors reports a dark theme. Both layouts must
        // contain the positive and negative button ids looked up below.
        int layerId = ThemeColors.isDarkTheme() ? LayoutIds.dialog_coverage_dark: LayoutIds.dialog_coverage;
        View contentView = inflater.inflate(layerId, container, false);

        Button positiveButton = (Button) contentView.findViewById(ResourceIds.action_dialog_positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.onClickEnter(view);
                // The finally block makes ClickTracer's exit call run even if the listener throws,
                // keeping enter and exit paired.
                try {
                    listener.onPositiveClick(CoverageDialogFragment.this);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        Button negativeButton = (Button) contentView.findViewById(ResourceIds.action_dialog_negative);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.onClickEnter(view);
                try {
                    listener.onNegativeClick(CoverageDialogFragment.this);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        return contentView;
    }
}
