/*
 * A two-button dialog with a title and an HTML body whose links are clickable, using the inherited
 * listener and applyBackground. Title, body and button labels come from the arguments. Each link
 * opens an email chooser for "mailto:" and ACTION_VIEW for anything else, then always dismisses
 * the dialog. The buttons forward to onPositiveClick and onNegativeClick without dismissing. The
 * body line cap depends only on screen density, and the negative button's visibility is never
 * changed here.
 */
package com.torvetor.connect.common.views.dialogs;

import tracing.ClickTracer;

import app.theme.ThemeColors;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;

public class HyperlinksDoubleDialog extends AlertDoubleDialog
{
    /**
     * Only the "mailto:" prefix, matched case-sensitively, gets special handling; any other scheme
     * goes to ACTION_VIEW.
     */
    private void openUrl(String url)
    {
        //email client
        if (url.startsWith("mailto:"))
        {
            try
            {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                // SENDTO with a mailto URI limits the chooser to apps that can send a message to
                // that address.
                startActivity(Intent.createChooser(intent, "Send mail..."));
            }
            catch (ActivityNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        //any other link
        else
        {
            try
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            catch (ActivityNotFoundException e)
            {
                // A missing handler is only printed; the caller still dismisses the dialog.
                e.printStackTrace();
            }
        }
    }

    /**
     * Range and flags are captured before the original span is removed. A click with a non-empty
     * URL opens it and then dismisses dialogFragment, even when no app handled the link.
     */
    private void addClickableLink(final DialogFragment dialogFragment, SpannableStringBuilder builder, final URLSpan span)
    {
        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        int flags = builder.getSpanFlags(span);
        ClickableSpan click = new ClickableSpan()
        {
            public void onClick(View view)
            {
                String url = span.getURL();
                if (StringUtils.hasValue(url))
                {
                    openUrl(url);

                    if (dialogFragment != null)
                    {
                        dialogFragment.dismiss();
                    }
                }
            }
        };
        builder.setSpan(click, start, end, flags);
        builder.removeSpan(span);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog itself is marked not cancelable, as in the sibling dialogs.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Both layout variants must contain the view ids looked up below.
        int layout = LayoutIds.dialog_hyperlinks_double;
        if (ThemeColors.isDarkTheme())
        {
            layout = LayoutIds.dialog_hyperlinks_double_dark;
        }

        View view = inflater.inflate(layout, container, false);
        applyBackground(view);

        TextView headerText = (TextView) view.findViewById(ResourceIds.textView_dialog_header);
        TextView bodyText = (TextView) view.findViewById(ResourceIds.textView_dialog_message);
        Button btnPositive = (Button) view.findViewById(ResourceIds.action_dialog_positive);
        Button btnNegative = (Button) view.findViewById(ResourceIds.action_dialog_negative);

        int dpi = getResources().getDisplayMetrics().densityDpi;
        // At 320 dpi and above the body shows up to 15 lines, below that 8; 420 dpi gives 15 and
        // 240 dpi gives 8.
        if (dpi >= 320)
        {
            bodyText.setMaxLines(15);
        }
        else
        {
            bodyText.setMaxLines(8);
        }

        Bundle args = getArguments();
        if (args != null)
        {
            String title = args.getString(getString(StringResourceIds.key_dialog_title));
            String hyperlink = args.getString(getString(StringResourceIds.key_dialog_hyperlink));
            String positive = args.getString(getString(StringResourceIds.key_dialog_button_positive));
            String negative = args.getString(getString(StringResourceIds.key_dialog_button_negative));

            if (StringUtils.hasValue(hyperlink))
            {
                Spanned spanned;
                // The two-argument fromHtml exists only from API 24, so older versions use the
                // legacy form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    spanned = Html.fromHtml(hyperlink, Html.FROM_HTML_MODE_COMPACT);
                }
                else
                {
                    spanned = Html.fromHtml(hyperlink);
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(spanned);

                // getSpans returns an array snapshot, so replacing spans in the loop does not skip
                // any.
                URLSpan[] spans = builder.getSpans(0, spanned.length(), URLSpan.class);
                for (URLSpan span : spans)
                {
                    addClickableLink(this, builder, span);
                }

                bodyText.setText(builder);
                // LinkMovementMethod is needed for taps to reach the ClickableSpan onClick
                // handlers.
                bodyText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            headerText.setText(title);
            btnPositive.setText(positive);
            btnNegative.setText(negative);
        }

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ClickTracer.onClickEnter(v);
                try
                {
                    // The listener decides whether to dismiss; the button itself leaves the dialog
                    // open.
                    listener.onPositiveClick(HyperlinksDoubleDialog.this);
                }
                finally
                {
                    ClickTracer.onClickExit();
                }
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ClickTracer.onClickEnter(v);
                try
                {
                    // Like the positive button, this leaves dismissal to the listener.
                    listener.onNegativeClick(HyperlinksDoubleDialog.this);
                }
                finally
                {
                    ClickTracer.onClickExit();
                }
            }
        });

        return view;
    }
}
