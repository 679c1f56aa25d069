/*
 * Fetches account usage for one widget and passes it on to the widget. onStartCommand reads the
 * widget id and a subscription JSON from the intent. It stores the id, display name and service
 * type in the widget's variables, then asks RequestService for the account page, with this service
 * as the callback. onResponse drops unlimited bars and stores the filtered JSON, page count and
 * sync time. It then broadcasts the JSON to the widget update receiver under the key the remote
 * views factory reads.
 */
package com.torvetor.connect.widget.services;

import service.requests.RequestService;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.myaccount.models.UsageBar;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;
import com.torvetor.connect.widget.utils.WidgetReceiverUtil;

import app.api.ApiResponse;
import app.resources.StringResourceIds;
import app.util.DateUtils;
import app.util.NotificationHelper;
import app.util.StringUtils;

import java.util.List;
import java.util.ListIterator;

import widgetmodels.WidgetVariables;

public class MyAccountValuesService extends CommonService {

    /**
     * Set from the intent in onStartCommand, then replaced in onResponse by the id carried in the
     * response.
     */
    private int appWidgetId = 0;

    /**
     * Removes the unlimited bars from the given list in place and returns that same list. The list
     * must be non-null and must support removal through its iterator.
     */
    private List<UsageBar> removeUnlimitedValues(List<UsageBar> values) {
        ListIterator<UsageBar> iterator = values.listIterator();
        while (iterator.hasNext()) {
            UsageBar value = iterator.next();
            String text = value.getText();
            if (StringUtils.hasValue(text)) {
                String unlimitedText = this.getString(StringResourceIds.myAccount_msg_unlimited);
                if (text.equalsIgnoreCase(unlimitedText)) {
                    iterator.remove();
                }
            }
        }
        return values;
    }

    private String getDisplayName(ServiceListResponse.Subscriptions subscription) {
        String displayName = "";
        if (subscription != null) {
            String servicenickname = subscription.getServiceNickname();
            // The nickname is used unless it is empty or equals the not-available message; in that
            // case the phone number is used. A null number becomes the text "null".
            displayName = StringUtils.hasValue(servicenickname) && !servicenickname.equalsIgnoreCase(this.context.getString(StringResourceIds.message_notAvailable)) ? servicenickname : String.valueOf(subscription.getPhoneNumber());
            if (StringUtils.hasValue(displayName) && displayName.startsWith("61")) {
                // Only the first "61" is replaced. For example, "61298765432" becomes
                // "0298765432".
                displayName = displayName.replaceFirst("61", "0");
            }
        }
        return displayName;
    }

    private int countPages(List<UsageBar> values) {
        int valuesSize = values.size();
        // Rounds up for two values per page. For example, 5 values give 5/2 = 2 pages plus 1 for
        // the remainder, so 3 pages.
        int pagesCount = valuesSize / 2;
        if (valuesSize % 2 >= 1) {
            pagesCount = pagesCount + 1;
        }
        return pagesCount;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            appWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            new StringBuilder().append(logTag).append(" - ").append(appWidgetId);

            Gson gson = new Gson();
            // The extra must deserialize to a non-null subscription, since its getters are called
            // directly below.
            ServiceListResponse.Subscriptions subscription = gson.fromJson(bundle.getString(context.getString(StringResourceIds.key_widget_gson_subscriptionsResponse)), ServiceListResponse.Subscriptions.class);
            String displayName = getDisplayName(subscription);

            WidgetVariables widgetVariables = WidgetPreferencesUtil.onGetWidgetVariables(appWidgetId);
            widgetVariables.setId(subscription.getId());
            widgetVariables.setServiceNickname(displayName);
            widgetVariables.setServiceType(subscription.getServiceTypeNew());
            WidgetPreferencesUtil.onSetWidgetVariables(widgetVariables, appWidgetId);

            String accountDetailsURL = subscription.getAccountDetailsURL();

            // This service is passed as the callback, so the account result arrives in onResponse.
            RequestService requestService = new RequestService(context, application, MyAccountValuesService.this);
            requestService.requestAccountPage(accountDetailsURL, appWidgetId);
        }

        // START_STICKY lets the system restart the service with a null intent, which the check
        // above skips.
        return START_STICKY;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // From Android 8, a service launched with startForegroundService must call
                // startForeground promptly. Here it shows notification 1 only briefly.
                startForeground(1, NotificationHelper.buildDefaultNotification(this.getApplicationContext()));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The foreground notification is removed 500 ms later, while the service
                        // keeps running until stopSelf.
                        stopForeground(true);
                    }
                }, 500);
            }
        } catch (Exception e) {
            // A failure here is only printed, so creation continues and logTag is still set.
            e.printStackTrace();
        }

        // logTag is assigned after super.onCreate, so it takes effect from here on.
        logTag = "MyAccountValuesService";
    }

    @Override
    public void onResponse(ApiResponse response) {

        new StringBuilder().append(logTag).append(" - onSuccess");

        // The service stops on any response, even a null or unexpected one. The work below still
        // runs in this call.
        stopSelf();

        if (response != null && response.getResponseModel() != null) {
            // The widget id is taken from the response's status code, not from the field set in
            // onStartCommand.
            appWidgetId = response.getStatusCode();
            Object responseObject = response.getResponseModel();

            if (responseObject instanceof MyAccountResponse) {
                new StringBuilder().append(logTag).append(" - onSuccess - ").append(appWidgetId);

                MyAccountResponse myAccountResponse = (MyAccountResponse) responseObject;

                // Filtering changes the response's own list, so the JSON and the page count both
                // exclude unlimited bars.
                List<UsageBar> values = removeUnlimitedValues(myAccountResponse.getValues());
                myAccountResponse.setValues(values);
                Gson gson = new Gson();
                String myAccountResponseAsString = gson.toJson(myAccountResponse, MyAccountResponse.class);

                int pagesCount = countPages(values);

                WidgetVariables widgetVariables = WidgetPreferencesUtil.onGetWidgetVariables(appWidgetId);
                widgetVariables.setFlipperPagesCount(pagesCount);
                widgetVariables.setMyAccountStatus(true);
                // The sync time is formatted with the widget's synced format string.
                String myaccountSaved = DateUtils.getDateOrNow(this.getString(StringResourceIds.format_widget_synced));
                widgetVariables.setSyncedMyAccount(myaccountSaved);
                widgetVariables.setMyAccountResponse(myAccountResponseAsString);
                // Clearing the error message lets the widget show values instead of an earlier
                // failure.
                widgetVariables.setServiceErrorMessage("");
                WidgetPreferencesUtil.onSetWidgetVariables(widgetVariables, appWidgetId);

                Bundle bundle = new Bundle();
                String key_widget_gson_myAccountResponse = this.context.getString(StringResourceIds.key_widget_gson_myAccountResponse);
                bundle.putString(key_widget_gson_myAccountResponse, myAccountResponseAsString);
                String extra_widget_update_myAccountValues = "com.torvetor.connect.intent.action.WIDGET_UPDATE_MYACCOUNTVALUES";
                // The filtered JSON goes to the widget under the same key the remote views factory
                // reads.
                WidgetReceiverUtil.onBroadcastReceiverI(context, bundle, extra_widget_update_myAccountValues, appWidgetId);

            } else {
                // A response model of any other type stops the service for this widget id.
                stopCustomService(appWidgetId);
            }
        }
    }
}
