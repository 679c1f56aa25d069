package app.permission;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Stores the state of the application context being an instant app.
 */
public abstract class InstantAppDetector {
    /**
     * Both fields are read and written only under the class lock. cachedResult always belongs to
     * appContext.
     */
    private static Boolean cachedResult;
    private static Context appContext;

    /**
     * Determines if the application context is an instant app. The result is cached
     * for the last application context checked.
     *
     * @param context a context of the application
     * @return true if context is instant app
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Recompute when nothing is cached or a different application context arrives. The
        // comparison is by identity, not equals.
        if (appContext == null || cachedResult == null || appContext != applicationContext) {
            // before O, fall back to looking for the instant apps runtime class
            cachedResult = null;
            // If the query or class loading throws, cachedResult stays null and appContext keeps
            // its old value, so the next call recomputes.
            if (PlatformVersion.isAtLeastO()) {
                cachedResult = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    // The probe uses the passed context's class loader, not the application
                    // context's.
                    context
                        .getClassLoader()
                        .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedResult = true;
                } catch (ClassNotFoundException e) {
                    cachedResult = false;
                }
            }
            // Set only after cachedResult holds a result, so a cached pair is never half-written.
            appContext = applicationContext;
        }
        return cachedResult;
    }
}
