/*
 * Wraps creation of an Android notification channel from an id, a display name and an importance
 * level.
 */
package app.platform;

import android.app.NotificationChannel;

public abstract class ChannelFactory {

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

}
