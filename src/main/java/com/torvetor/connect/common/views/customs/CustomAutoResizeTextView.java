/*
 * A single-line-fitting text view: it picks its font from an XML attribute, then searches for the
 * largest pixel text size at which the current text still fits the available width.
 * applyFontAttributes runs from every constructor, sets the typeface and creates the scratch
 * paint. resizeText does the size search and is driven from three places: onMeasure with the
 * parent's offered width, onSizeChanged when the width changes, and onTextChanged with the current
 * width. The paint field must exist before resizeText gets past its width check.
 */
package com.torvetor.connect.common.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.StringResourceIds;
import app.resources.StyleableResources;

import app.util.StringUtils;

public class CustomAutoResizeTextView extends AppCompatTextView {

    /**
     * Scratch copy used only to measure trial sizes, so the view's own paint is not touched during
     * the search.
     */
    private Paint paint;

    public CustomAutoResizeTextView(final Context context) {

        super(context);
        applyFontAttributes(null);
    }

    public CustomAutoResizeTextView(final Context context, final AttributeSet attrs) {

        super(context, attrs);
        applyFontAttributes(attrs);
    }

    public CustomAutoResizeTextView(final Context context, final AttributeSet attrs, final int defStyle) {

        super(context, attrs, defStyle);
        applyFontAttributes(attrs);
    }

    private void applyFontAttributes(AttributeSet attrs) {

        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.custom_font_attributes);
            final String customFont = a.getString(StyleableResources.custom_font_attributes_font_name);

            final String robotoRegular = getResources().getString(StringResourceIds.fontFamily_roboto_regular);

            // Default typeface, used when the font attribute is absent or rejected by
            // StringUtils.hasValue.
            Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + robotoRegular + ".ttf");

            if (StringUtils.hasValue(customFont)) {

                // A value equal to the fontFamily_freshSans_regular string, ignoring case, is
                // replaced with the robotoRegular name. Any other value is loaded directly as
                // fonts/<value>.ttf.
                final String fontToUse = (customFont.equalsIgnoreCase(getResources().getString(StringResourceIds.fontFamily_freshSans_regular))) ? robotoRegular : customFont;
                type = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontToUse + ".ttf");
            }

            setTypeface(type);

            a.recycle();
        }

        // Created on every path, including the null-attrs one, because resizeText depends on it.
        paint = new Paint();
        paint.set(getPaint());
    }

    private void resizeText(final String text, final int availableWidth) {

        // The width is 0 before the first layout, for example when onTextChanged fires during
        // construction. Returning here keeps the search from running against a zero or negative
        // target and from touching the paint before it exists.
        if (availableWidth <= 0) {

            return;
        }

        final int targetWidth = availableWidth - getPaddingLeft() - getPaddingRight();

        // Bounds of the search in pixels. The result never exceeds 93, and it falls to 2 when
        // every size tried is too wide.
        float hi = 93;
        float lo = 2;

        // Re-copied on each call so the measurements use the typeface and settings in effect now.
        paint.set(getPaint());
        final float threshold = 0.5f;

        // Bisection stops once the interval is 0.5 px or less. Starting from 91 px, that takes 8
        // halvings. For example, the first trial is 47.5. If the text is at least as wide as the
        // target at that size, hi becomes 47.5 and the next trial is 24.75.
        while ((hi - lo) > threshold) {

            final float size = (hi + lo) / 2;
            paint.setTextSize(size);

            if (paint.measureText(text) >= targetWidth) {

                hi = size;
            } else {

                lo = size;
            }
        }

        // lo is the largest size tried whose width came out below the target, or 2 if none did. It
        // is applied in raw pixels, not sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measured width is forced to the spec's size whatever its mode, while the height from
        // super.onMeasure is kept.
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int height = getMeasuredHeight();
        resizeText(getText().toString(), parentWidth);
        setMeasuredDimension(parentWidth, height);
    }

    // If the width of the TextView has changed, we adjust the text
    // size to fit in the current dimension.
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {

        // Only width changes trigger a new fit. A change in height alone leaves the text size as
        // it is.
        if (w != oldw) {

            resizeText(getText().toString(), w);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {

        // getWidth() is 0 until the view is laid out, so text set earlier is fitted later by
        // onMeasure or onSizeChanged.
        resizeText(text.toString(), getWidth());
    }
}
