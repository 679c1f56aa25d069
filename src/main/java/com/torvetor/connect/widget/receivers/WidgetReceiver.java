/*
 * Routes widget broadcasts by action string to WidgetProvider and WidgetPreferencesUtil.
 * Connectivity and Wi‑Fi changes re-initialise each placed widget whose stored variables are
 * incomplete or pass the DateUtils.isWithinHours check. Logout resets stored variables before
 * re-initialising, while update, refresh, value delivery and page flipping each hand a widget id
 * to a WidgetProvider method. An empty or unrecognised action does nothing.
 */
package com.torvetor.connect.widget.receivers;

import app.resources.IntegerIds;
import app.resources.StringResourceIds;
import app.util.DateUtils;
import app.util.StringUtils;
import app.widget.WidgetViews;

import widgetmodels.WidgetVariables;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;
import com.torvetor.connect.widget.views.WidgetProvider;

public class WidgetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Stays 0 when the intent has no extras; with extras but no EXTRA_APPWIDGET_ID it becomes
        // AppWidgetManager.INVALID_APPWIDGET_ID.
        int appWidgetId = 0;
        int[] appWidgetIds = null;

        if (bundle != null) {
            appWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            // Null unless the sender put an id array in the extras; the logout and update branches
            // prefer this array over the single id.
            appWidgetIds = bundle.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        }

        String action = intent.getAction();
        new StringBuilder().append("onReceive - Action - ").append(action);

        if (StringUtils.hasValue(action)) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action) || "android.net.wifi.WIFI_STATE_CHANGED".equals(action) || "android.net.wifi.STATE_CHANGE".equals(action)) {
                // The connectivity branch ignores any ids in the intent and walks every widget
                // that WidgetViews reports.
                int[] allWidgetIds = WidgetViews.getAppWidgetIds(context);
                if (allWidgetIds != null && allWidgetIds.length >= 1) {
                    for (int allWidgetId : allWidgetIds) {
                        WidgetVariables variables = WidgetPreferencesUtil.onGetWidgetVariables(allWidgetId);
                        // Null variables, an id of 0, an empty nickname or an empty stored
                        // response each trigger re-initialisation without the time check;
                        // otherwise isWithinHours decides, given the format_widget_synced string,
                        // the stored sync time and the appWidget_updatePeriodHoursBetween integer.
                        boolean isLastUpdate = variables == null || variables.getId() == 0L || !StringUtils.hasValue(variables.getServiceNickname()) || !StringUtils.hasValue(variables.getMyAccountResponse()) ||
                                DateUtils.isWithinHours(context.getString(StringResourceIds.format_widget_synced), variables.getSyncedMyAccount(),
                                        context.getResources().getInteger(IntegerIds.appWidget_updatePeriodHoursBetween));
                        if (isLastUpdate) {
                            WidgetProvider.initAppWidget(context.getApplicationContext(), allWidgetId);
                        }
                    }
                }
            } else if ("com.torvetor.connect.intent.action.WIDGET_LOGOUT".equals(action)) {
                if (appWidgetIds != null && appWidgetIds.length >= 1) {
                    for (int allWidgetId : appWidgetIds) {
                        // Stored state is replaced with a fresh WidgetVariables before
                        // re-initialising, so the widget is rebuilt without its previous account
                        // data.
                        WidgetPreferencesUtil.onSetWidgetVariables(new WidgetVariables(), allWidgetId);
                        WidgetProvider.initAppWidget(context.getApplicationContext(), allWidgetId);
                    }
                } else {
                    // Without an id array the single id is used, which can be 0 or the invalid id
                    // as set above.
                    WidgetPreferencesUtil.onSetWidgetVariables(new WidgetVariables(), appWidgetId);
                    WidgetProvider.initAppWidget(context.getApplicationContext(), appWidgetId);
                }
            } else if ("com.torvetor.connect.intent.action.WIDGET_UPDATE".equals(action)) {
                if (appWidgetIds != null && appWidgetIds.length >= 1) {
                    for (int allWidgetId : appWidgetIds) {
                        WidgetProvider.initAppWidget(context.getApplicationContext(), allWidgetId);
                    }
                } else {
                    WidgetProvider.initAppWidget(context.getApplicationContext(), appWidgetId);
                }
            } else if ("com.torvetor.connect.intent.action.WIDGET_REFRESH".equals(action)) {
                // Refresh always targets the single id, even when an id array was sent.
                WidgetProvider.initAppWidget(context.getApplicationContext(), appWidgetId);
            } else if ("com.torvetor.connect.intent.action.WIDGET_UPDATE_MYACCOUNTVALUES".equals(action)) {
                // Passes all extras on; MyAccountValuesJobService puts the serialised account
                // response in them under key_widget_gson_myAccountResponse.
                WidgetProvider.processMyAccountValuesSuccess(context.getApplicationContext(), intent.getExtras(), appWidgetId);
            } else if ("com.torvetor.connect.intent.action.WIDGET_FLIP_MYACCOUNTVALUES".equals(action)) {
                WidgetProvider.navigateMyAccountValues(context.getApplicationContext(), appWidgetId);
            }
        }
    }
}
