/*
 * Persists fingerprint data in the application's SharedPreferences. A displayed flag is stored as
 * a boolean, and the whole FingerprintState is stored as one Gson JSON string. The preferences
 * handle is fetched lazily from CommonApplication on first use and cached in a static field.
 */
package app.fingerprint.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.CommonApplication;

import app.fingerprint.state.FingerprintState;
import app.util.StringUtils;

public abstract class FingerprintPrefs {
    private static SharedPreferences prefs;

    public static boolean isFingerprintDisplayed() {
        if (prefs == null) {
            prefs = CommonApplication.getPreferences();
        }
        return prefs.getBoolean("key_fingerprint_displayed", false);
    }

    public static FingerprintState getFingerprintState() {
        if (prefs == null) {
            prefs = CommonApplication.getPreferences();
        }
        String val = prefs.getString("key_fingerprint_object", null);
        // When nothing usable is stored, a new FingerprintState is returned instead. Its booleans
        // are false and its strings null, so callers see everything disabled.
        if (StringUtils.hasValue(val)) {
            return new Gson().fromJson(val, FingerprintState.class);
        }
        return new FingerprintState();
    }

    public static void setFingerprintDisplayed(boolean isDisplayed) {
        if (prefs == null) {
            prefs = CommonApplication.getPreferences();
        }
        prefs.edit().putBoolean("key_fingerprint_displayed", isDisplayed).apply();
    }

    public static void saveFingerprintState(Object fingerprintState) {
        if (prefs == null) {
            prefs = CommonApplication.getPreferences();
        }
        // Serializes whatever object is passed. apply() updates the in-memory preferences at once
        // and writes to disk later, so a getFingerprintState call right after already sees the new
        // JSON.
        String fingerprintStateJson = new Gson().toJson(fingerprintState);
        prefs.edit().putString("key_fingerprint_object", fingerprintStateJson).apply();
    }
}
