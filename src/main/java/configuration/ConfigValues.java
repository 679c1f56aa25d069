package configuration;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.util.StringUtils;

/**
 * Reads the current recharge block of the application's settings (the alert that the plan still
 * has days left) on every call. Each getter falls back to the caller's default when the
 * application, its settings, the block or the field has no value; number getters also keep the
 * default when the text does not parse.
 */
public final class ConfigValues {

    private ConfigValues() {
    }

    private static SettingsResponse.CurrentRecharge getCurrentRecharge() {
        CommonApplication application = CommonApplication.getInstance();
        SettingsResponse.AppSettings settings = application != null ? application.getSettings() : null;
        return settings != null ? settings.getCurrentRecharge() : null;
    }

    private static int parseOrDefault(String value, int defaultValue) {
        try {
            return StringUtils.hasValue(value) ? Integer.parseInt(value.trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Whether the current recharge check is on: the remote checkEnabled flag, else the default
     * text, else 0.
     */
    public static int getIntValue(String defaultValue) {
        SettingsResponse.CurrentRecharge currentRecharge = getCurrentRecharge();
        String text = currentRecharge != null && StringUtils.hasValue(currentRecharge.getCheckEnabled()) ? currentRecharge.getCheckEnabled() : defaultValue;
        return parseOrDefault(text, parseOrDefault(defaultValue, 0));
    }

    /**
     * The days left above which the alert shows: the remote daysToCheck, else the default.
     */
    public static int resolveInt(int defaultValue) {
        SettingsResponse.CurrentRecharge currentRecharge = getCurrentRecharge();
        return currentRecharge != null ? parseOrDefault(currentRecharge.getDaysToCheck(), defaultValue) : defaultValue;
    }

    /**
     * The alert text: the remote alertMessage, else the default.
     */
    public static String getStringValue(String defaultValue) {
        SettingsResponse.CurrentRecharge currentRecharge = getCurrentRecharge();
        return currentRecharge != null && StringUtils.hasValue(currentRecharge.getAlertMessage()) ? currentRecharge.getAlertMessage() : defaultValue;
    }
}
