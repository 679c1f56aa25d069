package app.plan2;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.util.AnalyticsBase;
import app.util.StringUtils;

/**
 * Usage history download texts from the app settings (title, description and the no-usage
 * message), each falling back to the caller's default when the settings hold no value.
 */
public abstract class TitleUtils extends AnalyticsBase {

    private static SettingsResponse.UsageHistory usageHistory() {
        CommonApplication app = CommonApplication.getInstance();
        return (app != null && app.getSettings() != null) ? app.getSettings().getUsageHistory() : null;
    }

    public static String onGetTitle(String defaultValue) {
        SettingsResponse.UsageHistory settings = usageHistory();
        return settings != null && StringUtils.hasValue(settings.getTitle()) ? settings.getTitle() : defaultValue;
    }

    public static String onGetDescription(String defaultValue) {
        SettingsResponse.UsageHistory settings = usageHistory();
        return settings != null && StringUtils.hasValue(settings.getDescription()) ? settings.getDescription() : defaultValue;
    }

    public static String getMessage(String defaultValue) {
        SettingsResponse.UsageHistory settings = usageHistory();
        return settings != null && StringUtils.hasValue(settings.getPopupMessageNoUsage()) ? settings.getPopupMessageNoUsage() : defaultValue;
    }
}
