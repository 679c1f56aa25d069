/*
 * Plain started Service counterpart of CommonJobService with the same failure handling. onError
 * maps an API failure to widget display states, treating the status code as the widget id, with 0
 * meaning all placed widgets. onCreate captures the context and the application singleton for the
 * stop methods. onBind returns null, so the service can only be started, not bound, and onResponse
 * is an empty hook for subclasses.
 */
package com.torvetor.connect.widget.services;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.resources.ArrayIds;
import app.resources.StringResourceIds;
import app.util.DateUtils;
import app.util.StringUtils;
import app.widget.WidgetViews;

import widgetmodels.WidgetVariables;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;

import java.util.Arrays;

public class CommonService extends Service implements ResponseListener {
    /**
     * One static tag shared with every subclass of this class.
     */
    protected static String logTag = "CommonService";
    protected Context context;
    protected CommonApplication application;

    @Override
    public void onResponse(ApiResponse responses) {

    }

    @Override
    public void onError(ApiResponse responses) {
        new StringBuilder().append(logTag).append(" - onError");
        // The stop is requested first; the widget updates below still complete within this call.
        stopSelf();

        // Nothing changes on screen when the response or its model is null.
        if (responses != null && responses.getResponseModel() != null) {
            int statusCode = responses.getStatusCode();
            String bodyText = null;
            try {
                // Trimmed, so a body of only whitespace counts as no message; a read failure
                // leaves it null.
                bodyText = responses.getBody().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Status 0 names no single widget, so every placed widget is handled; any other code
            // is used as the widget id.
            if (statusCode == 0) {
                stopCustomServices();
            } else {
                if (StringUtils.hasValue(bodyText)) {
                    // Example: status 12 with body "abc" reaches
                    // stopCustomServiceWithMessage("abc", 12).
                    stopCustomServiceWithMessage(bodyText, statusCode);
                } else {
                    stopCustomService(statusCode);
                }
            }
        }
    }

    /**
     * With no message, the widget either redraws its stored values or falls back to the preview
     * sync state with false, depending on isValidMyAccountValues.
     */
    protected void stopCustomService(int widgetId) {
        new StringBuilder().append(logTag).append(" - onStopCustomService - "). append(widgetId);

        //Check if widget variables is valid myAccount values
        boolean isValidMyAccountValues = WidgetViews.isValidMyAccountValues(WidgetPreferencesUtil.onGetWidgetVariables(widgetId));
        if (isValidMyAccountValues) {
            WidgetViews.recreateMyAccountValues(context, widgetId);
        } else {
            WidgetViews.showPreviewSyncState(context, false, widgetId);
        }
    }

    protected void stopCustomServiceWithMessage(final String message, int widgetId) {
        new StringBuilder().append(logTag).append(" - onStopCustomServiceWithMessage - ").append(widgetId);

        WidgetVariables variables = WidgetPreferencesUtil.onGetWidgetVariables(widgetId);
        // Reloaded from resources on each call.
        String[] serverError = context.getResources().getStringArray(ArrayIds.restful_serverErrorsCondition);

        if (StringUtils.hasValue(message)) {
            // Exact, case-sensitive lookup in the server error list; these errors are shown
            // without touching the stored variables.
            if (Arrays.asList(serverError).contains(message)) {
                WidgetViews.showMyAccountValuesOnError(context, message, widgetId);
            } else if (message.equalsIgnoreCase(getString(StringResourceIds.restful_message_noConnectionOrTimeoutError))) {
                variables.setMyAccountStatus(false);
                variables.setSyncedMyAccount(DateUtils.getDateOrNow(getString(StringResourceIds.format_widget_synced)));
                WidgetPreferencesUtil.onSetWidgetVariables(variables, widgetId);
                WidgetViews.recreateMyAccountValues(context, widgetId);
            } else {
                variables.setMyAccountStatus(false);
                variables.setSyncedMyAccount(DateUtils.getDateOrNow(getString(StringResourceIds.format_widget_synced)));
                // Clearing the response and saving the message makes the redraw show the error
                // rather than old values.
                variables.setMyAccountResponse("");
                variables.setServiceErrorMessage(message);
                WidgetPreferencesUtil.onSetWidgetVariables(variables, widgetId);
                WidgetViews.recreateMyAccountValues(context, widgetId);
            }
        } else {
            //Check if widget variables is valid myAccount values
            boolean isValidMyAccountValues = WidgetViews.isValidMyAccountValues(variables);
            if (isValidMyAccountValues) {
                WidgetViews.recreateMyAccountValues(context, widgetId);
            } else {
                WidgetViews.showPreviewSyncState(context, false, widgetId);
            }
        }
    }

    protected void stopCustomServices() {
        new StringBuilder().append(logTag).append(" - onStopCustomServices");

        // A null or empty id list leaves all widgets untouched.
        int[] allWidgetIds = WidgetViews.getAppWidgetIds(context);
        if (allWidgetIds != null && allWidgetIds.length >= 1) {
            for (int allWidgetId : allWidgetIds) {
                stopCustomService(allWidgetId);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Initialize variables
        context = getApplicationContext();
        application = CommonApplication.getInstance();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        new StringBuilder().append(logTag).append(" - onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so callers must start the service.
        return null;
    }
}
