/*
 * Draws a usage ring as an open arc, with an unfinished track drawn in full and a finished part
 * swept from the same start in proportion to progress / max, and optional texts in and below it.
 * The constructor fills density-scaled defaults and then lets layout attributes override them.
 * Each setter stores its value and calls invalidate so onDraw repaints. onMeasure fills arcRect,
 * which onDraw reads. One Paint serves both arcs and one TextPaint serves every text, so each text
 * sets its size before it is measured or drawn.
 */
package com.torvetor.connect.product.tabs.myaccount.views.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.resources.StyleableResources;

/**
 * Dashboard usage arc: an open ring filled from its start in proportion to progress / max, with the
 * value (text and suffix) in its middle, a sub text below the value and a bottom text in the gap
 * of the ring. Attributes come from the ArcProgress styleable.
 */
public class ArcProgress extends View {

    /**
     * Shared by the track and the finished arc; its color is set again before each drawArc.
     */
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set only in onMeasure, so onDraw draws with the bounds of the last measure pass.
     */
    private final RectF arcRect = new RectF();

    private float strokeWidth;
    /**
     * With 288 degrees drawn, a 72-degree gap is left, which onDraw centers at the bottom.
     */
    private float arcAngle = 288f;
    private float max = 100f;
    private float progress;
    private int finishedColor = Color.WHITE;
    private int unfinishedColor = Color.rgb(72, 106, 176);
    private int textColor = Color.WHITE;
    private float textSize;
    private float subTextSize;
    private float bottomTextSize;
    private float suffixTextSize;
    private float suffixTextPadding;
    private float subTextPadding;
    private String text;
    private String subText;
    private String bottomText;
    private String suffixText;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are converted to pixels before attributes are read, so every attribute fallback
        // is already a pixel value.
        strokeWidth = dp(4);
        textSize = sp(18);
        subTextSize = sp(10);
        bottomTextSize = sp(10);
        suffixTextSize = sp(10);
        suffixTextPadding = dp(2);
        subTextPadding = dp(2);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.ArcProgress, defStyleAttr, 0);
            arcAngle = a.getFloat(StyleableResources.ArcProgress_arc_angle, arcAngle);
            bottomText = a.getString(StyleableResources.ArcProgress_arc_bottom_text);
            bottomTextSize = a.getDimension(StyleableResources.ArcProgress_arc_bottom_text_size, bottomTextSize);
            finishedColor = a.getColor(StyleableResources.ArcProgress_arc_finished_color, finishedColor);
            max = a.getFloat(StyleableResources.ArcProgress_arc_max, max);
            progress = a.getFloat(StyleableResources.ArcProgress_arc_progress, 0f);
            strokeWidth = a.getDimension(StyleableResources.ArcProgress_arc_stroke_width, strokeWidth);
            subText = a.getString(StyleableResources.ArcProgress_arc_subtext);
            subTextPadding = a.getDimension(StyleableResources.ArcProgress_arc_subtext_padding, subTextPadding);
            subTextSize = a.getDimension(StyleableResources.ArcProgress_arc_subtext_size, subTextSize);
            suffixText = a.getString(StyleableResources.ArcProgress_arc_suffix_text);
            suffixTextPadding = a.getDimension(StyleableResources.ArcProgress_arc_suffix_text_padding, suffixTextPadding);
            suffixTextSize = a.getDimension(StyleableResources.ArcProgress_arc_suffix_text_size, suffixTextSize);
            text = a.getString(StyleableResources.ArcProgress_arc_text);
            textColor = a.getColor(StyleableResources.ArcProgress_arc_text_color, textColor);
            textSize = a.getDimension(StyleableResources.ArcProgress_arc_text_size, textSize);
            unfinishedColor = a.getColor(StyleableResources.ArcProgress_arc_unfinished_color, unfinishedColor);
            // The TypedArray is recycled once all values are copied into fields.
            a.recycle();
        }
        // Stroke style draws only the ring outline, and the round cap rounds both ends of each
        // arc.
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private float dp(float value) {
        // Converts dp to pixels with the screen density, so dp(4) gives 8 pixels at density 2.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public float getMax() {
        return max;
    }

    /**
     * A max of zero or less is ignored, so the arc never divides by zero.
     */
    public void setMax(float max) {
        // A zero or negative max leaves the old max and skips the repaint.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Progress above max fills the whole arc.
     */
    public void setProgress(float progress) {
        // The clamp uses the max at call time, so progress 150 with max 100 is stored as 100. A
        // later setMax does not clamp it again.
        this.progress = Math.min(progress, max);
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
        invalidate();
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        float half = strokeWidth / 2f;
        // The rect is inset by half the stroke because a stroke is centered on the arc's path.
        // With width 200 and stroke 8, the rect spans 4 to 196. Both sides use the width, so the
        // ring is a circle sized by the width alone.
        arcRect.set(half, half, width - half, width - half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawArc measures angles clockwise from 3 o'clock, and 270 is the top. With 288, the
        // start is 126, so the arc runs through the top to 54 and the gap sits at the bottom.
        float startAngle = 270 - arcAngle / 2f;
        // Progress 25 of max 100 on a 288-degree arc sweeps 72 degrees.
        float finishedSweep = max > 0 ? progress / max * arcAngle : 0;

        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(unfinishedColor);
        // The full track is drawn first so the finished part paints over it.
        canvas.drawArc(arcRect, startAngle, arcAngle, false, arcPaint);
        if (finishedSweep > 0) {
            arcPaint.setColor(finishedColor);
            canvas.drawArc(arcRect, startAngle, finishedSweep, false, arcPaint);
        }

        textPaint.setColor(textColor);
        float centerX = getWidth() / 2f;
        // The center height is taken from the width because the ring is square on the width.
        float centerY = getWidth() / 2f;
        if (text != null && text.length() > 0) {
            textPaint.setTextSize(textSize);
            float textWidth = textPaint.measureText(text);
            // Ascent is negative and descent positive, so subtracting half their sum centers the
            // glyph box on centerY.
            float textBaseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, centerX - textWidth / 2f, textBaseline, textPaint);
            if (suffixText != null && suffixText.length() > 0) {
                // The top of the main text is taken while its size is still set. The suffix
                // baseline then puts the suffix's top level with it, just right of the main text
                // plus padding.
                float textTop = textBaseline + textPaint.ascent();
                textPaint.setTextSize(suffixTextSize);
                canvas.drawText(suffixText, centerX + textWidth / 2f + suffixTextPadding,
                        textTop - textPaint.ascent(), textPaint);
            }
            if (subText != null && subText.length() > 0) {
                textPaint.setTextSize(subTextSize);
                float subWidth = textPaint.measureText(subText);
                // The sub text's top sits subTextPadding below the main text's baseline, centered
                // horizontally.
                canvas.drawText(subText, centerX - subWidth / 2f, textBaseline + subTextPadding - textPaint.ascent(), textPaint);
            }
        }
        if (bottomText != null && bottomText.length() > 0) {
            textPaint.setTextSize(bottomTextSize);
            float bottomWidth = textPaint.measureText(bottomText);
            // The bottom text is centered vertically on a point bottomTextSize plus strokeWidth
            // above the view's bottom edge, which is in the ring's gap.
            float bottomBaseline = getHeight() - strokeWidth - (textPaint.descent() + textPaint.ascent()) / 2f - bottomTextSize;
            canvas.drawText(bottomText, centerX - bottomWidth / 2f, bottomBaseline, textPaint);
        }
    }
}
