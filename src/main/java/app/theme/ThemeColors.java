/*
 * Picks theme-dependent color ints from resources. isDarkTheme reads the stored dark-mode settings
 * through ThemePreferences, and each getter passes the chosen resource id to
 * ContextCompat.getColor with the caller's Context. Settings are read again on every call, so a
 * change saved through ThemePreferences shows up in the next getter call.
 */
package app.theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.resources.ColorIds;

import app.theme.model.DarkModeSettings;
import app.util.AnalyticsBase;

public abstract class ThemeColors extends AnalyticsBase {

    public static boolean isDarkTheme() {
        DarkModeSettings themeSettings = ThemePreferences.getThemeSettings();

        // Null settings count as light, so light is the default.
        return themeSettings != null
                && themeSettings.isDarkMode();
    }

    public static String getThemeName() {
        return isDarkTheme() ? "dark" : "light";
    }

    public static int getTextColor(Context context) {
        return ContextCompat.getColor(context,
                isDarkTheme() ? ColorIds.app_white : ColorIds.app_black);
    }

    /**
     * In dark mode this is the same white as getTextColor; only light mode uses medium grey.
     */
    public static int getSecondaryTextColor(Context context) {
        return ContextCompat.getColor(context,
                isDarkTheme() ? ColorIds.app_white : ColorIds.font_grey_medium);
    }

    public static int getPrimaryBackground(Context context) {
        return ContextCompat.getColor(context,
                isDarkTheme() ? ColorIds.dark_bg_primary : ColorIds.light_bg_primary);

    }

    /**
     * Ignores the theme and always returns the strong primary shade.
     */
    public static int getPrimaryColor(Context context) {
        return ContextCompat.getColor(context, ColorIds.app_primary_strong);
    }

    public static int getTabBarFontColor(Context context) {
        // Returns the same color in both light and dark mode.
        return ContextCompat.getColor(context, ColorIds.light_font_tabBar);
    }

    /**
     * White in dark mode, and otherwise the normal primary shade, which differs from the strong
     * shade getPrimaryColor returns.
     */
    public static int getAccentTextColor(Context context) {
        return ContextCompat.getColor(context,
                isDarkTheme() ? ColorIds.app_white : ColorIds.app_primary_normal);
    }


}
