/*
 * A full-width dialog fragment anchored to the bottom of the screen, offering three buttons that
 * forward taps to a registered ActionListener. Each button passes the fragment itself so the
 * listener can dismiss it. Its layout is chosen from the dark or light variant according to the
 * current theme. Every tap is bracketed by ClickTracer enter and exit, with exit in a finally
 * block so it runs even when the listener throws. The listener is set through setListener after
 * newInstance.
 */
package com.torvetor.connect.hamburgermenu.menuitems.voicemail.views;

import tracing.ClickTracer;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StyleResources;
import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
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

import androidx.fragment.app.DialogFragment;

public class VoiceMailEnableDisableDialog extends DialogFragment
{
    /**
     * The dialog never dismisses itself on a button tap; the listener receives the fragment and
     * decides, as VoiceMailActivity does by calling dismiss.
     */
    public interface ActionListener {
        void onNegativeClicked(DialogFragment dialog);
        void onNeutralClicked(DialogFragment dialog);
        void onPositiveClicked(DialogFragment dialog);
    }

    /**
     * Null until setListener is called; until then taps on the buttons do nothing.
     */
    private  ActionListener listener;

    /**
     * Creates the fragment with an empty arguments bundle; callers must still register a listener.
     */
    public static VoiceMailEnableDisableDialog newInstance()
    {
        VoiceMailEnableDisableDialog dialog = new VoiceMailEnableDisableDialog();

        // Supply an empty arguments bundle.
        Bundle args = new Bundle();
        dialog.setArguments(args);

        return dialog;
    }

    // BEGIN Fragment Overrides

    @Override
    public void onStart()
    {
        // The window size is set here rather than in onCreateDialog: full screen width, content
        // height, pinned to the bottom edge.
        super.onStart();

        // Change width of dialog to fill width of screen
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                         ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The back key can cancel the dialog, which calls no ActionListener method.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        return dialog;
    }

    // END Fragment Overrides

    public void setupDialogBackground(View rootView)
    {
        // Runs only when the activity and its display can be reached. It casts the frame's
        // background to GradientDrawable, so both layouts must give that frame a shape drawable.
        Activity activity = getActivity();
        if (activity != null && activity.getWindowManager() != null &&
            activity.getWindowManager().getDefaultDisplay() != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);

            final FrameLayout frame =
                (FrameLayout)rootView.findViewById(ResourceIds.frame_v7_background);
            GradientDrawable drawable = (GradientDrawable)frame.getBackground();
            frame.setBackground(drawable);
        }
    }

    /**
     * The positive, negative and neutral handlers skip the call when no listener is set.
     */
    public void setListener(ActionListener listener)
    {
        this.listener = listener;
    }

    // BEGIN Fragment View Overrides

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // setStyle takes effect only before the dialog is created, which is why it runs in
        // onCreate; it applies the slide animation style without a title.
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.DialogSlideAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The theme is checked once, when the view is created.
        int layout = ThemeColors.isDarkTheme() ?
                LayoutIds.dialog_voice_mail_enable_disable_dark :
                LayoutIds.dialog_voice_mail_enable_disable;
        // Inflating with a null parent ignores the root's XML layout params; onStart sizes the
        // window instead.
        View rootView = inflater.inflate(layout, null);
        setupDialogBackground(rootView);

        // These three button ids must exist in both layout variants, or setting their click
        // listeners fails.
        final Button positiveButton = (Button)rootView.findViewById(ResourceIds.action_dialog_positive);
        final Button negativeButton = (Button)rootView.findViewById(ResourceIds.action_dialog_negative);
        final Button neutralButton = (Button)rootView.findViewById(ResourceIds.action_dialog_neutral);

        positiveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ClickTracer.enter(v);
                try {
                    if (listener != null) {
                        listener.onPositiveClicked(VoiceMailEnableDisableDialog.this);
                    }
                }
                finally {
                    ClickTracer.exit();
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ClickTracer.enter(v);
                try {
                    if (listener != null) {
                        listener.onNegativeClicked(VoiceMailEnableDisableDialog.this);
                    }
                }
                finally {
                    ClickTracer.exit();
                }
            }
        });

        neutralButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ClickTracer.enter(v);
                try {
                    if (listener != null) {
                        listener.onNeutralClicked(VoiceMailEnableDisableDialog.this);
                    }
                }
                finally {
                    ClickTracer.exit();
                }
            }
        });

        return rootView;
    }

    // END Fragment View Overrides
}
