/*
 * Picks theme colours, icons, fonts and alpha overlays for screens driven by a percentage. Text
 * colour and the refresh and settings icons switch to their white variants when
 * MoneyUtils.isValidPercentage accepts the percentage, and to dark variants otherwise.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import app.resources.ColorIds;
import app.resources.DrawableIds;

public abstract class ThemeUtils {
    /**
     * The FreshSans font for a style that the settings give, e.g. "Bold" loads
     * fonts/FreshSans-Bold.ttf. A style with no such asset, or none, gives null, so the caller keeps
     * the typeface its layout provides.
     */
    public static Typeface loadFreshSans(AssetManager assets, String fontStyle) {
        try {
            return Typeface.createFromAsset(assets, "fonts/FreshSans-" + fontStyle + ".ttf");
        } catch (RuntimeException e) {
            return null;
        }
    }
    public static int getPrimaryColor(Context context,int forcedPercentage) {
        return ContextCompat.getColor(context, ColorIds.app_primary_normal);
    }
    public static int getPrimaryColorDefault(Context context) {
        return ContextCompat.getColor(context, ColorIds.app_primary_normal);
    }
    public static int getTextColor(Context context,int forcedPercentage) {
        int percent = forcedPercentage;
        if(MoneyUtils.isValidPercentage(percent))
         return   ContextCompat.getColor(context, ColorIds.app_white);
        else
          return  ContextCompat.getColor(context, ColorIds.app_black);
    }
    public static int getRefreshIcon(int forcedPercentage) {
        // Chooses the white drawable on the same condition as getTextColor.
        return  MoneyUtils.isValidPercentage(forcedPercentage) ? DrawableIds.ic_refresh_white : DrawableIds.ic_refresh ;

    }
    public static int getSettingsIcon(int forcedPercentage) {
        return MoneyUtils.isValidPercentage(forcedPercentage) ? DrawableIds.ic_settings_white : DrawableIds.ic_settings ;

    }
    public static int progressAlpha(int color, int percent) {
        // Alpha is the remaining share of 255, e.g. percent 40 gives progress 60 and 255*60/100 =
        // 153.
        int progress = 100 - percent; int defAlpha = 255 * progress;
        try {
            // Integer division happens before Math.round, so percent 33 gives 17085/100 = 170.
            defAlpha = Math.round(defAlpha / 100);
            // A percent above 100 gives a negative alpha and one below 0 gives more than 255; both
            // return the colour unchanged.
            if (defAlpha < 0 || defAlpha > 255)
                return color;
            // Keeps the colour's RGB channels and replaces only the alpha.
            int overlay = Color.argb(defAlpha, Color.red(color), Color.green(color), Color.blue(color));
            StringBuilder sb = new StringBuilder().append("Progress: ").append(progress).append("\tAlpha: ").append(defAlpha).append("\tARGB: ").append(overlay);
            return overlay;
        } catch (Exception ex) {
            return color;
        }
    }
}
