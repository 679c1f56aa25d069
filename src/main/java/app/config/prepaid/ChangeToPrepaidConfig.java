/*
 * Reads change-to-prepaid settings from the application singleton. Each value is returned only
 * when the application, its settings, the change-to-prepaid section and the value itself are all
 * present; otherwise the caller's default is returned. Two resolvers parse the chosen text as an
 * integer; on failure they report through the inherited tracker hook and return 1. The other three
 * return text as is.
 */
package app.config.prepaid;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.AnalyticsBase;
import app.util.StringUtils;

public abstract class ChangeToPrepaidConfig extends AnalyticsBase {

    /**
     * Returns the raw integer rather than a boolean, so callers decide which numbers mean shown.
     * Text that fails to parse, including a null default with no setting, gives 1. For example "0"
     * gives 0 and "x" gives 1.
     */
    public static int resolveShowChangeToPrepaid(String defaultValue) {
        String value = defaultValue;
        CommonApplication application = CommonApplication.getInstance();
        if (application != null
                && application.getSettings() != null
                && application.getSettings().getChangeToPrepaid() != null
                && StringUtils.hasValue(application.getSettings().getChangeToPrepaid().getShowChangeToPrepaid())) {
            value = application.getSettings().getChangeToPrepaid().getShowChangeToPrepaid();
        }
        int resolvedValue;
        try {
            resolvedValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // No stack trace is printed here; the failure is only reported to the tracker before
            // the fallback is applied.
            onSendTrackerException(e);
            resolvedValue = 1;
        }
        return resolvedValue;
    }

    /**
     * Uses the same parse rule and fallback of 1 as resolveShowChangeToPrepaid, applied to the
     * active-contract setting.
     */
    public static int resolveRestrictActiveContract(String defaultValue) {
        String value = defaultValue;
        CommonApplication application = CommonApplication.getInstance();
        if (application != null
                && application.getSettings() != null
                && application.getSettings().getChangeToPrepaid() != null
                && StringUtils.hasValue(application.getSettings().getChangeToPrepaid().getRestrictActiveContract())) {
            value = application.getSettings().getChangeToPrepaid().getRestrictActiveContract();
        }
        int resolvedValue;
        try {
            resolvedValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            onSendTrackerException(e);
            resolvedValue = 1;
        }
        return resolvedValue;
    }

    /**
     * A settings value rejected by StringUtils.hasValue is skipped, and defaultValue is returned
     * unchanged.
     */
    public static String resolvePopUpDescription1(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null
                && application.getSettings() != null
                && application.getSettings().getChangeToPrepaid() != null
                && StringUtils.hasValue(application.getSettings().getChangeToPrepaid().getPopUpDescription1())) {
            return application.getSettings().getChangeToPrepaid().getPopUpDescription1();
        }
        return defaultValue;
    }

    public static String resolvePopUpDescription2(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null
                && application.getSettings() != null
                && application.getSettings().getChangeToPrepaid() != null
                && StringUtils.hasValue(application.getSettings().getChangeToPrepaid().getPopUpDescription2())) {
            return application.getSettings().getChangeToPrepaid().getPopUpDescription2();
        }
        return defaultValue;
    }

    /**
     * Has the same fallback as the popup descriptions and reads the section's description field.
     */
    public static String onGetDescription(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null
                && application.getSettings() != null
                && application.getSettings().getChangeToPrepaid() != null
                && StringUtils.hasValue(application.getSettings().getChangeToPrepaid().getDescription())) {
            return application.getSettings().getChangeToPrepaid().getDescription();
        }
        return defaultValue;
    }
}
