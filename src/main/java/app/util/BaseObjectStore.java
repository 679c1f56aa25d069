/*
 * Persists a single AppBackgroundState as JSON in the application's shared preferences under one
 * fixed key. Either method loads the preferences lazily on first use.
 */
package app.util;

import android.content.SharedPreferences;

import app.network.AppBackgroundState;
import com.google.gson.Gson;
import com.torvetor.connect.common.views.CommonApplication;

public abstract class BaseObjectStore {
    private static SharedPreferences prefs;

    /**
     * Fetches saved object from storage
     *
     * @return AppBackgroundState
     */
    public static AppBackgroundState getBaseObject() {
        if (prefs == null)
            prefs = CommonApplication.getPreferences();
        // Absent, empty or "null" strings yield a fresh default state instead of null.
        String jsonReturnStr = prefs.getString("key_base_object", null);
        if (StringUtils.hasValue(jsonReturnStr)) {
            Gson gson = new Gson();
            return gson.fromJson(jsonReturnStr, AppBackgroundState.class);
        } else {
            return new AppBackgroundState();
        }
    }
    /**
     * Saves the object to the storage
     *
     * @param object object to store as JSON
     */
     static void saveBaseObject(Object object) {
        if (prefs == null)
            prefs = CommonApplication.getPreferences();
        Gson gson = new Gson();
        String jsonObj = gson.toJson(object);
        // apply writes asynchronously, so later reads in this process see the new JSON at once
        // while the disk write happens afterwards.
        prefs.edit().putString("key_base_object", jsonObj).apply();
    }
}
