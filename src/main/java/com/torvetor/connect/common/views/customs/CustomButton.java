/*
 * A button that, when inflated from XML, always shows the fontFamily_roboto_medium font from
 * fonts/<name>.ttf in the assets. Created in code, it keeps the default typeface.
 */
package com.torvetor.connect.common.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.resources.StringResourceIds;
import app.resources.StyleableResources;

public class CustomButton extends AppCompatButton {

    public CustomButton(Context context) {
        super(context);

        applyFontAttributes(null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFontAttributes(attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        applyFontAttributes(attrs);
    }

    private void applyFontAttributes(AttributeSet attrs) {

        // The typeface chosen here does not depend on any attribute value, only on whether an
        // attribute set was passed.
        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.custom_font_attributes);
            final String roboto = getResources().getString(StringResourceIds.fontFamily_roboto_medium);
            Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + roboto + ".ttf");
            setTypeface(type);

            // Returns the pooled TypedArray; it must not be read after this.
            a.recycle();
        }
    }
}
