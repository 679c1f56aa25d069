/*
 * An autocomplete text field that swallows the Enter key and, when built from XML, loads its
 * typeface from a font file under the app's assets. The font name comes from a custom styleable
 * attribute, with a name held in string resources as the fallback. Each constructor runs the
 * superclass setup first and then applies the font, so the chosen typeface replaces whatever the
 * base style set.
 */
package com.torvetor.connect.common.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.resources.StringResourceIds;
import app.resources.StyleableResources;

public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context) {
        super(context);

        applyFontAttributes(null);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFontAttributes(attrs);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyFontAttributes(attrs);
    }

    private void applyFontAttributes(AttributeSet attrs) {

        // Without XML attributes (created in code) nothing is read, and the view keeps its
        // inherited typeface.
        if (attrs == null)
            return;

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.custom_font_attributes);
        String customFont = a.getString(StyleableResources.custom_font_attributes_font_name);

        Typeface type;

        // The asset path is built as fonts/<name>.ttf, so the attribute holds a bare file name
        // without folder or extension. A null or empty value falls back to the
        // fontFamily_freshSans_regular string.
        if (customFont != null && customFont.length() > 0)
            type = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + customFont + ".ttf");
        else
            type = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getResources().getString(StringResourceIds.fontFamily_freshSans_regular) + ".ttf");

        setTypeface(type);

        // A TypedArray is a pooled object that must be handed back once read, and it must not be
        // used after this call.
        a.recycle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consume the enter key
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Returning true marks the event as handled, so the superclass's Enter handling in
            // onKeyDown never runs. All other keys pass through unchanged.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
