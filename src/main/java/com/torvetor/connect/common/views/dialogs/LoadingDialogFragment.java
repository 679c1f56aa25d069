/*
 * Shows a loading dialog that ignores taps outside its window. onCreate applies a no-title style
 * and onCreateDialog turns off cancelling, and onCreateView inflates the spinner layout and
 * adjusts it from optional arguments. onStart then shrinks the window to its content and centers
 * it. Two boolean arguments, looked up under string-resource keys, hide the progress bar or switch
 * it to the white drawable. The white drawable is also used whenever the dark theme is active.
 */
package com.torvetor.connect.common.views.dialogs;

import app.theme.ThemeColors;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;

public class LoadingDialogFragment extends DialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.LoadingDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Taps outside the window do not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(LayoutIds.dialog_loading, container, false);

        // Without arguments the inflated layout is returned unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each flag defaults to false when its key is absent. For example, a bundle holding
            // only the white flag keeps the progress bar visible but switches it to the white
            // drawable.
            boolean isOnlyIcon = bundle.getBoolean(getString(StringResourceIds.key_dialog_flag), false);
            boolean isWhiteColorBackGround = bundle.getBoolean(getString(StringResourceIds.key_dialog_mode_whiteColor), false);

            ProgressBar progressBar = view.findViewById(ResourceIds.progressBar_splash);

            if (isOnlyIcon) progressBar.setVisibility(View.GONE);
            // The white drawable is chosen when the flag is set or the dark theme is active,
            // regardless of isOnlyIcon.
            if (isWhiteColorBackGround || ThemeColors.isDarkTheme())
                progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getActivity(), DrawableIds.custom_progressbar_white));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // WRAP_CONTENT on both axes sizes the window to the inflated layout, and CENTER
                // gravity places it in the middle of the screen.
                int width = ViewGroup.LayoutParams.WRAP_CONTENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setLayout(width, height);
                dialog.getWindow().setGravity(Gravity.CENTER);
            }
        }
    }


}
