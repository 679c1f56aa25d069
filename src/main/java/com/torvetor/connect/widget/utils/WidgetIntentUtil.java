/*
 * Builds explicit Intents, and immutable PendingIntents wrapping them, that open the widget's
 * activities: configuration, logs, my account, service list and splash. Each activity Intent
 * starts a new task and clears any existing one. PendingIntents for per-widget screens use the
 * widget id as request code, so each widget gets its own PendingIntent. With FLAG_UPDATE_CURRENT,
 * a later call for the same widget and target replaces the extras of the existing one. Logs and
 * splash use request code 0 and no extras.
 */
package com.torvetor.connect.widget.utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.splash.views.SplashActivity;
import com.torvetor.connect.widget.views.WidgetConfigurationActivity;
import com.torvetor.connect.widget.views.WidgetLogsActivity;
import com.torvetor.connect.widget.views.WidgetMyAccountActivity;
import com.torvetor.connect.widget.views.WidgetServiceListActivity;

public class WidgetIntentUtil {

    private static String LOG_TAG = "Widget-Intent";

    /**
     * Configuration Activity
     */
    public static Intent onLaunchConfigurationI(Context context, int appWidgetId) {

        Intent settingsIntent = new Intent(context, WidgetConfigurationActivity.class);
        // The widget id travels under the standard AppWidgetManager extra key, the same key used
        // by the my-account and service-list intents.
        settingsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return settingsIntent;
    }

    /**
     * The target activity is chosen by onSettingsI, so depending on the stored subscriptions this
     * PendingIntent may open the service list instead of configuration. Pending intents for
     * different target classes stay distinct even though they share the widget id as request code.
     */
    public static PendingIntent onLaunchConfigurationPI(Context context, int appWidgetId) {

        return PendingIntent.getActivity(
                context,
                appWidgetId,
                onSettingsI(context, appWidgetId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Logs Activity
     */

    public static Intent onLaunchLogsI(Context context) {

        Intent logsIntent = new Intent(context, WidgetLogsActivity.class);
        logsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return logsIntent;
    }

    public static PendingIntent onLaunchLogsPI(Context context) {

        // There is no FLAG_UPDATE_CURRENT, so an existing matching PendingIntent is returned
        // unchanged; since the logs intent carries no extras, nothing differs between calls.
        return PendingIntent.getActivity(context, 0, onLaunchLogsI(context), PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * My Account Activity
     */
    public static Intent onLaunchMyAccountI(Context context, int appWidgetId, long subscriptionId) {
        StringBuilder builder = new StringBuilder();
        builder.append("onLaunchMyAccountI - ").append(appWidgetId).append(" - id - ").append(subscriptionId);

        Intent myAccountIntent = new Intent(context, WidgetMyAccountActivity.class);
        myAccountIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The subscription id goes under the key "extra_subscription_id" as a long.
        myAccountIntent.putExtra("extra_subscription_id", subscriptionId);
        myAccountIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return myAccountIntent;
    }

    /**
     * Calls for the same widget share one PendingIntent. With FLAG_UPDATE_CURRENT, calling again
     * with subscription 20 after subscription 10 makes every holder of that PendingIntent open
     * subscription 20.
     */
    public static PendingIntent onLaunchMyAccountPI(Context context, int appWidgetId, long subscriptionId) {
        StringBuilder builder = new StringBuilder();
        builder.append("onLaunchMyAccountPI - ").append(appWidgetId);

        return PendingIntent.getActivity(
                context,
                appWidgetId,
                onLaunchMyAccountI(context, appWidgetId, subscriptionId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Service List Activity
     */
    public static Intent onLaunchServiceListI(Context context, int appWidgetId) {
        StringBuilder builder = new StringBuilder();
        builder.append("onLaunchServiceListI - ").append(appWidgetId);

        Intent serviceListIntent = new Intent(context, WidgetServiceListActivity.class);
        serviceListIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        serviceListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return serviceListIntent;
    }

    public static PendingIntent onLaunchServiceListPI(Context context, int appWidgetId) {
        StringBuilder builder = new StringBuilder();
        builder.append("onLaunchServiceListPI - ").append(appWidgetId);

        return PendingIntent.getActivity(context,
                appWidgetId,
                onLaunchServiceListI(context, appWidgetId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Splash Activity
     */
    public static Intent onLaunchSplashI(Context context) {

        Intent splashIntent = new Intent(context, SplashActivity.class);
        // addFlags adds to the flags already on the intent; on this freshly built intent the
        // result equals setFlags.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return splashIntent;
    }

    public static PendingIntent onLaunchSplashPI(Context context) {

        return PendingIntent.getActivity(
                context,
                0,
                onLaunchSplashI(context),
                PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Chooses configuration only when the widget's stored service list has exactly one
     * subscription. A missing list, a null subscription list, or a count of zero, two or more all
     * lead to the service list. For example, a widget with three subscriptions opens the service
     * list.
     */
    private static Intent onSettingsI(Context context, int appWidgetId) {

        // Reads the per-widget list stored with the widget id in its key, not the global list.
        ServiceListResponse serviceList = WidgetPreferencesUtil.onRetrieveServiceList(appWidgetId);

        return ((serviceList != null)
                && (serviceList.getSubscriptions() != null)
                && (serviceList.getSubscriptions().size() == 1))
                ? onLaunchConfigurationI(context, appWidgetId)
                : onLaunchServiceListI(context, appWidgetId);
    }
}
