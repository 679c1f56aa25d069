/*
 * Receives cloud messages and new tokens from Firebase messaging. onMessageReceived handles the
 * visible notification and the data map separately. The notification is drawn while the app is in
 * the foreground and may become an inbox entry. The data map is converted to CloudMessageData,
 * stored as JSON in preferences and passed to processPushData. That method shows an outage alert
 * notification when the app is in the background, or broadcasts the JSON to CloudMessageReceiver
 * listeners when it is in the foreground. New tokens are broadcast under the REGISTER action. Each
 * handler catches every exception, so a failing message is dropped without reaching Firebase.
 */
package com.torvetor.connect.cloudmessage.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.notifications.PushNotificationInbox;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.torvetor.connect.cloudmessage.models.CloudMessageData;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.PushNotification;

import app.resources.StringResourceIds;

import java.util.Map;

import app.util.StringUtils;
import app.util.DynatraceUtils;
import app.util.AppVisibility;
import app.util.DateUtils;
import app.util.NotificationHelper;

import monitoring.CrashReporter;

import selranix.SelraNixUtils;

@SuppressWarnings("unchecked")
public class CloudMessagingService extends FirebaseMessagingService {

    private void processPushData(Context context, String pushData) {

        try {

            // In the background only the outage alert field is acted on; in the foreground the
            // whole payload is handed to in-app receivers.
            if (AppVisibility.isAppInBackground(context)) {

                CloudMessageData cloudMessageData = new Gson().fromJson(pushData, CloudMessageData.class);

                if (cloudMessageData != null) {

                    String outageAlert = cloudMessageData.getOutageAlert();

                    if (StringUtils.hasValue(outageAlert)) {
                        String title = cloudMessageData.getOutageAlertTitle();
                        // A missing or empty title falls back to a string resource, while the
                        // alert text itself must be present.
                        if (!StringUtils.hasValue(title)) {
                            title = getString(StringResourceIds.cloudMessage_title_outageAlert);
                        }
                        NotificationHelper.showNotification(context, title, outageAlert);
                    }

                }

                // Recorded whether or not an alert notification was shown.
                trackAnalytics(getString(StringResourceIds.analytics_action_cloudMessage_receivedPushWhenAppRunningInBG));

            } else {

                Intent intent = new Intent();
                intent.setAction("com.torvetor.connect.intent.action.CLOUD_MESSAGE_PUSH_DATA");
                intent.putExtra("KEY_PUSH_DATA", pushData);
                intent.setPackage(context.getPackageName());
                sendBroadcast(intent);

                trackAnalytics(getString(StringResourceIds.analytics_action_cloudMessage_receivedPushWhenAppRunningInFG));

            }

        } catch (Exception e) {
        }

    }

    private void showNotification(Context context, String title, String body, Map data) {

        try {

            // Firebase shows notification messages itself while the app is in the background, so
            // this method draws one only in the foreground.
            if (!AppVisibility.isAppInBackground(context)) {

                if (!StringUtils.hasValue(title)) {
                    title = getString(StringResourceIds.cloudMessage_title_pushNotification);
                }

                // Passing the data map lets its key-value pairs travel with the notification as
                // extras.
                if (data != null) {
                    NotificationHelper.showNotificationWithExtras(context, title, body, data);
                } else {
                    NotificationHelper.showNotification(context, title, body);
                }

                trackAnalytics(getString(StringResourceIds.analytics_action_cloudMessage_receivedNewMessage));
                trackAnalytics(getString(StringResourceIds.analytics_action_cloudMessage_receivedPushWhenAppRunningInFG));

            }

        } catch (Exception e) {
        }

    }

