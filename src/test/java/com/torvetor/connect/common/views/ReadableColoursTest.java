/*
 * Checks colour legibility for the light and then the dark theme, saving each setting before
 * reading its colours. The theme's text, secondary and accent colours must reach a 4.5:1 contrast
 * against the primary background. Each listed colour resource must reach 4.5:1 against the primary
 * background and against the first and last of that theme's backgrounds. Finally, the accent and
 * error colours must lie at least 25 apart in LAB space, and the finally block restores the
 * default theme settings.
 */
package com.torvetor.connect.common.views;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.ColorIds;
import app.theme.ThemeColors;
import app.theme.ThemePreferences;
import app.theme.model.DarkModeSettings;

/** Each theme's text colours can be read (4.5:1) on the backgrounds it draws them on; accent and error stay apart. */
@RunWith(RobolectricTestRunner.class)
public class ReadableColoursTest {

    @Test
    public void textsCanBeReadOnTheirThemesBackgrounds() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            // The setting is saved before ThemeColors is read, so each pass gets that theme's
            // colours.
            for (boolean dark : new boolean[] {false, true}) {
                DarkModeSettings settings = new DarkModeSettings();
                settings.setDarkMode(dark);
                ThemePreferences.saveThemeSettings(settings);
                // The light theme has one background, so its first and last entries are the same
                // colour; the dark theme checks both of its backgrounds.
                int[] backgrounds = dark ? new int[] {ColorIds.dark_bg_card, ColorIds.dark_bg_tabBar} : new int[] {ColorIds.app_white};
                int[] texts = dark ? new int[] {ColorIds.dark_font_listItem_primary, ColorIds.dark_font_tabBar}
                        : new int[] {ColorIds.app_red, ColorIds.app_primary_strong, ColorIds.font_tertiary, ColorIds.font_list_itemValue,
                                ColorIds.light_font_tabBar, ColorIds.light_font_listItem_primary, ColorIds.quanoVik_addons_font, ColorIds.bg_grey_lite};
                int primary = ThemeColors.getPrimaryBackground(context);
                for (int text : new int[] {ThemeColors.getTextColor(context), ThemeColors.getSecondaryTextColor(context), ThemeColors.getAccentTextColor(context)}) {
                    // The failure message names the mode and the colour in hex, so a failing pass
                    // can be identified.
                    assertTrue(dark + " " + Integer.toHexString(text), ColorUtils.calculateContrast(text, primary) >= 4.5);
                }
                for (int text : texts) {
                    // calculateContrast needs an opaque background and throws otherwise; its ratio
                    // runs from 1 to 21, for example black on white gives 21.
                    for (int background : new int[] {primary, ContextCompat.getColor(context, backgrounds[0]), ContextCompat.getColor(context, backgrounds[backgrounds.length - 1])}) {
                        // The message reports the resource entry name, which identifies the
                        // failing colour resource.
                        assertTrue(dark + " " + context.getResources().getResourceEntryName(text),
                                ColorUtils.calculateContrast(ContextCompat.getColor(context, text), background) >= 4.5);
                    }
                }
            }
            double[] accent = new double[3], error = new double[3];
            // colorToLAB fills each three-element array with the L, a and b values.
            ColorUtils.colorToLAB(ContextCompat.getColor(context, ColorIds.app_primary_normal), accent);
            ColorUtils.colorToLAB(ContextCompat.getColor(context, ColorIds.app_red), error);
            // Accent and error must differ by a Euclidean LAB distance of at least 25, so the two
            // are told apart by more than hue.
            assertTrue(ColorUtils.distanceEuclidean(accent, error) >= 25);
        } finally {
            ThemePreferences.saveThemeSettings(new DarkModeSettings()); // the preferences outlive the test
        }
    }
}
