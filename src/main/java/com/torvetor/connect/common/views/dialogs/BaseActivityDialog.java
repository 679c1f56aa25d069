/*
 * A base dialog fragment that gives subclasses a titleless dialog pinned to the bottom of the
 * screen, plus helpers for sizing, link handling and event logging. onCreate picks the no-title
 * style with a slide animation, onCreateDialog drops the title and marks the dialog not
 * cancelable, and onStart stretches the window to full width with wrapped height. The sizing
 * helpers scale the display size by fractions read from resources. addClickableLink swaps a URL
 * span for one that logs the click through trackEvent, opens the link and dismisses the given
 * dialog, while trackEvent and trackException swallow their own exceptions so logging never
 * interrupts the UI.
 */
package com.torvetor.connect.common.views.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.torvetor.connect.common.views.CommonApplication;

import app.resources.IntegerIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.resources.StyleResources;

import app.util.DynatraceUtils;
import app.util.StringUtils;

import monitoring.CrashReporter;

import selranix.SelraNixUtils;

public class BaseActivityDialog extends DialogFragment
{
    /**
     * Simple name of the runtime subclass, so events logged from a subclass carry that subclass's
     * name as the screen name.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Multiplies a fractional resource value by the display height in pixels, e.g. 0.8 on a
     * 2000-pixel-tall display gives 1600; the cast truncates any fraction of a pixel.
     */
    private int getLayoutHeight()
    {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves a reference resource to its final value before the float is read.
        getResources().getValue(IntegerIds.offers_layout_height, typedValue, true);
        float x = typedValue.getFloat();
        int y = getResources().getDisplayMetrics().heightPixels;
        return (int) (y * x);
    }

    /**
     * Width counterpart of getLayoutHeight: a resource fraction of the display width, e.g. 0.9 of
     * 1080 pixels gives 972.
     */
    private int getLayoutWidth()
    {
        TypedValue typedValue = new TypedValue();
        getResources().getValue(IntegerIds.offers_layout_width, typedValue, true);
        float x = typedValue.getFloat();
        int y = getResources().getDisplayMetrics().widthPixels;
        return (int) (y * x);
    }

    /**
     * Runs after the window exists, so the size set here replaces the window's default; the null
     * checks skip the fragment when it has no dialog.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null)
        {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is added, which is why it is done
        // right after the dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * Start, end and flags are read first because a span no longer reports its position once
     * removed. On click, a non-empty URL is logged with xOption as the action, opened with
     * ACTION_VIEW and the dialog is dismissed; an empty URL does nothing. Any failure during the
     * swap goes to trackException.
     */
    public void addClickableLink(final DialogFragment dialogFragment, SpannableStringBuilder builder, final URLSpan span, final String xOption)
    {
        try
        {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            ClickableSpan clickable = new ClickableSpan()
            {
                public void onClick(View view)
                {
                    String url = span.getURL();
                    if (StringUtils.hasValue(url))
                    {
                        trackEvent(tag, getString(StringResourceIds.analytics_category_hyperlink), xOption);

                        try
                        {
                            // When no app can handle the URL the exception is only printed, and
                            // the dialog still closes below.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                        catch (ActivityNotFoundException e)
                        {
                            e.printStackTrace();
                        }

                        if (dialogFragment != null)
                        {
                            dialogFragment.dismiss();
                        }
                    }
                }
            };
            builder.setSpan(clickable, start, end, flags);
            builder.removeSpan(span);
        }
        catch (Exception e)
        {
            trackException(e);
        }
    }

    /**
     * Logs an analytics event named by category, with screen name and action as parameters, and an
     * extra prefixed copy of the action when the SelraNix flag is on. When the crash reporter is
     * enabled it also records "category-action". Any exception is ignored.
     */
    public void trackEvent(String screenName, String category, String action)
    {
        try
        {
            if (CommonApplication.getAnalytics() != null)
            {
                Bundle params = new Bundle();
                params.putString("ScreenName", screenName);
                params.putString("Action", action);
                if (SelraNixUtils.isSelraNixEnabled())
                {
                    params.putString("SelraNixEnabled", "ZR-" + action);
                }
                CommonApplication.getAnalytics().logEvent(category, params);
            }

            if (DynatraceUtils.isDynatraceEnabled())
            {
                CrashReporter.log(category + "-" + action).record();
            }
        }
        catch (Exception e) { }
    }

    /**
     * Only exceptions with a non-null message are logged: the message goes under the key
     * "Exception" in the event "Exception_Cat", and as "Exception-" plus the message to the crash
     * reporter.
     */
    public void trackException(Exception exception)
    {
        try
        {
            if (exception != null && exception.getMessage() != null)
            {
                if (CommonApplication.getAnalytics() != null)
                {
                    Bundle params = new Bundle();
                    params.putString("Exception", exception.getMessage());
                    CommonApplication.getAnalytics().logEvent("Exception_Cat", params);
                }
                if (DynatraceUtils.isDynatraceEnabled())
                {
                    CrashReporter.log("Exception-" + exception.getMessage()).record();
                }
            }
        }
        catch (Exception e) { }
    }

    /**
     * Sets the window to the scaled width and height with a transparent background, so the
     * layout's own background shows. onStart resets the window size, so a subclass calling this
     * from its own onStart must call it after super.onStart.
     */
    public void applyFullScreenSize()
    {
        if (getDialog() != null && getDialog().getWindow() != null)
        {
            getDialog().getWindow().setLayout(getLayoutWidth(), getLayoutHeight());
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Same scaled width as applyFullScreenSize, with height following the content.
     */
    public void applyWrapHeightSize()
    {
        if (getDialog() != null && getDialog().getWindow() != null)
        {
            getDialog().getWindow().setLayout(getLayoutWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * The view must already carry layout params, from a parent or from inflation with a root,
     * because the existing params object is edited in place.
     */
    public void applySizeToView(View view)
    {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getLayoutWidth();
        params.height = getLayoutHeight();
        view.setLayoutParams(params);
    }

    /**
     * Acts only when the activity, its window manager and default display are all available; the
     * root view must contain the background frame, and that frame's background must be a
     * GradientDrawable or the cast throws.
     */
    public void applyGradientBackground(View rootView)
    {
        if (getActivity() != null && getActivity().getWindowManager() != null && getActivity().getWindowManager().getDefaultDisplay() != null)
        {
            Point size = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);

            FrameLayout backgroundFrame = (FrameLayout) rootView.findViewById(ResourceIds.frame_v7_background);
            GradientDrawable backgroundDrawable = (GradientDrawable) backgroundFrame.getBackground();
            backgroundFrame.setBackground(backgroundDrawable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The style must be set before onCreateDialog builds the dialog, so that the theme and its
        // slide animation reach the window.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResources.DialogSlideAnim);
    }
}
