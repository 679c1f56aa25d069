/*
 * Sends explicit broadcasts to WidgetReceiver, either at once for one or several widget ids, or as
 * an immutable PendingIntent for a single widget. The action constants name the commands a
 * broadcast can carry. The action is set only when intentAction passes StringUtils.hasValue. The
 * extras bundle is merged after the widget-id extra, so the same key inside extras overrides the
 * id.
 */
package com.torvetor.connect.widget.utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvetor.connect.widget.receivers.WidgetReceiver;

import java.util.Arrays;

import app.util.StringUtils;

public class WidgetReceiverUtil {

    public static final String ACTION_WIDGET_UPDATE = "com.torvetor.connect.intent.action.WIDGET_UPDATE";
    public static final String ACTION_WIDGET_REFRESH = "com.torvetor.connect.intent.action.WIDGET_REFRESH";
    public static final String ACTION_WIDGET_LOGOUT = "com.torvetor.connect.intent.action.WIDGET_LOGOUT";

    public static final String ACTION_WIDGET_UPDATE_MYACCOUNTVALUES = "com.torvetor.connect.intent.action.WIDGET_UPDATE_MYACCOUNTVALUES";
    public static final String ACTION_WIDGET_FLIP_MYACCOUNTVALUES = "com.torvetor.connect.intent.action.WIDGET_FLIP_MYACCOUNTVALUES";

    private static final String LOG_TAG = "Widget-Receiver";

    public static void onBroadcastReceiverI(Context context, Bundle extras, final String intentAction,
            int[] appWidgetIds) {
        StringBuilder builder = new StringBuilder();
        builder.append("onBroadcastReceiverIs - ").append(Arrays.toString(appWidgetIds));

        Intent intent = new Intent(context, WidgetReceiver.class);
        
        // The multi-widget variant passes all ids under the plural EXTRA_APPWIDGET_IDS key, while
        // the single-widget variants use EXTRA_APPWIDGET_ID.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        
        if (extras != null)
            intent.putExtras(extras);

        if (StringUtils.hasValue(intentAction))
            intent.setAction(intentAction);

        context.sendBroadcast(intent);
    }

    public static void onBroadcastReceiverI(Context context, Bundle extras,
            final String intentAction, int appWidgetId) {
        StringBuilder builder = new StringBuilder();
        builder.append("onBroadcastReceiverI - ").append(appWidgetId);

        Intent intent = new Intent(context, WidgetReceiver.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        if (extras != null)
            intent.putExtras(extras);

        if (StringUtils.hasValue(intentAction))
            intent.setAction(intentAction);

        context.sendBroadcast(intent);
    }

    public static PendingIntent onBroadcastReceiverPI(Context context,
            Bundle extras, final String intentAction, int appWidgetId) {

        StringBuilder builder = new StringBuilder();
        builder.append("onBroadcastReceiverPI - ").append(appWidgetId).append(" - Action - ").append(intentAction);

        Intent intent = new Intent(context, WidgetReceiver.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        if (extras != null)
            intent.putExtras(extras);

        if (StringUtils.hasValue(intentAction))
            intent.setAction(intentAction);

        // The widget id is the request code and FLAG_UPDATE_CURRENT is absent. Two calls for the
        // same widget and action therefore return the first PendingIntent with its original
        // extras, while a different action gives a separate PendingIntent.
        return PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_IMMUTABLE);

    }

}
