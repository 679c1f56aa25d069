/*
 * Sends widget tracking data to two separate sinks: the analytics object from CommonApplication,
 * used only when it is non-null, and CrashReporter, used only when DynatraceUtils reports it
 * enabled. Each method checks the two sinks independently, so an event can reach both, either or
 * neither. Bundles carry ScreenName and, for events, Action keys. When SelraNix is enabled they
 * also get a SelraNixEnabled key whose value is the action or screen name prefixed with "ZR-".
 */
package com.torvetor.connect.widget.utils;

import android.content.Context;
import android.os.Bundle;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.DynatraceUtils;

import monitoring.CrashReporter;

import selranix.SelraNixUtils;

public class WidgetAnalyticsUtil {

    /**
     * The category becomes the analytics event name. For example, screenName "Home", category
     * "Tap" and action "Refresh" log event "Tap" with ScreenName=Home and Action=Refresh, and send
     * the CrashReporter message "Tap-Refresh".
     */
    public static void onSendTrackerEvents(String screenName, String category, String action) {

        if (CommonApplication.getAnalytics() != null) {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("ScreenName", screenName);
            analyticsBundle.putString("Action", action);

            if (SelraNixUtils.isSelraNixEnabled()) {
                analyticsBundle.putString(
                        "SelraNixEnabled",
                        "ZR-" + action);
            }
            CommonApplication.getAnalytics().logEvent(category, analyticsBundle);
        }

        if (DynatraceUtils.isDynatraceEnabled()) {
            CrashReporter.log(category + "-" + action).send();
        }

    }

    public static void onSendTrackerException(Exception ex, Context context) {

        // An exception with a null message is dropped entirely, so neither sink sees it; a null
        // exception is dropped the same way.
        if (ex != null && ex.getMessage() != null) {

            if (CommonApplication.getAnalytics() != null) {
                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString("Exception", ex.getMessage());
                CommonApplication.getAnalytics().logEvent("Exception_Cat", analyticsBundle);
            }

            if (DynatraceUtils.isDynatraceEnabled()) {
                CrashReporter.log("Exception-" + ex.getMessage()).send();
            }
        }
    }

    /**
     * Every screen launch uses the fixed event name LaunchedScreen, and the screen name is carried
     * only in the bundle and in the CrashReporter message suffix.
     */
    public static void onSendTrackerScreens(String screenName) {

        if (CommonApplication.getAnalytics() != null) {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("ScreenName", screenName);

            if (SelraNixUtils.isSelraNixEnabled()) {
                analyticsBundle.putString(
                        "SelraNixEnabled",
                        "ZR-" + screenName);
            }

            CommonApplication.getAnalytics().logEvent("LaunchedScreen", analyticsBundle);
        }

        if (DynatraceUtils.isDynatraceEnabled()) {
            CrashReporter.log("LaunchedScreen-" + screenName).send();
        }
    }

    /**
     * Produces exactly the same analytics event and CrashReporter message as the three-argument
     * overload for the same screen, category and action.
     */
    public static void onSendTrackerEvents(String screenName, String category, String action, String label, long value) {

        if (CommonApplication.getAnalytics() != null) {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("ScreenName", screenName);
            analyticsBundle.putString("Action", action);

            if (SelraNixUtils.isSelraNixEnabled()) {
                analyticsBundle.putString(
                        "SelraNixEnabled",
                        "ZR-" + action);
            }

            CommonApplication.getAnalytics().logEvent(category, analyticsBundle);
        }

        if (DynatraceUtils.isDynatraceEnabled()) {
            CrashReporter.log(category + "-" + action).send();
        }
    }
}
