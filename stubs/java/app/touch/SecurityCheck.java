/*
 * Stand-in for the outside security SDK's web-view check object (the SDK ships obfuscated and
 * cannot be had). The app's CYFWebViewService hands it to its WebView as the page's script
 * interface and asks it for the device details that go on the check's address. The check's results
 * (status, threats, session token) are the SDK page's to hand in; until it does, there are none and
 * the check is not active.
 */
package app.touch;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

public class SecurityCheck {

    public interface Listener {
        void onComplete();
    }

    private final Application application;
    private final String startTime = String.valueOf(System.currentTimeMillis());
    private Listener listener;
    private Integer statusCode;
    private String[] threatList;
    private String sessionToken;

    public SecurityCheck(Application application, Listener listener) {
        this.application = application;
        this.listener = listener;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public boolean isActive() {
        return listener != null && sessionToken != null;
    }

    public String[] getThreatList() {
        return threatList;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /** Ends the check: its results and listener are dropped. */
    public void release() {
        listener = null;
        statusCode = null;
        threatList = null;
        sessionToken = null;
    }

    public String startTime() {
        return startTime;
    }

    public String systemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String model() {
        return Build.MODEL;
    }

    public String hardWareType() {
        return Build.HARDWARE;
    }

    public String appIdentifier() {
        return application.getPackageName();
    }

    public String androidId() {
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
