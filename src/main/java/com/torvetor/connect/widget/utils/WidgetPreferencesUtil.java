/*
 * Stores widget state in the app's SharedPreferences as JSON strings written and read with Gson.
 * Style settings, logs and variables use keys of the form prefix + "_" + widget id. Per-widget
 * service lists use prefix + widget id with no separator, and one global service list uses the
 * bare prefix. The style, logs and variables getters never return null; they fall back to new
 * objects, and the style getter also stores its defaults. Writes go through apply(), so disk
 * writes are queued while later reads through the same preferences already see them.
 */
package com.torvetor.connect.widget.utils;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import java.lang.reflect.Type;

import widgetmodels.WidgetStyleSettings;
import widgetmodels.WidgetLogs;
import widgetmodels.WidgetVariables;

import app.theme.ThemeColors;
import app.util.AnalyticsBase;
import app.util.StringUtils;
import app.util.ThemeUtils;

public class WidgetPreferencesUtil extends AnalyticsBase {

    private static final String LOG_TAG = "Widget-Preferences";
    /**
     * Fetched lazily on first use and cached; only onRetrievePreference and onStorePreference use
     * it, while the service-list methods ask CommonApplication each time.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * For widget 7 this key becomes "key_preferences_subscriptions_list7", while the configured
     * key becomes "key_preferences_configured_7".
     */
    private static final String KEY_PREFERENCES_SUBSCRIPTIONS_LIST = "key_preferences_subscriptions_list";
    private static final String KEY_PREFERENCES_CONFIGURED = "key_preferences_configured";
    private static final String KEY_PREFERENCES_LOGS = "key_preferences_logs";
    private static final String KEY_PREFERENCES_VARIABLES = "key_preferences_variables";

    /**
     * Returns the stored style, or builds defaults and stores them, so the next read finds a saved
     * object. The default has a theme-dependent background color and font size 9.5.
     */
    public static WidgetStyleSettings onGetWidgetConfigured(int appWidgetId) {
        String key = KEY_PREFERENCES_CONFIGURED + "_" + appWidgetId;
        WidgetStyleSettings object = (WidgetStyleSettings) onRetrievePreference(key, WidgetStyleSettings.class);

        if (object == null) {
            object = new WidgetStyleSettings();

            //Set Default Style Settings
            WidgetStyleSettings.BackgroundStyle backgroundStyle = new WidgetStyleSettings.BackgroundStyle();
            WidgetStyleSettings.FontStyle fontStyle = new WidgetStyleSettings.FontStyle();

            // The background is the dark color when the dark theme is active and white otherwise,
            // both passed through ThemeUtils.progressAlpha with 0.
            backgroundStyle.setColor(
                    ThemeUtils.progressAlpha(
                            ThemeColors.isDarkTheme() ? Color.parseColor("#28292B") : Color.WHITE, 0));
            fontStyle.setSize(9.5f);

            object.setBackground(backgroundStyle);
            object.setFonts(fontStyle);
            // Once stored, the color stays fixed for this widget; a later theme switch does not
            // change it, because the defaults are only built when nothing is stored.
            onSetWidgetConfigured(object, appWidgetId);

            StringBuilder builder = new StringBuilder();
            builder.append("AppWidgetId").append(" - ").append(appWidgetId).append(" - ")
                    .append("onGetWidgetConfigured");
        }

        StringBuilder builder = new StringBuilder();
        builder.append("AppWidgetId").append(" - ").append(appWidgetId).append(" - ").append(object);

        return object;
    }

    /**
     * A missing or unreadable entry yields a new empty WidgetLogs that is not stored until
     * onSetWidgetLogs is called.
     */
    public static WidgetLogs onGetWidgetLogs(int appWidgetId) {
        String key = KEY_PREFERENCES_LOGS + "_" + appWidgetId;
        WidgetLogs object = (WidgetLogs) onRetrievePreference(key, WidgetLogs.class);
        if (object == null) {
            object = new WidgetLogs();

            StringBuilder builder = new StringBuilder();
            builder.append("AppWidgetId").append(" - ").append(appWidgetId).append(" - ")
                    .append("onGetWidgetLogs");
        }

        StringBuilder builder = new StringBuilder();
        builder.append("AppWidgetId").append(" - ").append(appWidgetId).append(" - ").append(object);

        return object;
    }

    /**
     * Same fallback as onGetWidgetLogs: a missing or unreadable entry gives a new WidgetVariables
     * that is not stored.
     */
    public static WidgetVariables onGetWidgetVariables(
            int appWidgetId) {

        String key = KEY_PREFERENCES_VARIABLES + "_" + appWidgetId;

        WidgetVariables object = (WidgetVariables) onRetrievePreference(key, WidgetVariables.class);

        if (object == null) {
            object = new WidgetVariables();

            StringBuilder builder = new StringBuilder();
            builder.append("AppWidgetId").append(" - ").append(appWidgetId).append(" - ")
                    .append("onGetWidgetVariables");
        }

        return object;
    }

