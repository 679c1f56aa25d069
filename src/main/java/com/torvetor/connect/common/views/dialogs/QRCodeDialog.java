/*
 * Shows a Base64-encoded image, taken from the arguments, in a square image view inside a bottom
 * sheet with a close icon. onAttach keeps the activity for configureWindow, and onCreateView picks
 * the themed layout. It then sizes the image view from a width-fraction resource and the screen
 * width, decodes and shows the image, and wires the close icon. onStart stretches the window to
 * full width at the bottom of the screen.
 */
package com.torvetor.connect.common.views.dialogs;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ResourceIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;

public class QRCodeDialog extends DialogFragment {
    /**
     * Set in onAttach; configureWindow returns early while it is null.
     */
    private Activity activity;

    /**
     * Reads a float fraction from resources and multiplies it by the screen width in pixels. For
     * example, 0.9 × 1080 = 972; the int cast truncates any fraction of a pixel.
     */
    private int getDialogWidth() {
        TypedValue value = new TypedValue();
        getResources().getValue(IntegerIds.offers_layout_width, value, true);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int)(value.getFloat() * displayMetrics.widthPixels);
    }

    private void configureWindow(View view) {
        // Returns early, leaving the view untouched, when the activity, its window manager or its
        // default display is unavailable.
        if (activity == null || activity.getWindowManager() == null || activity.getWindowManager().getDefaultDisplay() == null)
            return;

        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);

        FrameLayout frameLayout = view.findViewById(ResourceIds.frame_v7_background);
        // The cast requires the frame's background in the layout to be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) frameLayout.getBackground();
        frameLayout.setBackground(drawable);
    }

    /**
     * Makes the view square at three quarters of the dialog width; with a dialog width of 972 that
     * gives 729 pixels per side. A null view or one without layout params is left as is.
     */
    public void applyWidth(View contentView) {
        if(contentView == null) return;

        if(contentView.getLayoutParams() != null) {
            int dialogWidth = getDialogWidth();
            int imageSize = (int) (dialogWidth * 0.75);
            contentView.getLayoutParams().width = imageSize;
            contentView.getLayoutParams().height = imageSize;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Stored for configureWindow, which reaches the display through this activity's window
            // manager.
            this.activity = activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement CheckboxDialogListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.DialogSlideAnim);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.dialog_qrcode_dark : LayoutIds.dialog_qrcode, null);

        // Only the frame background is touched here; the image is sized in the next steps.
        configureWindow(view);

        // QR code image view
        ImageView imageView = view.findViewById(ResourceIds.imageView_dialog);
        // The width and height are set explicitly, so the image view's size does not depend on the
        // decoded bitmap's pixel size.
        applyWidth(imageView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The image arrives as Base64 text under the key_dialog_message key. If the decoded
            // bytes are not a readable image, decodeByteArray returns null and the view shows
            // nothing.
            String img = bundle.getString(getString(StringResourceIds.key_dialog_message));
            byte[] bytes = Base64.decode(img, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            imageView.setImageBitmap(bitmap);
        }

        ImageView action_dialog_close = (ImageView) view.findViewById(ResourceIds.imageView_close);
        action_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                ClickTracer.onClickEnter(view);
                try {
                    // The close icon dismisses the dialog directly, with no listener involved.
                    dismiss();
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // Full width at the bottom edge of the screen; the image's own size comes from
                // applyWidth.
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setLayout(width, height);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        }
    }
}
