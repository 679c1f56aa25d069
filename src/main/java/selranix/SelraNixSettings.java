package selranix;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.util.AnalyticsBase;
import app.util.StringUtils;

/**
 * Zero-rating settings from the loaded app settings. Each getter falls back to the caller's
 * default when the application, its settings or the field has no value; flags and the time-out
 * are parsed as decimal integers, and a default that is no number reads as 0.
 */
public class SelraNixSettings {

    private static SettingsResponse.AppSettings appSettings() {
        CommonApplication application = CommonApplication.getInstance();
        return application != null ? application.getSettings() : null;
    }

    private static int toInt(String value, String defaultValue) {
        String text = StringUtils.hasValue(value) ? value : defaultValue;
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception ex) {
            AnalyticsBase.onSendTrackerException(ex);
            return 0;
        }
    }

    public static int getShouldTrySelraNix(String defaultValue) {
        SettingsResponse.AppSettings settings = appSettings();
        return toInt(settings != null ? settings.getShouldTrySelraNix() : null, defaultValue);
    }

    public static int getAlwaysZeroRate(String defaultValue) {
        SettingsResponse.AppSettings settings = appSettings();
        return toInt(settings != null ? settings.getAlwaysZeroRate() : null, defaultValue);
    }

    public static int getShouldShowAlert(String defaultValue) {
        SettingsResponse.AppSettings settings = appSettings();
        return toInt(settings != null ? settings.getShouldShowSelraNixAlert() : null, defaultValue);
    }

    public static int getTimeOut(String defaultValue) {
        SettingsResponse.AppSettings settings = appSettings();
        return toInt(settings != null ? settings.getZeroTimeOut() : null, defaultValue);
    }

    public static String getTitle(String defaultValue) {
        SettingsResponse.AppSettings settings = appSettings();
        if (settings != null && settings.getSelraNix() != null && StringUtils.hasValue(settings.getSelraNix().getPopupTitle())) {
            return settings.getSelraNix().getPopupTitle();
        }
        return defaultValue;
    }

    public static String getMessage(String defaultValue) {
        SettingsResponse.AppSettings settings = appSettings();
        if (settings != null && settings.getSelraNix() != null && StringUtils.hasValue(settings.getSelraNix().getPopupMessage())) {
            return settings.getSelraNix().getPopupMessage();
        }
        return defaultValue;
    }
}
