package app.util;

import com.torvetor.connect.common.views.CommonApplication;

/**
 * Settings lookups that fall back to the caller's default when the application, settings,
 * date-time block or value is missing.
 */
public abstract class SydneyHeaders extends AnalyticsBase{
    /**
     * Returns the Android header key for the Sydney date-time from the settings,
     * or the given default key when it is not set
     * @param defaultKey key returned when the settings have none
     * @return String
     */
    public static String headerKeyOrDefault(String defaultKey) {
        CommonApplication context = CommonApplication.getInstance();
        // A value of "null" text also falls back to the default, since hasValue rejects it.
        if (context != null && context.getSettings() != null &&
                context.getSettings().getSydneyDateTime() != null &&
                StringUtils.hasValue(context.getSettings().getSydneyDateTime().getHeaderKeyAndroid())) {
            return context.getSettings().getSydneyDateTime().getHeaderKeyAndroid();
        } else {
            return defaultKey;
        }
    }
    /**
     * Returns the Android header value format for the Sydney date-time from the settings,
     * or the given default format when it is not set
     * @param defaultFormat format returned when the settings have none
     * @return String
     */
    public static String headerValueFormatOrDefault(String defaultFormat) {
        CommonApplication context = CommonApplication.getInstance();
        if (context != null && context.getSettings() != null &&
                context.getSettings().getSydneyDateTime() != null &&
                StringUtils.hasValue(context.getSettings().getSydneyDateTime().getHeaderValueFormatAndroid())) {
            return context.getSettings().getSydneyDateTime().getHeaderValueFormatAndroid();
        } else {
            return defaultFormat;
        }
    }
}
