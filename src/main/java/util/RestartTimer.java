package util;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.util.StringUtils;

/**
 * Whether the app restarts once it has stayed in the background past the time-out: the
 * restartAppAfterInactivity setting's enabledAndroid flag ("1" or "true"); on when the setting is
 * missing.
 */
public class RestartTimer {

    public static boolean isRestartDue() {
        CommonApplication application = CommonApplication.getInstance();
        SettingsResponse.AppSettings settings = application != null ? application.getSettings() : null;
        if (settings == null || settings.getRestartAppAfterInactivity() == null
                || !StringUtils.hasValue(settings.getRestartAppAfterInactivity().getEnabledAndroid())) {
            return true;
        }
        String enabled = settings.getRestartAppAfterInactivity().getEnabledAndroid().trim();
        return enabled.equals("1") || enabled.equalsIgnoreCase("true");
    }
}
