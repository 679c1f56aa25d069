/*
 * Shows a title, an HTML body with clickable links and up to two buttons, all taken from the
 * arguments, using the inherited listener and applyBackground. Each URL span parsed from the HTML
 * is swapped for a clickable span that logs the click to analytics, routes the URL through
 * handleLink and, by default, dismisses the dialog. handleLink sends "contactus:" and
 * "forgotEmail:" links to the listener's neutral-click and result callbacks, opens "mailto:" in an
 * email chooser and opens anything else with ACTION_VIEW. The buttons forward to the listener and
 * leave dismissal to it.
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

import com.torvetor.connect.common.views.CommonApplication;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;

import selranix.SelraNixUtils;

public class HyperlinksDialog extends AlertDialog
{
    /**
     * Prefixes are tested in order and are case-sensitive, so the first match wins; a link written
     * as "MAILTO:" falls through to ACTION_VIEW.
     */
    private void handleLink(DialogFragment dialogFragment, String url, Bundle extras)
    {
        //app links
        if (url.startsWith("contactus:"))
        {
            try
            {
                // Listener calls are wrapped so an exception thrown in a callback is printed
                // rather than escaping the click.
                if (listener != null)
                {
                    listener.onNeutralClick(dialogFragment);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        //email client
        else if (url.startsWith("mailto:"))
        {
            try
            {
                // SENDTO with a mailto URI limits the chooser to apps that can send a message to
                // that address.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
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
        //forgotten email
        else if (url.startsWith("forgotEmail:"))
        {
            try
            {
                if (listener != null)
                {
                    // extras is the bundle the caller supplied under the forgotEmail key, and is
                    // null if none was given.
                    listener.onDialogResult(dialogFragment, extras);
                }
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
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like the base class version, except the analytics parameter key is analyticsLabel with
     * spaces turned into underscores and its value is the URL, e.g. "Terms of Use" becomes the key
     * "Terms_of_Use". analyticsLabel must be non-null when a link is clicked.
     */
    private void addClickableLink(final DialogFragment dialogFragment, SpannableStringBuilder builder, final URLSpan span, final boolean dismissOnClick, final Bundle extras, final String analyticsLabel)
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
                    String category = getString(StringResourceIds.analytics_category_hyperlinksDialog);
                    if (CommonApplication.getAnalytics() != null)
                    {
                        Bundle params = new Bundle();
                        params.putString(analyticsLabel.replace(" ", "_"), url);
                        if (SelraNixUtils.isSelraNixEnabled())
                        {
                            params.putString("SelraNixEnabled", "ZR-" + url);
                        }
                        CommonApplication.getAnalytics().logEvent(category, params);
                    }
                    handleLink(dialogFragment, url, extras);

                    // Dismissal comes after handleLink so listener callbacks still receive a live
                    // fragment; with dismissOnClick false the dialog stays open.
                    if (dialogFragment != null && dismissOnClick)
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
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int layout = LayoutIds.dialog_hyperlinks;
        if (ThemeColors.isDarkTheme())
        {
            layout = LayoutIds.dialog_hyperlinks_dark;
        }

        // Inflated against the container so its layout parameters apply, with false leaving
        // attachment to the fragment.
        View view = inflater.inflate(layout, container, false);
        applyBackground(view);

        TextView headerText = (TextView) view.findViewById(ResourceIds.textView_dialog_header);
        TextView bodyText = (TextView) view.findViewById(ResourceIds.textView_dialog_message);
        Button btnPositive = (Button) view.findViewById(ResourceIds.action_dialog_positive);
        Button btnNegative = (Button) view.findViewById(ResourceIds.action_dialog_negative);

        Bundle args = getArguments();
        if (args != null)
        {
            String title = args.getString(getString(StringResourceIds.key_dialog_title));
            String hyperlink = args.getString(getString(StringResourceIds.key_dialog_hyperlink));
            String positive = args.getString(getString(StringResourceIds.key_dialog_button_positive));
            String negative = args.getString(getString(StringResourceIds.key_dialog_button_negative));
            // Links dismiss the dialog unless the caller passes false; the second flag defaults to
            // false.
            boolean dismissOnClick = args.getBoolean(getString(StringResourceIds.key_dialog_flag), true);
            boolean show2LinesExtra = args.getBoolean(getString(StringResourceIds.key_dialog_flag_2), false);
            Bundle extras = args.getBundle(getString(StringResourceIds.forgotEmail_key_bundle));

            // Without the second flag the body is capped at 16 lines at 320 dpi and above, 8 below
            // (480 dpi gives 16, 240 dpi gives 8); with the flag set the layout's own limit
            // applies.
            int dpi = getResources().getDisplayMetrics().densityDpi;
            if (!show2LinesExtra)
            {
                bodyText.setMaxLines(dpi >= 320 ? 16 : 8);
            }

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

                // getSpans returns an array snapshot, so spans can be replaced inside the loop
                // without skipping any.
                URLSpan[] spans = builder.getSpans(0, spanned.length(), URLSpan.class);
                for (URLSpan span : spans)
                {
                    addClickableLink(this, builder, span, dismissOnClick, extras, title);
                }

                bodyText.setText(builder);
                // LinkMovementMethod is needed for taps to reach the ClickableSpan onClick
                // handlers.
                bodyText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // The negative button appears only when a label was supplied.
            if (StringUtils.hasValue(negative))
            {
                btnNegative.setVisibility(View.VISIBLE);
            }
            else
            {
                btnNegative.setVisibility(View.GONE);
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
                    // Positive goes to onAlertPositiveClick and negative to onDialogCancel. Neither
                    // handler dismisses the dialog itself.
                    listener.onAlertPositiveClick(HyperlinksDialog.this);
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
                    listener.onDialogCancel(HyperlinksDialog.this);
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
