/*
 * Process-wide flags kept in static fields, so every caller shares one network-available value and
 * one session-running value. Both start false and change only through the static setters.
 */
package app.network;

public class SessionState {
    private static boolean networkAvailable;
    private static boolean sessionRunning;

    public static boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public static boolean isSessionRunning() {
        return sessionRunning;
    }

    public static void setNetworkAvailable(boolean networkAvailable) {
        SessionState.networkAvailable = networkAvailable;
    }

    public static void setSessionRunning(boolean sessionRunning) {
        SessionState.sessionRunning = sessionRunning;
    }
}
