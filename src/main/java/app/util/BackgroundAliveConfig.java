package app.util;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

/**
 * How long the app may stay in the background before it counts as expired: the
 * restartAppAfterInactivity setting's timeoutMinutesAndroid, or 15 minutes when it is missing or
 * not a number.
 */
public abstract class BackgroundAliveConfig extends AnalyticsBase {

    static final int DEFAULT_TIMEOUT_MINUTES = 15;

    public static int getTimeoutMinutes() {
        CommonApplication application = CommonApplication.getInstance();
        SettingsResponse.AppSettings settings = application != null ? application.getSettings() : null;
        if (settings != null && settings.getRestartAppAfterInactivity() != null
                && StringUtils.hasValue(settings.getRestartAppAfterInactivity().getTimeoutMinutesAndroid())) {
            try {
                return Integer.parseInt(settings.getRestartAppAfterInactivity().getTimeoutMinutesAndroid().trim());
            } catch (NumberFormatException ex) {
                onSendTrackerException(ex);
            }
        }
        return DEFAULT_TIMEOUT_MINUTES;
    }
}