    /**
     * Returns null when the key is absent, when the stored text fails StringUtils.hasValue, or
     * when anything throws, including a Gson parse error. Errors are printed, not rethrown. The
     * result is a plain Object, so callers cast it to the class they passed.
     */
    public static Object onRetrievePreference(String key, Class cls) {

        try {
            if (mSharedPreferences == null)
                mSharedPreferences = CommonApplication.getPreferences();

            String json;
            if (mSharedPreferences.contains(key)) {
                json = mSharedPreferences.getString(key, null);
            } else {
                json = null;
            }

            return StringUtils.hasValue(json)
                    ? new Gson().fromJson(json, cls) : null;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the global list under the bare key. It returns null when the key is absent or the JSON
     * is malformed; malformed JSON is reported through onSendTrackerException, inherited from
     * AnalyticsBase.
     */
    public static ServiceListResponse onRetrieveServiceList() {
        ServiceListResponse services = null;

        String json = CommonApplication.getPreferences()
                .getString(KEY_PREFERENCES_SUBSCRIPTIONS_LIST, null);
        if (json != null) {
            // The TypeToken's anonymous subclass captures ServiceListResponse as the target type
            // for Gson.
            Type listType = new TypeToken<ServiceListResponse>() {
            }.getType();
            Gson gson = new Gson();
            try {
                services = gson.fromJson(json, listType);
                StringBuilder builder = new StringBuilder();
                builder.append("onRetrieveServiceList").append(services);

            } catch (JsonSyntaxException e) {
                onSendTrackerException(e);
            }
        }

        return services;
    }

    /**
     * A null argument is replaced by a default-constructed WidgetStyleSettings, not by the theme
     * defaults. Once that is stored, onGetWidgetConfigured finds a non-null object and returns it
     * without filling in background or font.
     */
    public static void onSetWidgetConfigured(WidgetStyleSettings object, int appWidgetId) {

        if (object == null) {
            object = new WidgetStyleSettings();
            StringBuilder builder = new StringBuilder();
            builder.append("AppWidgetId").append(" - ").append(appWidgetId).append(" - ")
                    .append("onSetWidgetConfigured");

        }

        StringBuilder builder = new StringBuilder();
        builder.append("AppWidgetId").append(" - ").append(appWidgetId).append(" - ").append(object);

        String key = KEY_PREFERENCES_CONFIGURED + "_" + appWidgetId;
        onStorePreference(key, object);
    }

    /**
     * A null argument stores a new empty WidgetLogs under this widget's key.
     */
    public static void onSetWidgetLogs(WidgetLogs object, int appWidgetId) {

        if (object == null) {
            object = new WidgetLogs();
            StringBuilder builder = new StringBuilder();
            builder.append("AppWidgetId").append(" - ").append(appWidgetId).append(" - ")
                    .append("onSetWidgetLogs");
        }

        StringBuilder builder = new StringBuilder();
        builder.append("AppWidgetId").append(" - ").append(appWidgetId).append(" - ").append(object);

        String key = KEY_PREFERENCES_LOGS + "_" + appWidgetId;
        onStorePreference(key, object);
    }

    public static void onSetWidgetVariables(
            WidgetVariables object, int appWidgetId) {

        if (object == null) {
            object = new WidgetVariables();
            StringBuilder builder = new StringBuilder();
            builder.append("AppWidgetId").append(" - ").append(appWidgetId).append(" - ")
                    .append("onSetWidgetVariables");
        }

        String key = KEY_PREFERENCES_VARIABLES + "_" + appWidgetId;
        onStorePreference(key, object);
    }

    /**
     * Serializes any object with Gson and writes it under the key. Failures are printed and
     * reported, and nothing is stored.
     */
    private static void onStorePreference(String key, Object object) {

        try {
            if (mSharedPreferences == null)
                mSharedPreferences = CommonApplication.getPreferences();

            String json = new Gson().toJson(object);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this call already returns the new JSON.
            mSharedPreferences.edit().putString(key, json).apply();

        } catch (Exception ex) {
            ex.printStackTrace();
            onSendTrackerException(ex);
        }
    }

    /**
     * Passing null stores the JSON text "null", which onRetrieveServiceList() parses back to null.
     */
    public static void onStoreServiceList(ServiceListResponse removeService) {
        StringBuilder builder = new StringBuilder();
        builder.append("onStoreServiceList").append(removeService);

        Type listType = new TypeToken<ServiceListResponse>() {
        }.getType();
        String json = new Gson().toJson(removeService, listType);
        CommonApplication.getPreferences()
                .edit().putString(KEY_PREFERENCES_SUBSCRIPTIONS_LIST, json).apply();
    }

    /**
     * This is the per-widget list that WidgetIntentUtil.onSettingsI reads to pick the settings
     * screen.
     */
    public static ServiceListResponse onRetrieveServiceList(int appWidgetId) {
        ServiceListResponse services = null;

        // The widget id is appended with no separator, unlike the "_" used by the other per-widget
        // keys.
        String key = KEY_PREFERENCES_SUBSCRIPTIONS_LIST + appWidgetId;
        String json = CommonApplication.getPreferences()
                .getString(key, null);
        if (json != null) {
            Type listType = new TypeToken<ServiceListResponse>() {
            }.getType();
            Gson gson = new Gson();
            try {
                services = gson.fromJson(json, listType);
                StringBuilder builder = new StringBuilder();
                builder.append("AppWidgetId").append(" - ")
                        .append(appWidgetId).append(" - ").append("onRetrieveServiceList").append(services);

            } catch (JsonSyntaxException e) {
                onSendTrackerException(e);
            }
        }

        return services;
    }

    /**
     * Writes under the same no-separator per-widget key that onRetrieveServiceList(int) reads;
     * storing null makes later reads return null.
     */
    public static void onStoreServiceList(ServiceListResponse removeService, int appWidgetId) {
        StringBuilder builder = new StringBuilder();
        builder.append("AppWidgetId").append(" - ").append(appWidgetId).append(" - ")
                .append("onStoreServiceList").append(removeService);

        Type listType = new TypeToken<ServiceListResponse>() {
        }.getType();
        String json = new Gson().toJson(removeService, listType);

        String key = KEY_PREFERENCES_SUBSCRIPTIONS_LIST + appWidgetId;
        CommonApplication.getPreferences()
                .edit().putString(key, json).apply();
    }
}
