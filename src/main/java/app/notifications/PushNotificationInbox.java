package app.notifications;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.PushNotification;

import java.util.ArrayList;

import app.util.StringUtils;

public abstract class PushNotificationInbox {

    private static SharedPreferences prefs;

    /**
     * Get PUSH notification inbox instance
     *
     * @return PushNotification instance if valid, otherwise null
     */
    public static PushNotification getPushNotification() {
        if (prefs == null) {
            prefs = CommonApplication.getPreferences();
        }

        String json = prefs.getString("PREF_KEY_PUSH_NOTIFICATION_INBOX", null);
        if (StringUtils.hasValue(json)) {
            return new Gson().fromJson(json, PushNotification.class);
        }
        return null;
    }

    /**
     * Add Push notification to inbox
     *
     * @param inbox PushNotification.Inbox instance
     */
    public static void addInbox(PushNotification.Inbox inbox) {
        //Get existing items from prefs
        PushNotification pushNotificationInbox = getPushNotification();

        ArrayList<PushNotification.Inbox> inboxes;
        if (pushNotificationInbox == null || pushNotificationInbox.getInboxes() == null || pushNotificationInbox.getInboxes().size() < 1) {
            //Initialise new PushNotification instance
            pushNotificationInbox = new PushNotification();
            inboxes = new ArrayList<>();
        } else {
            inboxes = pushNotificationInbox.getInboxes();
        }

        //Add push notification to list
        inboxes.add(inbox);

        //Set list of inboxes
        pushNotificationInbox.setInboxes(inboxes);

        //Parse to json string
        String json = new Gson().toJson(pushNotificationInbox);

        //Store it
        if (prefs == null) {
            prefs = CommonApplication.getPreferences();
        }
        prefs.edit().putString("PREF_KEY_PUSH_NOTIFICATION_INBOX", json).apply();
    }
}
