// Stand-in for the outside in-app messaging SDK that the dashboard starts (not served here). It keeps the
// activity that messages would show over and the customer they would be addressed to; with no campaign
// service to reach, a message is pending only when one is handed to it with deliver.
package init;

import android.app.Activity;
import android.app.AlertDialog;

public final class AppInitializer {
    private static Activity host;
    private static String user;
    private static String pending;

    private AppInitializer() {
    }

    public static void initialize(Activity activity) {
        host = activity;
    }

    public static void setUser(String phoneNumber) {
        user = phoneNumber;
    }

    /** What the campaign service would push to the customer set with setUser. */
    public static void deliver(String message) {
        pending = message;
    }

    public static boolean hasMessage() {
        return pending != null && user != null;
    }

    public static void showMessage(Activity activity) {
        Activity shownOver = activity != null ? activity : host;
        if (pending != null && shownOver != null) {
            new AlertDialog.Builder(shownOver).setMessage(pending).setPositiveButton(android.R.string.ok, null).show();
            pending = null;
        }
    }
}
