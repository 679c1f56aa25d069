/*
 * A radio button that, when inflated from XML, sets its typeface from a custom font attribute,
 * with the robotoRegular font as the default. It loads a font file from fonts/<name>.ttf in the
 * assets. A value matching the fontFamily_freshSans_regular string is replaced with robotoRegular
 * before loading.
 */
package com.torvetor.connect.common.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.resources.StringResourceIds;
import app.resources.StyleableResources;

import app.util.StringUtils;

public class CustomRadioButton extends AppCompatRadioButton {

    public CustomRadioButton(Context context) {
        super(context);

        applyFontAttributes(null);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        applyFontAttributes(attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        applyFontAttributes(attrs);
    }

    private void applyFontAttributes(AttributeSet attrs) {

        // A radio button created in code skips this and keeps its inherited typeface.
        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.custom_font_attributes);
            final String customFont = a.getString(StyleableResources.custom_font_attributes_font_name);

            final String robotoRegular = getResources().getString(StringResourceIds.fontFamily_roboto_regular);

            // The default typeface, kept when the attribute is absent or rejected by
            // StringUtils.hasValue.
            Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + robotoRegular + ".ttf");

            if (StringUtils.hasValue(customFont)) {

                // The comparison ignores case. Any non-matching value is used directly as the file
                // name, so a misspelt value points at an asset that may not exist.
                final String fontToUse = (customFont.equalsIgnoreCase(getResources().getString(StringResourceIds.fontFamily_freshSans_regular))) ? robotoRegular : customFont;
                type = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontToUse + ".ttf");
            }

            setTypeface(type);

            // Returns the pooled TypedArray once its single value has been read.
            a.recycle();
        }
    }
}
