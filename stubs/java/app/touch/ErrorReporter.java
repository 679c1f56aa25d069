/*
 * Stand-in for the outside security SDK's error reporting (the SDK ships obfuscated and cannot be
 * had). Its web-view service hands it every exception it catches; this stand-in logs them.
 */
package app.touch;

import android.util.Log;

public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Exception exception) {
        Log.w(TAG, String.valueOf(exception), exception);
    }
}
