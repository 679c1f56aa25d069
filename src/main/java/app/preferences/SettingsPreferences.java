/*
 * Stores one app settings object as JSON in shared preferences under a single key. Loading parses
 * it back with Gson, or returns fresh defaults when nothing is stored. Saving a null stores
 * defaults instead.
 */
package app.preferences;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.CommonApplication;

import app.preferences.model.AppSettings;
import app.util.AnalyticsBase;
import app.util.StringUtils;

public abstract class SettingsPreferences extends AnalyticsBase {

    /**
     * Fetched lazily from the application on the first read or write, then reused by both.
     */
    private static SharedPreferences preferences;

    public static AppSettings loadSettings() {
        AppSettings settings = (AppSettings) onRetrievePreference("key_preferences_json", AppSettings.class);

        if (settings == null) {
            settings = new AppSettings();
            new StringBuilder().append("onGetJSONVariables").append(settings);
        }
        return settings;
    }

    public static void saveSettings(AppSettings settings) {
        if (settings == null) {
            settings = new AppSettings();
            new StringBuilder().append("onSetJSONVariables").append(settings);
        }
        onStorePreference("key_preferences_json", settings);
    }

    public static Object onRetrievePreference(String key, Class cls) {
        if (preferences == null) {
            preferences = CommonApplication.getPreferences();
        }

        String json = preferences.getString(key, null);
        // A missing key gives null from getString; when hasValue rejects the string, null is
        // returned without parsing.
        return StringUtils.hasValue(json) ? new Gson().fromJson(json, cls) : null;
    }

    private static void onStorePreference(String key, Object obj) {
        if (preferences == null) {
            preferences = CommonApplication.getPreferences();
        }

        String json = new Gson().toJson(obj);
        // apply() commits to memory at once and writes to disk in the background.
        preferences.edit().putString(key, json).apply();
    }

}
