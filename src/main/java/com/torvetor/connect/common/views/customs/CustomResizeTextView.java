/*
 * A text view that fits its text on one line by choosing the largest pixel text size whose
 * measured width stays below the available width. Unlike CustomAutoResizeTextView, it does not
 * change the typeface. The constructors only create a scratch paint. resizeText runs the size
 * search, and onMeasure, onSizeChanged and onTextChanged each call it with the width they know.
 */
package com.torvetor.connect.common.views.customs;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomResizeTextView extends AppCompatTextView {

    /**
     * Measuring copy that keeps the trial sizes off the view's own paint.
     */
    private Paint paint;

    public CustomResizeTextView(Context context) {
        super(context);

        initPaint(null);
    }

    public CustomResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint(attrs);
    }

    public CustomResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaint(attrs);
    }

    private void initPaint(AttributeSet attrs) {

        paint = new Paint();
        // Copies the view's paint settings; resizeText copies them again before each search so
        // later changes are picked up.
        paint.set(getPaint());
    }

    private void resizeText(String text, int availableWidth) {

        // Before layout the width is 0, which also covers onTextChanged calls made while the
        // superclass constructor runs, before the paint exists.
        if (availableWidth <= 0)
            return;

        // Padding is removed, so with a width of 200 and 10 px padding on each side, the text must
        // measure under 180 px.
        final int targetWidth = availableWidth - getPaddingLeft() - getPaddingRight();

        // Pixel bounds of the search. The result is at most 93 and drops to 2 if no size tried
        // fits.
        float hi = 93;
        float lo = 2;

        paint.set(getPaint());
        final float threshold = 0.5f;

        // Each pass halves the interval until it is 0.5 px or less, which takes 8 passes from 91
        // px. The first trial is 47.5.
        while ((hi - lo) > threshold) {

            final float size = (hi + lo) / 2;
            paint.setTextSize(size);

            if (paint.measureText(text) >= targetWidth)
                hi = size;
            else
                lo = size;
        }

        // lo is applied in raw pixels, bypassing scaled-pixel conversion.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width is taken from the spec regardless of its mode, while super.onMeasure's height
        // is kept.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int height = getMeasuredHeight();
        resizeText(getText().toString(), parentWidth);
        setMeasuredDimension(parentWidth, height);
    }


    // If the width of the TextView has changed, we adjust the text
    // size to fit in the current dimension.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Only a width change triggers a new fit.
        if (w != oldw)
            resizeText(getText().toString(), w);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {

        // Before layout getWidth() is 0 and this does nothing, so the first fit comes from
        // onMeasure.
        resizeText(text.toString(), getWidth());
    }
}
