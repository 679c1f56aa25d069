/*
 * Reports tracker events and caught exceptions to two independent sinks: the analytics object from
 * CommonApplication.getAnalytics(), as a named event carrying a Bundle, and CrashReporter, as an
 * action entered and immediately left when DynatraceUtils.isDynatraceEnabled() is true. Either
 * sink can fire without the other.
 */
package app.util;

import android.os.Bundle;

import com.torvetor.connect.common.views.CommonApplication;

import monitoring.CrashReporter;
import selranix.SelraNixUtils;

public abstract class AnalyticsBase {

    public static final String LOG_TAG_DEBUG = "EXECUTION";
    public static final String LOG_TAG_ERROR = "EXCEPTION_CAUGHT";

    /**
     * Read once when the class loads and final, so it keeps whatever getInstance returned then,
     * including null.
     */
    public static final CommonApplication mApplication = CommonApplication.getInstance();

    public static void onSendTrackerEvents(String trackerTag, String action) {

        if (CommonApplication.getAnalytics() != null) {
            Bundle params = new Bundle();
            params.putString("Action", action);
            if (SelraNixUtils.isSelraNixEnabled()) {
                params.putString("SelraNixEnabled", "ZR-" + action);
            }
            CommonApplication.getAnalytics().logEvent(trackerTag, params);
        }

        if (DynatraceUtils.isDynatraceEnabled())
            CrashReporter.enterAction(trackerTag + "-" + action).leaveAction();
    }

    public static void onSendTrackerException(Exception exception) {
        // An exception with a null message is dropped from both sinks, because the message is the
        // Bundle value and part of the action name.
        if (exception != null && exception.getMessage() != null) {
            if (CommonApplication.getAnalytics() != null) {
                Bundle params = new Bundle();
                params.putString("Exception", exception.getMessage());
                CommonApplication.getAnalytics().logEvent("Exception_Cat", params);
            }

            if (DynatraceUtils.isDynatraceEnabled())
                CrashReporter.enterAction("Exception-" + exception.getMessage()).leaveAction();
        }
    }
}
