/*
 * Reads a URL and a history note from the start intent, adds the app version, device details and
 * connection type to the note when it holds the phrase "from Android mobile app", and sends one
 * history record through the inherited controller. The reply goes to the parent class's
 * onResponse, which stops the service.
 */
package com.torvetor.connect.addhistory.services;

import android.content.Intent;
import android.os.Bundle;

import app.resources.StringResourceIds;

import billing.model.AddHistoryRequest;

import app.util.DeviceUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;

public class AddHistoryService extends CommonAddHistoryService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {

            // Both values start empty, so an intent without extras skips the enrichment and the
            // request below.
            String url = "", historyNote = "";
            if (intent != null && intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                url = bundle.getString(getString(StringResourceIds.addHistory_key_url));
                historyNote = bundle.getString(getString(StringResourceIds.addHistory_key_historyNote));
            }

            // This inner try means a failure while gathering device details still lets the history
            // be posted with the note as it arrived.
            try {
                // Appends app version, device details and connection type to the note
                if (StringUtils.hasValue(historyNote) && historyNote.contains("from Android mobile app") && !historyNote.contains("running")) {
                    // Any connection that is not Wi-Fi is reported as "4G", including no
                    // connection at all.
                    String networkType = "4G";
                    if (NetworkUtils.isWifiConnected(context)) {
                        networkType = "Wi-Fi";
                    }
                    historyNote = historyNote.replace("from Android mobile app",
                            "from Android mobile app " + DeviceUtils.getAppVersion() +
                            " on " + DeviceUtils.getDeviceName() +
                            " running " + DeviceUtils.getAndroidVersionName() +
                            " with device id " + DeviceUtils.getAndroidId(context) +
                            " connected to " + networkType);
                }
            } catch (Exception exception){
                exception.printStackTrace();
            }

            // No request is sent without a URL; the subscription id is taken from that same URL.
            if (url != null && StringUtils.hasValue(url)) {
                AddHistoryRequest.History activity = new AddHistoryRequest.History();

                String subscriptionId = StringUtils.extractSubscriptionId(url);
                activity.setSubscriptionId(subscriptionId);
                activity.setHistoryNote(historyNote);
                activity.setChannel(getString(StringResourceIds.addHistory_channelName));

                AddHistoryRequest request = new AddHistoryRequest();
                request.setServiceName(getString(StringResourceIds.addHistory_serviceName));
                request.setHistory(activity);
                historyController.addHistory(url, request);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // START_STICKY asks Android to restart the service if it is killed, though the service
        // ends itself with stopSelf once a response or error arrives.
        return START_STICKY;
    }

}
