/*
 * Slide-in bottom dialog whose layout follows the theme. Its header, message and button labels
 * come from three string arguments stored under string-resource keys. onCreate sets the no-title
 * slide style, and onCreateView fills the texts and routes button taps through ClickTracer to the
 * inherited listener. onStart widens the window to full screen width at the bottom.
 */
package com.torvetor.connect.common.views.dialogs;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;

/**
 * Bottom sheet that fills a title, a message and a single button from its arguments; the button forwards to
 * the inherited listener.
 */
public class WhatsNewDialog extends AlertDialog {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.DialogSlideAnim);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the window size comes from onStart.
        View view = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.dialog_whatsnew_dark : LayoutIds.dialog_whatsnew, null);

        TextView title = view.findViewById(ResourceIds.textView_dialog_header);
        TextView message = view.findViewById(ResourceIds.textView_dialog_message);

        Button done = view.findViewById(ResourceIds.action_dialog_positive);

        Bundle bundle = getArguments();

        // Without arguments the layout's own texts stay in place. A missing key yields null, which
        // setText shows as empty text.
        if (bundle != null) {
            String strTitle = bundle.getString(getString(StringResourceIds.key_dialog_title));
            String strMsg = bundle.getString(getString(StringResourceIds.key_dialog_message));
            String strPosBtn = bundle.getString(getString(StringResourceIds.key_dialog_button_positive));

            title.setText(strTitle);
            message.setText(strMsg);
            done.setText(strPosBtn);
        }

        // The dialog is not dismissed here; closing it is left to the listener. The finally block
        // keeps onClickExit paired with onClickEnter if the listener throws.
        done.setOnClickListener(v -> {
            ClickTracer.onClickEnter(v);
            try {
                listener.onAlertPositiveClick(WhatsNewDialog.this);
            } finally {
                ClickTracer.onClickExit();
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
                // MATCH_PARENT width with BOTTOM gravity spans the window across the lower edge of
                // the screen.
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setLayout(width, height);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        }
    }
}
