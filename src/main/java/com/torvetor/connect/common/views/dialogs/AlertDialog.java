/*
 * Shows a one-button alert docked at the bottom of the screen, with a title, a scrollable message
 * and a positive button whose texts come from the arguments Bundle. onAttach stores the host
 * activity and casts it to the listener, onCreate sets a no-title style, onCreateView inflates the
 * light or dark layout, fills the texts and routes the button click to the listener, and onStart
 * stretches the window to full width and pins it to the bottom. The host activity is shared state:
 * applyBackground reads its window manager, and the listener is that same activity.
 */
package com.torvetor.connect.common.views.dialogs;

import tracing.ClickTracer;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;

import app.theme.ThemeColors;

public class AlertDialog extends DialogFragment {

    /**
     * Implemented by the host activity; in this class the positive button calls
     * onAlertPositiveClick with this dialog as its argument.
     */
    public interface AlertDialogListener {
        void onAlertPositiveClick(DialogFragment dialog);
        void onDialogCancel(DialogFragment dialog);
        void onDialogResult(DialogFragment dialog, Bundle value);
        void onNeutralClick(DialogFragment dialog);
    }

    // Use this instance of the interface to deliver action events
    public AlertDialogListener listener;
    private Activity activity;

    /**
     * Reads the default display's size, then takes the background of the frame_v7_background
     * FrameLayout, casts it to GradientDrawable and sets it back. The layout must contain that
     * frame and its background must be a GradientDrawable, or the lookup or the cast throws. While
     * onAttach has not yet stored an activity, the method skips all of this.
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
     * The activity is stored before the cast so applyBackground can use it. An activity that does
     * not implement AlertDialogListener makes attaching fail with a ClassCastException that names
     * the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try
        {
            this.activity = activity;
            this.listener = (AlertDialogListener)activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement AlertDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before onCreateDialog, and onCreate comes first, so the style is in
        // place when the dialog is built.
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
        // The theme check picks the dark or light layout, so both must hold the view ids looked up
        // below. With a null root, no parent's layout params are applied to the inflated root.
        if(ThemeColors.isDarkTheme()) v = inflater.inflate(LayoutIds.dialog_alert_dark, null);
        else v = inflater.inflate(LayoutIds.dialog_alert, null);

        applyBackground(v);

        TextView header = (TextView)v.findViewById(ResourceIds.textView_dialog_header);
        TextView message = (TextView)v.findViewById(ResourceIds.textView_dialog_message);
        Button button_positive = (Button)v.findViewById(ResourceIds.action_dialog_positive);

        // Argument keys are themselves string resources, so the sender must build the Bundle with
        // the same resource keys. With no Bundle, the views keep the texts from the layout.
        Bundle args = getArguments();
        if (args != null) {

            String titleString = args.getString(getString(StringResourceIds.key_dialog_title));
            String messageString = args.getString(getString(StringResourceIds.key_dialog_message));
            String positiveButtonString = args.getString(getString(StringResourceIds.key_dialog_button_positive));

            // Lets a message taller than the TextView be scrolled inside it.
            message.setMovementMethod(new ScrollingMovementMethod());
            header.setText(titleString);
            message.setText(messageString);
            button_positive.setText(positiveButtonString);
        }

        // ClickTracer enter and exit wrap the callback in try/finally, so the exit is recorded
        // even when the listener throws. The dialog does not dismiss itself here; dismissing it is
        // left to the listener.
        button_positive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    listener.onAlertPositiveClick(AlertDialog.this);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() is null when the fragment is not shown as a dialog. The window is sized
        // here, once the dialog exists, to full width and content height at the bottom of the
        // screen.
        Dialog dialog = this.getDialog();
        if(dialog != null && dialog.getWindow() != null)
        {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
