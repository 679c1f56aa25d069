/*
 * Stores dark-mode settings as one JSON string under a single SharedPreferences key, using Gson to
 * convert in both directions. Both methods lazily fetch the preferences from CommonApplication and
 * share them through one static field.
 */
package app.theme;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.CommonApplication;

import app.theme.model.DarkModeSettings;
import app.util.StringUtils;

public abstract class ThemePreferences {

    private static SharedPreferences prefs;

    public static DarkModeSettings getThemeSettings() {
        try {
            if (prefs == null) {
                prefs = CommonApplication.getPreferences();
            }

            // A missing key gives a null payload; a payload that hasValue rejects also yields
            // default settings.
            String payload = prefs.contains("PREF_KEY_DARKTHEME") ? prefs.getString("PREF_KEY_DARKTHEME", null) : null;

            if (StringUtils.hasValue(payload)) {
                return new Gson().fromJson(payload, DarkModeSettings.class);
            } else {
                return new DarkModeSettings();
            }
        } catch (Exception e) {
            // Any exception while loading or parsing is printed and swallowed, so callers get
            // default settings instead of an exception.
            e.printStackTrace();
        }

        return new DarkModeSettings();
    }

    public static void saveThemeSettings(Object settings) {
        if (prefs == null) {
            prefs = CommonApplication.getPreferences();
        }

        // Any object is serialized here, but reading back parses it as DarkModeSettings. apply()
        // writes to disk asynchronously, while the in-memory preferences update at once.
        String json = new Gson().toJson(settings);
        prefs.edit().putString("PREF_KEY_DARKTHEME", json).apply();

    }
}
