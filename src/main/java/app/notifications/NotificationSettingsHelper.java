package app.notifications;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.util.AnalyticsBase;

/**
 * This class provides methods to retrieve notification settings that will define behaviour
 */
public abstract class NotificationSettingsHelper extends AnalyticsBase {

    /**
     * Get notification settings
     *
     * @return SettingsResponse.Notifications instance. Null is returned if not valid, depending on invoker to manage nullity
     */
    public static SettingsResponse.Notifications getNotificationSettings() {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null && application.getSettings() != null && application.getSettings().getNotifications() != null) {
            return application.getSettings().getNotifications();
        }
        return null;
    }
}