    /**
     * Sends the same event shape as BaseService.trackEvent, with the category fixed to the cloud
     * message resource string.
     */
    private void trackAnalytics(String action) {
        try {

            String category = getString(StringResourceIds.analytics_category_cloudMessage);

            if (CommonApplication.getAnalytics() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("Action", action);

                // The same action is also logged under SelraNixEnabled with a prefix, e.g.
                // "Opened" is also sent as "ZR-Opened".
                if (SelraNixUtils.isSelraNixEnabled()) {
                    bundle.putString("SelraNixEnabled", "ZR-" + action);
                }

                CommonApplication.getAnalytics().logEvent(category, bundle);
            }

            if (DynatraceUtils.isDynatraceEnabled()) {
                // The action is started and finished at once and named "category-action", so it
                // marks a point in time rather than measuring a duration.
                CrashReporter.startAction(category + "-" + action).finish();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        try {

            Context context = getApplicationContext();

            // Stays null unless the notification has both a title and a body; an inbox entry can
            // only be added later when it is set.
            PushNotification.Inbox pushNotification = null;

            //Handle to be shown notification with foreground/background.
            if (remoteMessage.getNotification() != null && StringUtils.hasValue(remoteMessage.getNotification().getBody())) {

                String title = remoteMessage.getNotification().getTitle();
                String body = remoteMessage.getNotification().getBody();

                // An empty data map is passed as null so the plain notification path is used.
                if (remoteMessage.getData().size() >= 1) {
                    showNotification(context, title, body, remoteMessage.getData());
                } else {
                    showNotification(context, title, body, null);
                }

                // The entry gets its timestamp, title and body here; its category and phone number
                // come from the data part below.
                if (StringUtils.hasValue(title) && StringUtils.hasValue(body)) {
                    pushNotification = new PushNotification.Inbox();
                    pushNotification.setTimeStamp(DateUtils.getCurrentDate());
                    pushNotification.setTitle(title);
                    pushNotification.setBody(body);
                }

            }

            // Handle to be received hidden data with foreground/background.
            if (remoteMessage.getData().size() >= 1) {

                Map dataMap = remoteMessage.getData();
                Gson gson = new Gson();
                // The map is round-tripped through a JSON tree so that Gson fills CloudMessageData
                // fields by key name; keys with no matching field are ignored.
                CloudMessageData cloudMessageData = gson.fromJson(gson.toJsonTree(dataMap), CloudMessageData.class);

                if (cloudMessageData != null) {

                    // Serializing again means the stored and forwarded string holds only the
                    // fields CloudMessageData knows about.
                    String pushDataString = gson.toJson(cloudMessageData, CloudMessageData.class);
                    SharedPreferences preferences = CommonApplication.getPreferences();
                    if (preferences != null && StringUtils.hasValue(pushDataString)) {
                        // Each push overwrites the previous one under the same key, and apply
                        // writes asynchronously.
                        preferences.edit().putString(getString(StringResourceIds.key_preferences_cloudMessage_data), pushDataString).apply();
                        String pushCategory = cloudMessageData.getNotificationCategory();
                        String phoneNumber = cloudMessageData.getPhoneNumber();

                        // The inbox gets an entry only when the notification had both title and
                        // body and the data carries both a category and a phone number.
                        if (pushNotification != null && StringUtils.hasValue(pushCategory) && StringUtils.hasValue(phoneNumber)) {
                            pushNotification.setCategory(pushCategory);
                            pushNotification.setPhoneNumber(phoneNumber);
                            PushNotificationInbox.addInbox(pushNotification);
                        }

                    }

                    // Runs even when preferences are unavailable, so delivery does not depend on
                    // the data being stored.
                    processPushData(context, pushDataString);

                }

            }

        } catch (Exception e) {
        }

    }

    @Override
    public void onNewToken(@NonNull String token) {
        // The token goes out as an app-private REGISTER broadcast, which CloudMessageReceiver
        // passes to onRegistrationToken.
        super.onNewToken(token);
        try {
            if (StringUtils.hasValue(token)) {
                Intent intent = new Intent();
                intent.setAction("com.torvetor.connect.intent.action.CLOUD_MESSAGE_REGISTER");
                intent.putExtra("KEY_REGISTRATION_TOKEN", token);
                intent.setPackage(getApplicationContext().getPackageName());
                sendBroadcast(intent);
            }
        } catch (Exception e) {
        }
    }

}
