/*
 * Resolves parental control values from the settings of the CommonApplication singleton, falling
 * back to a default that the caller passes in. Each static method walks application, settings and
 * parental control with null checks, and returns the configured value only when
 * StringUtils.hasValue accepts it. Otherwise the argument comes back unchanged, even if it is
 * null. getAskLinkPlatformInt also parses its result as an int and returns 1 when parsing fails.
 * No state is kept, so every call reads the current settings.
 */
package app.parentalcontrol;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.AnalyticsBase;
import app.util.StringUtils;

/**
 * Holds only static methods; extending AnalyticsBase makes onSendTrackerException callable here
 * without qualification.
 */
public abstract class ParentalControlSettings extends AnalyticsBase {
    public static String getBaseUrlAndroid(String enviromentURL) {
        CommonApplication app = CommonApplication.getInstance();
        // The && chain stops at the first null link, so a missing application, settings or
        // parental control section leads to the fallback rather than a NullPointerException.
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getParentalControl() != null &&
                StringUtils.hasValue(app.getSettings().getParentalControl().getBaseURLAndroid())) {
            return app.getSettings().getParentalControl().getBaseURLAndroid();
        }

        return enviromentURL;
    }

    /**
     * Same lookup as getBaseUrlAndroid, but reading the iOS base URL.
     */
    public static String getBaseUrlIos(String enviromentURL) {
        CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getParentalControl() != null &&
                StringUtils.hasValue(app.getSettings().getParentalControl().getBaseURLiOS())) {
            return app.getSettings().getParentalControl().getBaseURLiOS();
        }

        return enviromentURL;
    }

    /**
     * The parameter is the fallback text to parse, and it is replaced by the configured platform
     * value when one exists. Examples: configured "2" gives 2; nothing configured and argument "3"
     * gives 3; "abc", " 2" or null make parseInt throw NumberFormatException, which is reported,
     * and 1 is returned.
     */
    public static int getAskLinkPlatformInt(String baseUrl) {
        CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getParentalControl() != null &&
                StringUtils.hasValue(app.getSettings().getParentalControl().getAskLinkPlatform())) {
            baseUrl = app.getSettings().getParentalControl().getAskLinkPlatform();
        }

        int value = 1;
        try {
            value = Integer.parseInt(baseUrl);
        } catch (NumberFormatException e) {
            // Not a number: report it and keep the default value.
            onSendTrackerException(e);
        }

        return value;
    }

    /**
     * return the schedule data description, or the given default
     */
    public static String getDescScheduleData(String descScheduleData) {
        CommonApplication application = CommonApplication.getInstance();

        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getParentalControl() != null &&
                StringUtils.hasValue(application.getSettings().getParentalControl().getDescScheduleData())) {
            descScheduleData =
                    application.getSettings().getParentalControl().getDescScheduleData();
        }

        return descScheduleData;
    }

    /**
     * return the child screen description, or the given default
     */

    public static String getDescChildScreen(String descChildScreen) {
        CommonApplication application = CommonApplication.getInstance();

        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getParentalControl() != null &&
                StringUtils.hasValue(application.getSettings().getParentalControl().getDescChildScreen())) {
            descChildScreen =
                    application.getSettings().getParentalControl().getDescChildScreen();
        }

        return descChildScreen;
    }

    /**
     * The hour comes back as text with no parsing or range check, so any parsing is left to the
     * caller. The three schedule getters below follow the same pattern for the other time fields.
     */
    public static String getScheduleDataOnHour(String scheduleDataOnHour) {
        CommonApplication application = CommonApplication.getInstance();

        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getParentalControl() != null &&
                StringUtils.hasValue(application.getSettings().getParentalControl().getScheduleDataOnHour())) {
            scheduleDataOnHour =
                    application.getSettings().getParentalControl().getScheduleDataOnHour();
        }

        return scheduleDataOnHour;
    }

    /**
     * The on-time minute, returned as text just like the hour.
     */
    public static String getScheduleDataOnMinute(String scheduleDataOnMinute) {
        CommonApplication application = CommonApplication.getInstance();

        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getParentalControl() != null &&
                StringUtils.hasValue(application.getSettings().getParentalControl().getScheduleDataOnMinute())) {
            scheduleDataOnMinute =
                    application.getSettings().getParentalControl().getScheduleDataOnMinute();
        }

        return scheduleDataOnMinute;
    }

    /**
     * The off-time hour; the caller's default is returned whenever the settings chain has no value
     * for it.
     */
    public static String getScheduleDataOffHour(String scheduleDataOffHour) {
        CommonApplication application = CommonApplication.getInstance();

        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getParentalControl() != null &&
                StringUtils.hasValue(application.getSettings().getParentalControl().getScheduleDataOffHour())) {
            scheduleDataOffHour =
                    application.getSettings().getParentalControl().getScheduleDataOffHour();
        }

        return scheduleDataOffHour;
    }

    public static String getScheduleDataOffMinute(String scheduleDataOffMinute) {
        CommonApplication application = CommonApplication.getInstance();

        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getParentalControl() != null &&
                StringUtils.hasValue(application.getSettings().getParentalControl().getScheduleDataOffMinute())) {
            scheduleDataOffMinute =
                    application.getSettings().getParentalControl().getScheduleDataOffMinute();
        }

        return scheduleDataOffMinute;
    }
}
