/*
 * A checkbox that, when inflated from XML, sets its typeface from a custom font attribute, with
 * the robotoRegular font as the default. It loads a font file from fonts/<name>.ttf in the assets.
 * A value matching the fontFamily_freshSans_regular string is replaced with robotoRegular, so that
 * font is never loaded by this view.
 */
package com.torvetor.connect.common.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.resources.StringResourceIds;
import app.resources.StyleableResources;

import app.util.StringUtils;

public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context) {
        super(context);

        applyFontAttributes(null);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {

        super(context, attrs);
        applyFontAttributes(attrs);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        applyFontAttributes(attrs);
    }

    private void applyFontAttributes(AttributeSet attrs) {

        // A checkbox created in code skips all of this and keeps the inherited typeface.
        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.custom_font_attributes);
            final String customFont = a.getString(StyleableResources.custom_font_attributes_font_name);

            final String robotoRegular = getResources().getString(StringResourceIds.fontFamily_roboto_regular);

            // Loaded up front as the default and kept when the attribute is absent or rejected by
            // StringUtils.hasValue.
            Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + robotoRegular + ".ttf");

            if (StringUtils.hasValue(customFont)) {

                // The match ignores case, so "FreshSans-Regular"-style variants are also swapped.
                // Any other value becomes the file name fonts/<value>.ttf.
                final String fontToUse = (customFont.equalsIgnoreCase(getResources().getString(StringResourceIds.fontFamily_freshSans_regular))) ? robotoRegular : customFont;
                type = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontToUse + ".ttf");
            }

            setTypeface(type);

            // Returns the pooled TypedArray after the value has been read.
            a.recycle();
        }
    }
}
