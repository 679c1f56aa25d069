/*
 * Builds and posts notifications on a single channel with id "default". Every public method first
 * calls ensureNotificationChannel, which on Android O and later registers that channel before any
 * builder refers to it by the same id. showNotification posts a plain title and body with an empty
 * content intent. showNotificationWithExtras attaches a map of string extras to an intent that
 * opens SplashActivity in a fresh task. Notification ids come from the current time in seconds.
 * All failures are caught and printed, so callers never see an exception and at worst nothing is
 * shown.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torvetor.connect.splash.views.SplashActivity;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import app.resources.MipmapIds;

public abstract class NotificationHelper {

    /**
     * Returns a blank Notification when building fails, so callers always get a non-null object.
     * The content intent wraps an empty Intent and is immutable, as PendingIntent requires on
     * recent Android versions.
     */
    public static Notification buildDefaultNotification(@NonNull Context context) {
        Notification result = new Notification();
        try {
            ensureNotificationChannel(context);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    new Intent(), PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                    context, "default")
                    .setAutoCancel(true)
                    .setContentTitle(" ")
                    .setContentIntent(pendingIntent);
            result = notificationBuilder.build();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Channels exist only from Android O onwards; below that the notification manager ignores
     * channel ids, so the method does nothing. Calling createNotificationChannel again with an
     * existing id does not create a duplicate, which is why each method can call this every time.
     */
    private static void ensureNotificationChannel(@NonNull Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel
                String name = "Example App";
                String description = "Show notifications";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // The id "default" must match the channel id passed to each
                // NotificationCompat.Builder, or on Android O and later the notification has no
                // channel to post on.
                NotificationChannel mChannel = new NotificationChannel("default", name, importance);
                mChannel.setDescription(description);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showNotification(@NonNull Context context,
                                        @NonNull String title, @NonNull String body) {
        try {
            ensureNotificationChannel(context);
            // Seconds since the epoch, reduced modulo Integer.MAX_VALUE so the cast to int stays
            // in range. Two notifications posted within the same second get the same id, so the
            // later one replaces the earlier. Example: 3,000,999 ms gives id 3000.
            int notificationID = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    new Intent(), PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default")
                    .setSmallIcon(MipmapIds.ic_launcher)
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(body))
                    .setContentText(body)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            Notification notification = notificationBuilder.build();
            // getSystemService can return null, in which case the notification is built but never
            // posted.
            if (mNotifyMgr != null) {
                mNotifyMgr.notify(notificationID, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void showNotificationWithExtras(@NonNull Context context,
                                                  @NonNull String title,
                                                  @NonNull String body,
                                                  @NonNull Map map) {
        try {
            ensureNotificationChannel(context);
            int notificationID = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
            Intent resultIntent = new Intent(context, SplashActivity.class);
            // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK
            // clears any activities already in that task, so SplashActivity starts alone.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The raw Map is cast to String entries. A non-String key or value raises
            // ClassCastException, which the outer catch prints, and no notification is shown.
            for(Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>)map.entrySet()){
                resultIntent.putExtra(entry.getKey(), entry.getValue());
            }
            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Extras do not count when PendingIntents are matched, so with request code 0 every
            // call targets the same PendingIntent. FLAG_CANCEL_CURRENT cancels the earlier one and
            // creates a new one carrying this call's extras, instead of reusing stale ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    resultIntent, PendingIntent.FLAG_CANCEL_CURRENT| PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default")
                    .setSmallIcon(MipmapIds.ic_launcher)
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(body))
                    .setContentText(body)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            Notification notification = notificationBuilder.build();
            if (mNotifyMgr != null) {
                mNotifyMgr.notify(notificationID, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
