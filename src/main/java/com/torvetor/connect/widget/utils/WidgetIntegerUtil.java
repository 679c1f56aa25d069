/*
 * Derives layout numbers for a home-screen widget: how many usage bars fit on a page, how many
 * pages are needed, how many width cells it spans, and its font size. The width-based results all
 * come from onGetMinWidth, which reads the minimum width from the widget's AppWidgetManager
 * options. The font size comes from the style stored through WidgetStyleUtil.
 */
package com.torvetor.connect.widget.utils;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import com.torvetor.connect.product.tabs.myaccount.models.UsageBar;

import java.util.List;

import widgetmodels.WidgetStyleSettings;

import app.util.MoneyUtils;

public class WidgetIntegerUtil {

    private static final String LOG_TAG = "Widget-Integer";

    /**
     * If reading the options throws, the width falls back to 40 and the exception goes to
     * WidgetAnalyticsUtil; a width of 40 yields one cell and one bar per page.
     */
    private static int onGetMinWidth(Context context, int appWidgetId) {
        int defaultMinWidth;
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            Bundle newOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
            defaultMinWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        } catch (Exception ex) {
            defaultMinWidth = 40;
            WidgetAnalyticsUtil.onSendTrackerException(ex, context);
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AppWidget(").append(appWidgetId).append(") W ").append(defaultMinWidth);

        return defaultMinWidth;
    }

    /**
     * Rounds the page count up. For example, 5 bars with 2 per page gives 5 / 2 = 2, and the
     * remainder 1 adds a third page. usageBars must be non-null, because size() is called on it
     * directly.
     */
    public static int onGetPageCount(Context context, int appWidgetId, List<UsageBar> usageBars, boolean isBigWidget) {
        int items = usageBars.size();
        int mod = onGetPageCountMod(context, appWidgetId, isBigWidget);
        int count = items / mod;
        if ((items % mod) >= 1) {
            count += 1;
        }

        return count;
    }

    /**
     * Starts at 1 and is only ever set to 2 or 1, so it never returns 0, and the division in
     * onGetPageCount cannot divide by zero.
     */
    public static int onGetPageCountMod(Context context, int appWidgetId, boolean isBigWidget) {
        int defaultMod = 1;
        try {
            int defaultMinWidth = onGetMinWidth(context, appWidgetId);

            //Medium/Small Widgets->250; Large Widgets->280
            defaultMod = defaultMinWidth >= (isBigWidget ? 280 : 250) ? 2 : 1;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("AppWidget(").append(appWidgetId).append(" - defaultMod - ").append(defaultMod)
                    .append(") W ").append(defaultMinWidth);
        } catch (Exception ex) {
            WidgetAnalyticsUtil.onSendTrackerException(ex, context);
        }

        return defaultMod;
    }

    public static float onGetPageSize(int appWidgetId) {
        //Get Style Settings
        WidgetStyleSettings.FontStyle fontStyle = WidgetStyleUtil.onGetFonts(appWidgetId);
        // Falls back to 9.5 when no font style is stored or its size compares equal to 0 under
        // MoneyUtils.areEqual. The same 9.5 default is written by
        // WidgetPreferencesUtil.onGetWidgetConfigured.
        return (fontStyle != null && !MoneyUtils.areEqual(fontStyle.getSize(), 0.0f))
                ? fontStyle.getSize() : 9.5f;
    }

    public static int onGetWidthCellCount(Context context, int appWidgetId) {
        int minWidth = onGetMinWidth(context, appWidgetId);

        int cellCount;
        // The thresholds are checked from widest to narrowest. For example, a width of 200 fails
        // the 250 test, passes the 180 test and gives 3 cells; a width of 109 or less gives 1.
        if (minWidth >= 250) {
            cellCount = 4;
        } else if (minWidth >= 180) {
            cellCount = 3;
        } else if (minWidth >= 110) {
            cellCount = 2;
        } else {
            cellCount = 1;
        }

        return cellCount;
    }
}
