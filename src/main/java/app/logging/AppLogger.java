package app.logging;

import android.util.Log;

/**
 * Debug log of the security web-view classes.
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
