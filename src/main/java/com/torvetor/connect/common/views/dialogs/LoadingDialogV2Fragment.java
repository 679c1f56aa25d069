/*
 * Shows a loading indicator without a visible dialog frame. Inside onCreateView, when a dialog
 * window exists, the window loses its title, gets a transparent background and stops dimming what
 * is behind it. The same two argument flags as in LoadingDialogFragment then hide the progress bar
 * or switch it to the white drawable. The dark theme also selects the white drawable.
 */
package com.torvetor.connect.common.views.dialogs;

import app.theme.ThemeColors;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public class LoadingDialogV2Fragment extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialog_loading_v2, container, false);
        // Window changes run only when a dialog with a window exists; otherwise just the view is
        // built.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // ColorDrawable(0) is fully transparent, so only what the layout itself draws is
            // visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog at full brightness.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean isOnlyIcon = bundle.getBoolean(getString(StringResourceIds.key_dialog_flag), false);
            boolean isWhiteColorBackGround = bundle.getBoolean(getString(StringResourceIds.key_dialog_mode_whiteColor), false);

            ProgressBar progressBar = view.findViewById(ResourceIds.progressBar_splash);

            // Hiding the bar does not skip the next check: the white drawable is still set on the
            // hidden bar when that check holds.
            if (isOnlyIcon) progressBar.setVisibility(View.GONE);
            if (isWhiteColorBackGround || ThemeColors.isDarkTheme())
                progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getActivity(), DrawableIds.custom_progressbar_white));
        }
        return view;
    }
}
