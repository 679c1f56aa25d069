/*
 * An edit text that, when built from XML, loads its typeface from fonts/<name>.ttf in the assets.
 * The name comes from a custom font attribute or, if that is empty, from the
 * fontFamily_freshSans_regular string resource. Created in code, it keeps the inherited typeface.
 */
package com.torvetor.connect.common.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources.StringResourceIds;
import app.resources.StyleableResources;

public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);

        applyFontAttributes(null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFontAttributes(attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyFontAttributes(attrs);
    }

    private void applyFontAttributes(AttributeSet attrs) {

        if (attrs == null)
            return;

        // Reads only the font-name entry of the custom styleable set; other attributes are handled
        // by the superclass constructor.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.custom_font_attributes);
        String customFont = a.getString(StyleableResources.custom_font_attributes_font_name);

        Typeface type;

        // Null and empty values both take the fallback. Unlike the checkbox and text view
        // variants, the freshSans name is used here as given, not swapped.
        if (customFont != null && customFont.length() > 0)
            type = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + customFont + ".ttf");
        else
            type = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getResources().getString(StringResourceIds.fontFamily_freshSans_regular) + ".ttf");

        setTypeface(type);

        // The TypedArray is pooled and must not be used after recycle.
        a.recycle();
    }
}
