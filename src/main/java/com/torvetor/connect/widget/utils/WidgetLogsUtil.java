/*
 * Keeps a per-widget diagnostic record (WidgetLogs) in preferences through WidgetPreferencesUtil.
 * Breakpoint messages and update times are appended as newline-separated lines and written back.
 * Each update reads the stored record, changes one field and stores the whole record again.
 * Exceptions are printed and swallowed, so logging never propagates an error to the caller.
 */
package com.torvetor.connect.widget.utils;

import widgetmodels.WidgetLogs;

import app.util.DateUtils;
import app.util.StringUtils;

public class WidgetLogsUtil {

    private static String LOG_TAG = "Widget-Logs";

    /**
     * Retrieve Widget Logs for a widget specific by class WidgetLogs
     */
    public static WidgetLogs onGetWidgetLogs(int appWidgetId) {
        StringBuilder builder = new StringBuilder();
        builder.append("onGetWidgetLogs - ").append(appWidgetId);

        WidgetLogs widgetLogs = null;
        try {
            widgetLogs = WidgetPreferencesUtil.onGetWidgetLogs(appWidgetId);
            if (widgetLogs == null) widgetLogs = new WidgetLogs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return widgetLogs;
    }

    /**
     * The first breakpoint is stored as the bare message, and later ones are appended as
     * "timestamp - message". For example, an empty record given "A" holds "A"; then "B" at time T
     * gives "A\nT - B".
     */
    public static void onUpdateBreakPoint(String message, int appWidgetId) {
        StringBuilder builder = new StringBuilder();

        builder.append("onUpdateBreakPoint - ").append(appWidgetId);

        try {
            String timeStamp = DateUtils.getDateOrNow("yyyy-MM-dd HH:mm:ss");
            WidgetLogs widgetLogs = WidgetPreferencesUtil.onGetWidgetLogs(appWidgetId);
            if (widgetLogs != null) {
                if (StringUtils.hasValue(widgetLogs.getBreakPoint())) {
                    widgetLogs.setBreakPoint(widgetLogs.getBreakPoint() + "\n" + timeStamp + " - " + message);
                    WidgetPreferencesUtil.onSetWidgetLogs(widgetLogs, appWidgetId);
                } else {
                    widgetLogs.setBreakPoint(message);
                    WidgetPreferencesUtil.onSetWidgetLogs(widgetLogs, appWidgetId);
                }
            } else {
                widgetLogs = new WidgetLogs();
                widgetLogs.setBreakPoint(message);
                WidgetPreferencesUtil.onSetWidgetLogs(widgetLogs, appWidgetId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the opposite order to breakpoints: later entries are appended as "message - timestamp".
     * The first entry stores only the timestamp, so its message is not kept. For example, an empty
     * record gets "T1"; then "refresh" at T2 gives "T1\nrefresh - T2".
     */
    public static void onUpdateTime(String message, int appWidgetId) {
        StringBuilder builder = new StringBuilder();

        builder.append("onUpdateTime - ").append(appWidgetId);

        try {
            String timeStamp = DateUtils.getDateOrNow("yyyy-MM-dd HH:mm:ss");
            WidgetLogs widgetLogs = WidgetPreferencesUtil.onGetWidgetLogs(appWidgetId);
            if (widgetLogs != null) {
                if (StringUtils.hasValue(widgetLogs.getUpdatedTime())) {
                    widgetLogs.setUpdatedTime((widgetLogs.getUpdatedTime() + "\n" + message + " - " + timeStamp));
                    WidgetPreferencesUtil.onSetWidgetLogs(widgetLogs, appWidgetId);
                } else {
                    widgetLogs.setUpdatedTime(timeStamp);
                    WidgetPreferencesUtil.onSetWidgetLogs(widgetLogs, appWidgetId);
                }
            } else {
                widgetLogs = new WidgetLogs();
                widgetLogs.setUpdatedTime(timeStamp);
                WidgetPreferencesUtil.onSetWidgetLogs(widgetLogs, appWidgetId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
