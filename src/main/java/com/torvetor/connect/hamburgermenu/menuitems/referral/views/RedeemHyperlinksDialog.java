/*
 * Shows a bottom-anchored dialog with a title, an HTML message whose links can be tapped, and one
 * or two buttons, and reports taps to the hosting activity. onAttach requires the host to
 * implement RedeemHyperlinksListener. onCreateView reads the texts from the fragment arguments and
 * replaces each link span with one that calls handleLink. Mail links open an email chooser here;
 * other links and both buttons are forwarded to the listener with this dialog, so the host can
 * branch on its tag. The dialog never dismisses itself; the host's handlers do that.
 */
package com.torvetor.connect.hamburgermenu.menuitems.referral.views;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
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

import app.util.StringUtils;

public class RedeemHyperlinksDialog extends DialogFragment {

    public interface RedeemHyperlinksListener {
        void onPositiveClicked(DialogFragment dialog);

        void onNegativeClicked(DialogFragment dialog);

        void onLinkClicked(DialogFragment dialog, String link);
    }

    /**
     * Assigned in onAttach from the host activity. Link taps and both button handlers call it
     * without a null check.
     */
    public RedeemHyperlinksListener listener;
    /**
     * Used only by applyBackground to reach the window manager.
     */
    private Activity hostActivity;

    public RedeemHyperlinksDialog() {
        super();
    }

    /**
     * Links starting with "mailto:" open a system chooser for sending mail, and any failure is
     * only printed, so the dialog stays open. Every other link goes to the listener.
     */
    private void handleLink(String link) {
        if (link.startsWith("mailto:")) {
            try {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(link));
                Intent chooser = Intent.createChooser(emailIntent, "Send mail...");
                startActivity(chooser);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            listener.onLinkClicked(this, link);
        }
    }

    /**
     * Puts a ClickableSpan over the same range with the same flags, so a tap runs handleLink
     * instead of the link's default action. Removing the original URLSpan leaves the new span as
     * the only click handler on that range. Links with an empty URL do nothing when tapped.
     */
    private void makeSpanClickable(final DialogFragment dialog, SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String link = span.getURL();
                if (StringUtils.hasValue(link)) {
                    handleLink(link);
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Runs only when the host, its window manager and its display are all available. The frame's
     * background must be a GradientDrawable, or the cast throws ClassCastException.
     */
    private void applyBackground(View rootView) {
        if (hostActivity != null && hostActivity.getWindowManager() != null &&
                hostActivity.getWindowManager().getDefaultDisplay() != null) {
            Point p = new Point();
            hostActivity.getWindowManager().getDefaultDisplay().getSize(p);
            FrameLayout frame = rootView.findViewById(ResourceIds.frame_v7_background);
            GradientDrawable bg = (GradientDrawable) frame.getBackground();
            frame.setBackground(bg);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            this.hostActivity = activity;
            // A host that does not implement RedeemHyperlinksListener fails right away with a
            // message naming the activity, so it cannot fail later on the first tap.
            listener = (RedeemHyperlinksListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " must implement RedeemHyperlinksListener");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar and applies the slide animation style before the dialog is created.
        setStyle(STYLE_NO_TITLE, StyleResources.DialogSlideAnim);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent. The window size is set later, in onStart.
        View view = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.dialog_hyperlinks_dark : LayoutIds.dialog_hyperlinks, null, false);
        applyBackground(view);
        final TextView headerLabel = (TextView) view.findViewById(ResourceIds.textView_dialog_header);
        final TextView messageLabel = (TextView) view.findViewById(ResourceIds.textView_dialog_message);
        final Button positiveButton = (Button) view.findViewById(ResourceIds.action_dialog_positive);
        Button negativeButton = (Button) view.findViewById(ResourceIds.action_dialog_negative);

        // At xhdpi or higher the message can show up to 15 lines, and below that 8. For example, a
        // 320 dpi screen gets 15 and a 240 dpi screen gets 8.
        int density = getResources().getDisplayMetrics().densityDpi;
        if (density >= DisplayMetrics.DENSITY_XHIGH) {
            messageLabel.setMaxLines(15);
        } else {
            messageLabel.setMaxLines(8);
        }

        // With no arguments, the texts set in the layout stay as they are, but both click
        // listeners are still attached.
        final Bundle args = this.getArguments();
        if (args != null) {
            final String title = args.getString(getString(StringResourceIds.key_dialog_title));
            final String hyperlinkText = args.getString(getString(StringResourceIds.key_dialog_hyperlink));
            final String positive = args.getString(getString(StringResourceIds.key_dialog_button_positive));
            String negative = args.getString(getString(StringResourceIds.key_dialog_button_negative));

            if (StringUtils.hasValue(hyperlinkText)) {
                Spanned linkSpanned = null;
                // From Android N on, the compact HTML mode is used; older versions use the
                // single-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    linkSpanned = Html.fromHtml(hyperlinkText, Html.FROM_HTML_MODE_COMPACT);
                } else {
                    linkSpanned = Html.fromHtml(hyperlinkText);
                }
                SpannableStringBuilder linkedHtml = new SpannableStringBuilder(linkSpanned);
                // Collects every URLSpan across the whole message so that each one is rerouted
                // through makeSpanClickable.
                URLSpan[] urls = linkedHtml.getSpans(0, linkSpanned.length(), URLSpan.class);
                for (URLSpan span : urls) {
                    makeSpanClickable(this, linkedHtml, span);
                }
                messageLabel.setText(linkedHtml);
                // LinkMovementMethod is needed for the clickable spans to receive taps at all.
                messageLabel.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // The second button appears only when its label has a value. showSuccessDialog passes
            // an empty label and so gets a single button.
            if (StringUtils.hasValue(negative)) {
                negativeButton.setVisibility(View.VISIBLE);
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            headerLabel.setText(title);
            positiveButton.setText(positive);
            negativeButton.setText(negative);
        }

        // The button handlers only notify the listener. Dismissing the dialog is up to the host's
        // handlers.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ClickTracer.onClickEnter(view);
                try {
                    RedeemHyperlinksDialog.this.listener.onPositiveClicked(RedeemHyperlinksDialog.this);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ClickTracer.onClickEnter(view);
                try {
                    RedeemHyperlinksDialog.this.listener.onNegativeClicked(RedeemHyperlinksDialog.this);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        return view;
    }

    /**
     * Once the dialog is started, its window is made full width, sized to its content and pinned
     * to the bottom of the screen. This is skipped when the dialog or its window is missing.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
