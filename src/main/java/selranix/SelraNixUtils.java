package selranix;

import android.content.Context;

import app.util.NetworkUtils;

/**
 * Zero-rating state of the running app. Splash switches it off on every launch and on again when
 * "always zero rate" is set, or when the zero-rated address answers (storeResult). A result that
 * switches it on also leaves the zero-rating alert pending for CommonActivity.checkSelraNixAlert.
 */
public class SelraNixUtils {

    private static boolean selraNixEnabled;
    private static boolean alertPending;

    public static boolean isSelraNixEnabled() {
        return selraNixEnabled;
    }

    public static void setSelraNixEnabled(boolean enabled) {
        selraNixEnabled = enabled;
    }

    public static boolean isEnabled() {
        return isSelraNixEnabled();
    }

    public static boolean isActive() {
        return isSelraNixEnabled();
    }

    public static boolean isZeroRated() {
        return isSelraNixEnabled();
    }

    public static boolean isAlertPending() {
        return alertPending;
    }

    public static void setAlertPending(boolean pending) {
        alertPending = pending;
    }

    /**
     * Result of the request to the zero-rated address: true when it answered.
     */
    public static void storeResult(boolean result) {
        selraNixEnabled = result;
        alertPending = result;
    }

    /**
     * Zero rating can carry the app only when it is on and the device is on mobile data.
     */
    public static boolean isSelraNixAvailable(Context context) {
        return selraNixEnabled && isMobileConnected(context);
    }

    public static boolean isMobileConnected(Context context) {
        return NetworkUtils.isMobileDataConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtils.isWifiConnected(context);
    }
}
