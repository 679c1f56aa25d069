/*
 * Background job that fetches account values for one widget and stores them.
 * enqueueAccountValuesWork queues an intent, and onHandleWork rebuilds the subscription from JSON
 * in its extras. It saves the subscription id, display name and service type for the widget, then
 * requests the account page with the widget id attached. onResponse gets that id back as the
 * status code, drops unlimited usage bars, and stores the response as JSON with the page count,
 * sync time and success flag, then broadcasts WIDGET_UPDATE_MYACCOUNTVALUES. Failures go through
 * CommonJobService.
 */
package com.torvetor.connect.widget.services;

import app.api.ApiResponse;
import app.resources.StringResourceIds;
import app.util.DateUtils;
import app.util.StringUtils;

import widgetmodels.WidgetVariables;

import service.requests.RequestService;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.myaccount.models.UsageBar;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;
import com.torvetor.connect.widget.utils.WidgetReceiverUtil;

import java.util.List;
import java.util.ListIterator;

public class MyAccountValuesJobService extends CommonJobService {

    /**
     * Written by onHandleWork and overwritten in onResponse from the status code, so the response
     * acts on the id the request carried.
     */
    private int widgetId = 0;


    public static void enqueueAccountValuesWork(Context context, Intent work) {
        // Every enqueue uses job id 1001, as JobIntentService expects one job id per service
        // class.
        enqueueWork(context, MyAccountValuesJobService.class, 1001, work);

    }

    /**
     * Removes entries in place through the iterator, so the returned list is the same object that
     * was passed in. Bars whose text equals myAccount_msg_unlimited, ignoring case, are dropped,
     * and bars with empty text stay; three bars with one unlimited leave two.
     */
    private List removeUnlimitedValues(List myAccountValuesList) {
        //Remove unlimited account usage bars
        ListIterator<UsageBar> listIterator = myAccountValuesList.listIterator();
        while (listIterator.hasNext()) {
            UsageBar usageBar = listIterator.next();
            String displayText = usageBar.getText();
            if (StringUtils.hasValue(displayText) && displayText.equalsIgnoreCase(getString(StringResourceIds.myAccount_msg_unlimited))) {
                listIterator.remove();
            }
        }
        return myAccountValuesList;
    }

    /**
     * Prefers the nickname and uses the phone number when the nickname is empty or equals
     * message_notAvailable. A leading "61" becomes "0", so "61123" turns into "0123", and a null
     * subscription gives an empty string.
     */
    private String getServiceDisplayName(ServiceListResponse.Subscriptions subscription) {
        String phoneNumber = "";
        if (subscription != null) {
            phoneNumber = subscription.getServiceNickname();
            if (!StringUtils.hasValue(phoneNumber) || phoneNumber.equalsIgnoreCase(context.getString(StringResourceIds.message_notAvailable))) {
                phoneNumber = String.valueOf(subscription.getPhoneNumber());
            }

            if (StringUtils.hasValue(phoneNumber) && phoneNumber.startsWith("61")) {
                phoneNumber = phoneNumber.replaceFirst("61", "0");
            }
        }
        return phoneNumber;
    }

    // Two account values are shown per flipper page
    private int countFlipperPages(List listAccountValues) {
        int totalAccountValues = listAccountValues.size();
        // Rounds up: 5 values give 2 full pages plus a remainder of 1, so 3 pages; 4 give 2; 0
        // give 0.
        int page = totalAccountValues / 2;
        int lastPage = totalAccountValues % 2;

        return lastPage < 1 ? page : page + 1;
    }


    @Override
    public void onResponse(ApiResponse responses) {
        new StringBuilder().append(logTag).append(" - onSuccess");
        // The stop is requested first; the storage and broadcast below still run within this call.
        stopSelf();

        if (responses != null && responses.getResponseModel() != null) {
            //Get the widget ID
            widgetId = responses.getStatusCode();

            Object object = responses.getResponseModel();
            Gson gson;

            if (object instanceof MyAccountResponse) {
                new StringBuilder().append(logTag).append(" - onSuccess - ").append(widgetId);

                MyAccountResponse myAccountResponse = (MyAccountResponse) object;
                // Unlimited bars are removed before counting pages and before serialising, so both
                // reflect only the bars that remain.
                List<UsageBar> myAccountValuesList = removeUnlimitedValues(myAccountResponse.getValues());
                myAccountResponse.setValues(myAccountValuesList);

                gson = new Gson();
                String myAccountValuesGson = gson.toJson(myAccountResponse, MyAccountResponse.class);

                // The existing variables are updated rather than replaced, which keeps the id,
                // nickname and service type saved by onHandleWork.
                WidgetVariables variables = WidgetPreferencesUtil.onGetWidgetVariables(widgetId);
                variables.setFlipperPagesCount(countFlipperPages(myAccountValuesList));
                variables.setMyAccountStatus(true);
                variables.setSyncedMyAccount(DateUtils.getDateOrNow(getString(StringResourceIds.format_widget_synced)));
                variables.setMyAccountResponse(myAccountValuesGson);
                // A success clears any error message left by an earlier failure.
                variables.setServiceErrorMessage("");
                WidgetPreferencesUtil.onSetWidgetVariables(variables, widgetId);

                //Broadcast the data
                Bundle bundle = new Bundle();
                bundle.putString(context.getString(StringResourceIds.key_widget_gson_myAccountResponse), myAccountValuesGson);
                // WidgetReceiver routes this action to
                // WidgetProvider.processMyAccountValuesSuccess with these extras and this widget
                // id.
                WidgetReceiverUtil.onBroadcastReceiverI(context, bundle, "com.torvetor.connect.intent.action.WIDGET_UPDATE_MYACCOUNTVALUES", widgetId);

            } else {
                // Any other model type is handled like a failure with no message.
                stopCustomService(widgetId);
            }
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // Falls back to AppWidgetManager.INVALID_APPWIDGET_ID when the extra is absent; an
            // intent with no extras does nothing at all.
            widgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            new StringBuilder().append(logTag).append(" - ").append(widgetId);

            //Get ServiceList Subscriptions object
            Gson gson = new Gson();
            String subscriptionsGson = bundle.getString(context.getString(StringResourceIds.key_widget_gson_subscriptionsResponse));
            // The subscription arrives as JSON under key_widget_gson_subscriptionsResponse and is
            // rebuilt here with Gson.
            ServiceListResponse.Subscriptions subscriptions = gson.fromJson(subscriptionsGson, ServiceListResponse.Subscriptions.class);
            String serviceDisplayName = getServiceDisplayName(subscriptions);


            //Get widget variables
            WidgetVariables variables = WidgetPreferencesUtil.onGetWidgetVariables(widgetId);
            variables.setId(subscriptions.getId());
            variables.setServiceNickname(serviceDisplayName);
            // The stored service type is taken from getServiceTypeNew.
            variables.setServiceType(subscriptions.getServiceTypeNew());
            // Saved before the request, so the stored nickname and id are already in place when
            // onResponse or onError reads this widget's variables.
            WidgetPreferencesUtil.onSetWidgetVariables(variables, widgetId);


            //Request AccountPage web service request
            String accountPageUrl = subscriptions.getAccountDetailsURL();

            RequestService requestService = new RequestService(context, application, this);
            // The widget id travels with the request. onResponse and onError read it back from
            // the status code.
            requestService.requestAccountPage(accountPageUrl, widgetId);
        }
    }
}
