/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a title, an HTML message
 * and up to three buttons whose labels come from the fragment arguments. The caller must set the
 * arguments and call initialize with a listener before showing it. Each button click goes through
 * a static trace wrapper that brackets the call with the click tracer. It then reaches a private
 * handler that forwards to one listener method, so closing the dialog is left to the listener.
 */
package com.torvetor.connect.hamburgermenu.menuitems.ordersim.views;

import tracing.ClickTracer;
import resources.R;
import app.theme.ThemeColors;
import app.util.StringUtils;

import android.app.Activity;
import android.app.Dialog;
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

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment to show the order sim options
 */
public class OrderESimDialog extends DialogFragment {

    /**
     * Callbacks for the three buttons. Each receives this dialog, and a click does not dismiss
     * it, so every implementation has to call dismiss.
     */
    public interface Listener {
        void onCancel(DialogFragment dialogFragment);
        void onConfirm(DialogFragment dialogFragment);
        void onChangeToESim(DialogFragment dialogFragment);
    }

    /**
     * assign activity instance
     */
    private Activity activity;

    /**
     * Listener
     */
    public Listener listener;

    /**
     * Must run before the dialog is shown: onCreate checks the listener set here, and
     * applyWindowBackground reads the activity; neither value is written to the saved instance
     * state.
     */
    public void initialize(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called here, before onCreateDialog builds the dialog, for the
        // no-title style and the slide animation theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogSlideAnim);
        // A dialog that the system recreates (after a rotation or a process restore) never had
        // initialize called, so it has no listener for its clicks and is closed.
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close the dialog; the buttons, through the
        // listener, can.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // The layout is set in onStart because the dialog's window exists only after
                // onCreateDialog; full width with wrap-content height and bottom gravity make the
                // dialog sit along the bottom edge.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent because the DialogFragment places the view into its own
        // dialog; the dark or light layout is picked from the current theme.
        View view = inflater.inflate(ThemeColors.isDarkTheme() ? R.layout.dialog_order_esim_dark : R.layout.dialog_order_esim, null);

        applyWindowBackground(view);

        TextView textViewHeader = (TextView) view.findViewById(R.id.textView_dialog_header);
        TextView textViewMessage = (TextView) view.findViewById(R.id.textView_dialog_message);
        // The local names differ from the ids, but each button pairs with the same-named argument
        // key and callback: neutral button, neutral key, onChangeToESim; positive button, positive
        // key, onConfirm; negative button, negative key, onCancel.
        Button buttonOption1 = (Button) view.findViewById(R.id.action_dialog_neutral);
        Button buttonOption2 = (Button) view.findViewById(R.id.action_dialog_positive);
        Button buttonOption3 = (Button) view.findViewById(R.id.action_dialog_negative);

        Bundle extras = getArguments();
        // Without arguments the views keep the layout's text, no click listeners are attached, and
        // the negative button stays visible.
        if (extras != null) {
            String title = extras.getString(getString(R.string.key_dialog_title));
            String message = extras.getString(getString(R.string.key_dialog_message));
            String optionButton1 = extras.getString(getString(R.string.key_dialog_button_positive));
            String optionButton2 = extras.getString(getString(R.string.key_dialog_button_negative));
            String optionButton3 = extras.getString(getString(R.string.key_dialog_button_neutral));

            textViewHeader.setText(title);
            textViewMessage.setText(StringUtils.fromHtml(message));
            buttonOption1.setText(optionButton3);
            buttonOption2.setText(optionButton1);

            buttonOption1.setOnClickListener(v -> traceNeutralClick(this, v));
            buttonOption2.setOnClickListener(v -> tracePositiveClick(this, v));
            //Cancel Button
            if (StringUtils.hasValue(optionButton2)) {
                buttonOption3.setText(optionButton2);
                buttonOption3.setOnClickListener(v -> traceNegativeClick(this, v));
            } else {
                buttonOption3.setVisibility(View.GONE);
            }
        }
        return view;
    }

    // Each button click is wrapped by the click tracer
    private static void traceNeutralClick(OrderESimDialog dialog, View view) {
        // onClickExit is called on both the normal and the throwing path, so every onClickEnter is
        // matched; the throwable is rethrown unchanged to keep the original failure.
        ClickTracer.onClickEnter(view);
        try {
            dialog.onNeutralClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private static void tracePositiveClick(OrderESimDialog dialog, View view) {
        ClickTracer.onClickEnter(view);
        try {
            dialog.onPositiveClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private static void traceNegativeClick(OrderESimDialog dialog, View view) {
        ClickTracer.onClickEnter(view);
        try {
            dialog.onNegativeClick(view);
            ClickTracer.onClickExit();
        } catch (Throwable e) {
            ClickTracer.onClickExit();
            throw e;
        }
    }

    private void onPositiveClick(View view) {
        listener.onConfirm(this);
    }

    private void onNegativeClick(View view) {
        listener.onCancel(this);
    }

    private void onNeutralClick(View view) {
        listener.onChangeToESim(this);
    }

    //applyWindowBackground
    public void applyWindowBackground(View view) {
        // Runs only when initialize supplied an activity whose window manager and default display
        // are present; otherwise the view's background is left untouched.
        if (activity != null
                && activity.getWindowManager() != null
                && activity.getWindowManager().getDefaultDisplay() != null) {
            activity.getWindowManager().getDefaultDisplay().getSize(new Point());
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frame_v7_background);
            GradientDrawable shape = (GradientDrawable) frameLayout.getBackground();
            frameLayout.setBackground(shape);
        }
    }
}
