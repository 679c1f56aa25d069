package com.torvetor.connect.widget.views;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.widget.utils.WidgetIntentUtil;
import com.torvetor.connect.widget.utils.WidgetLogsUtil;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;
import com.torvetor.connect.widget.utils.WidgetReceiverUtil;
import com.torvetor.connect.widget.utils.WidgetServicesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.util.DateUtils;
import app.util.StringUtils;
import app.widget.WidgetViews;
import widgetmodels.WidgetVariables;

/**
 * The home-screen widget: shows the account values of one service. A signed-in app fills it
 * from the stored service list (WidgetServicesUtil); signed out, it shows the preview.
 */
public class WidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            initAppWidget(context, appWidgetId);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WidgetPreferencesUtil.onSetWidgetVariables(new WidgetVariables(), appWidgetId);
        }
    }

    /**
     * Draws the widget afresh: with a session, loading and then the values of its service; without
     * one, the preview.
     */
    public static void initAppWidget(Context context, int appWidgetId) {
        CommonApplication application = CommonApplication.getInstance();
        boolean signedIn = application != null && application.getLoginResponse() != null && application.getLoginResponse().isActivate();
        if (signedIn) {
            WidgetViews.showLoading(context, appWidgetId);
            WidgetServicesUtil.onGetServiceListResponse(context, appWidgetId);
        } else {
            WidgetViews.showPreviewSyncState(context, false, appWidgetId);
        }
    }

    /**
     * A placed widget without usable stored values starts over.
     */
    public static void handleInvalidWidget(Context context, int appWidgetId) {
        WidgetLogsUtil.onUpdateBreakPoint("handleInvalidWidget", appWidgetId);
        WidgetPreferencesUtil.onSetWidgetVariables(new WidgetVariables(), appWidgetId);
        initAppWidget(context, appWidgetId);
    }

    /**
     * The account values arrived: they are stored with the sync time and shown; the values
     * flipper gets its pages from MyAccountValuesRemoteService, a tap on them opens the service's
     * account (WidgetMyAccountActivity), and its navigator flips them.
     */
    public static void processMyAccountValuesSuccess(Context context, Bundle extras, int appWidgetId) {
        WidgetVariables variables = WidgetPreferencesUtil.onGetWidgetVariables(appWidgetId);
        String response = extras != null ? extras.getString(context.getString(StringResourceIds.key_widget_gson_myAccountResponse)) : null;
        if (variables != null && StringUtils.hasValue(response)) {
            variables.setMyAccountResponse(response);
            variables.setMyAccountStatus(true);
            variables.setServiceErrorMessage("");
            if (!StringUtils.hasValue(variables.getSyncedMyAccount())) {
                variables.setSyncedMyAccount(DateUtils.getDateOrNow(context.getString(StringResourceIds.format_widget_synced)));
            }
            WidgetPreferencesUtil.onSetWidgetVariables(variables, appWidgetId);
        }
        WidgetViews.showMyAccountValues(context, false, appWidgetId);
        WidgetLogsUtil.onUpdateTime("processMyAccountValuesSuccess", appWidgetId);
        if (!StringUtils.hasValue(response)) {
            return;
        }
        RemoteViews remoteViews = WidgetViews.buildRemoteViews(context, 3, appWidgetId);
        remoteViews.setRemoteAdapter(ResourceIds.flipper_myAccountValues, WidgetServicesUtil.onRemoteMyAccountI(context, extras, appWidgetId));
        remoteViews.setPendingIntentTemplate(ResourceIds.flipper_myAccountValues, WidgetIntentUtil.onLaunchMyAccountPI(context, appWidgetId, variables.getId()));
        remoteViews.setOnClickPendingIntent(ResourceIds.frame_myAccountValuesNavigator, WidgetReceiverUtil.onBroadcastReceiverPI(context, null, WidgetReceiverUtil.ACTION_WIDGET_FLIP_MYACCOUNTVALUES, appWidgetId));
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Shows the next page of account values.
     */
    public static void navigateMyAccountValues(Context context, int appWidgetId) {
        RemoteViews remoteViews = WidgetViews.buildRemoteViews(context, 3, appWidgetId);
        remoteViews.showNext(ResourceIds.flipper_myAccountValues);
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * The sync time (format_widget_synced) as the widget shows it, e.g. "17 Dec 10:05 AM"; empty
     * when there is none or it cannot be read.
     */
    public static String formatLastUpdated(Context context, String synced) {
        if (!StringUtils.hasValue(synced)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(context.getString(StringResourceIds.format_widget_synced), Locale.getDefault()).parse(synced);
            return new SimpleDateFormat("d MMM h:mm a", Locale.getDefault()).format(date);
        } catch (Exception ex) {
            return "";
        }
    }
}
