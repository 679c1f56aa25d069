package configuration;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.util.StringUtils;

/**
 * The text of the alert for a recharge made again within the recent recharge window, from the
 * application's settings, read on every call.
 */
public final class ConfigMessages {

    private ConfigMessages() {
    }

    /**
     * The remote recent recharge alertMessage, else the default.
     */
    public static String getMessage(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        SettingsResponse.AppSettings settings = application != null ? application.getSettings() : null;
        SettingsResponse.RecentRecharge recentRecharge = settings != null ? settings.getRecentRecharge() : null;
        return recentRecharge != null && StringUtils.hasValue(recentRecharge.getAlertMessage()) ? recentRecharge.getAlertMessage() : defaultValue;
    }
}
