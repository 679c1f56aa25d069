package ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.TypedValue;
import android.view.View;

/**
 * Paints the backgrounds of the offer tiles and dialogs from the colours that the offers carry
 * ("#RRGGBB" or "#AARRGGBB"; Color.parseColor throws IllegalArgumentException on anything else).
 */
public final class BackgroundStyler {

    /** Layout style of a tile or dialog with rounded corners. */
    public static final String STYLE_SQUIRCLE = "SQUIRCLE";

    private static final float SQUIRCLE_RADIUS_DP = 16f;

    private BackgroundStyler() {
    }

    /**
     * Gives the view a new background of the colour, with rounded corners for the SQUIRCLE layout
     * style (any case) and square corners for any other or no style.
     */
    public static void applyStyle(View view, String layoutStyle, String color) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.parseColor(color));
        if (STYLE_SQUIRCLE.equalsIgnoreCase(layoutStyle)) {
            background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    SQUIRCLE_RADIUS_DP, view.getResources().getDisplayMetrics()));
        }
        view.setBackground(background);
    }

    /**
     * Recolours the view's own background, keeping its shape: a shape, gradient or colour
     * drawable takes the colour; a view with no background, or another kind, gets a plain colour.
     */
    public static void applyBackground(View view, String color) {
        int parsed = Color.parseColor(color);
        Drawable background = view.getBackground();
        if (background != null) {
            background = background.mutate();
        }
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(parsed);
            view.setBackground(background);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(parsed);
            view.setBackground(background);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(parsed);
            view.setBackground(background);
        } else {
            view.setBackgroundColor(parsed);
        }
    }
}
