/*
 * Supplies change-password texts: both static methods walk the CommonApplication singleton's
 * settings down to the change-password section and return its text, or the caller's fallback when
 * any link is missing or the text is empty. They read shared application state on every call and
 * cache nothing.
 */
package app.password;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.AnalyticsBase;
import app.util.StringUtils;

public abstract class PasswordTexts extends AnalyticsBase {

    public static String getInvalidPasswordText(String textIfUnavailable) {
        String invalidPwdTxt;

        CommonApplication commonApplication = CommonApplication.getInstance();

        // Each link is null-checked in order, so a missing application, settings or
        // change-password section yields the fallback instead of throwing.
        if (commonApplication != null && commonApplication.getSettings() != null &&
                commonApplication.getSettings().getChangePassword() != null
                && StringUtils.hasValue(commonApplication.getSettings()
                .getChangePassword().getInvalidPassword())) {

            invalidPwdTxt = commonApplication.getSettings().getChangePassword().getInvalidPassword();

        } else {
            invalidPwdTxt = textIfUnavailable;
        }

        return invalidPwdTxt;
    }

    public static String onGetDescription (String textIfUnavailable) {
        String description = null;

        CommonApplication commonApplication = CommonApplication.getInstance();

        if (commonApplication != null && commonApplication.getSettings() != null &&
                commonApplication.getSettings().getChangePassword() != null
                && StringUtils.hasValue(commonApplication.getSettings()
                .getChangePassword().getDescription())) {

            description = commonApplication.getSettings().getChangePassword().getDescription();

        } else {
            description = textIfUnavailable;
        }

        return description;
    }
}
