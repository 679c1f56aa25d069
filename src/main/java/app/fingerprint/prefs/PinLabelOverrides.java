/*
 * Supplies PIN-screen labels and error messages. Text from the application's settings wins, and
 * the caller's argument is the fallback. Each method follows the chain from the CommonApplication
 * instance to its settings to their set-pin section. It uses the configured string only if every
 * link is non-null and StringUtils.hasValue accepts the string.
 */
package app.fingerprint.prefs;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.AnalyticsBase;
import app.util.StringUtils;

public abstract class PinLabelOverrides extends AnalyticsBase {
    public static String authenticateErrorOrDefault(String defaultError) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        // Example: before a CommonApplication instance exists, or when the settings have no
        // set-pin section, the argument comes back unchanged.
        return commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getSetPin() != null && StringUtils.hasValue(commonApplication.getSettings().getSetPin().getErrorAuthenticatePasscode()) ? commonApplication.getSettings().getSetPin().getErrorAuthenticatePasscode() : defaultError;
    }

    public static String verifyNewErrorOrDefault(String defaultError) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        // getSettings() and getSetPin() are called again after their null checks. The result
        // therefore depends on them returning the same object each time.
        return commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getSetPin() != null && StringUtils.hasValue(commonApplication.getSettings().getSetPin().getErrorVerifyNewPasscode()) ? commonApplication.getSettings().getSetPin().getErrorVerifyNewPasscode() : defaultError;
    }

    public static String authenticateLabelOrDefault(String defaultError) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        // Same lookup for getLabelAuthenticatePasscode. The argument serves as the fallback label.
        return commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getSetPin() != null && StringUtils.hasValue(commonApplication.getSettings().getSetPin().getLabelAuthenticatePasscode()) ? commonApplication.getSettings().getSetPin().getLabelAuthenticatePasscode() : defaultError;
    }

    public static String newLabelOrDefault(String defaultError) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        // Same lookup for getLabelNewPasscode, falling back to the argument.
        return commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getSetPin() != null && StringUtils.hasValue(commonApplication.getSettings().getSetPin().getLabelNewPasscode()) ? commonApplication.getSettings().getSetPin().getLabelNewPasscode() : defaultError;
    }

    public static String verifyNewLabelOrDefault(String defaultError) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        // Same lookup for getLabelVerifyNewPasscode, falling back to the argument.
        return commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getSetPin() != null && StringUtils.hasValue(commonApplication.getSettings().getSetPin().getLabelVerifyNewPasscode()) ? commonApplication.getSettings().getSetPin().getLabelVerifyNewPasscode() : defaultError;
    }
}
