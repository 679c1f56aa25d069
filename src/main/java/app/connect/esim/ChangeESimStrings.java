/*
 * Supplies text, and one number, for the eSIM change screen, its card, and its confirmation,
 * success and compatibility popups, preferring values from the application's settings. Each getter
 * fetches the CommonApplication singleton and walks from its settings to the ChangeESim block. If
 * any link in that chain is null, or the configured entry fails its check, the getter returns the
 * caller's default. String entries are checked with StringUtils.hasValue and the compatibility
 * number by being non-negative. The secondary button link takes no default and falls back to an
 * empty string. Nothing is cached here, so each call reflects the settings at that moment.
 */
package app.connect.esim;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.StringUtils;

public class ChangeESimStrings {
    /**
     * Card description: returns defValue if the application, its settings or the ChangeESim block
     * is null, or if hasValue rejects the configured text.
     */
    public static String onGetCardDescription(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        // The || chain short-circuits from left to right, so each later getter is reached only
        // once the objects before it are known to be non-null.
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getCardDescription())) {
            return defValue;
        }
        // The settings chain is walked again here rather than reused from the check, so the
        // returned text comes from a second read.
        return application.getSettings().getChangeESim().getCardDescription();
    }

    /**
     * Card primary button label, with the same null and hasValue fallback to defValue.
     */
    public static String onGetCardPrimaryBtn(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getCardPrimaryBtn())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getCardPrimaryBtn();
    }

    /**
     * Card secondary button label; falls back to defValue under the same conditions.
     */
    public static String onGetCardSecondaryBtn(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getCardSecondaryBtn())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getCardSecondaryBtn();
    }

    /**
     * Secondary button link takes no default: a missing link in the chain, or a value hasValue
     * rejects, yields an empty string instead.
     */
    public static String onGetCardSecondaryBtnLink() {
        // Holds either the configured link or the empty fallback so the method has a single
        // return.
        String emptyString;
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getCardSecondaryBtnLink())) {
            emptyString = "";
        } else {
            emptyString = application.getSettings().getChangeESim().getCardSecondaryBtnLink();
        }
        return emptyString;
    }

    /**
     * Card title, falling back to defValue when it is not configured.
     */
    public static String onGetCardTitle(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getCardTitle())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getCardTitle();
    }

    /**
     * Compatibility setting as an int; any negative stored value counts as unset.
     */
    public static int onGetCheckeSIMCompatibility(int defValue) {
        CommonApplication application = CommonApplication.getInstance();
        // Only values below zero fall back, so zero is passed through as configured: stored -1
        // gives defValue, stored 0 gives 0, stored 2 gives 2.
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || application.getSettings().getChangeESim().getCheckeSIMCompatibility() < 0) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getCheckeSIMCompatibility();
    }

    /**
     * Confirmation popup body text, or defValue when the chain is incomplete or the text is
     * rejected.
     */
    public static String onGetPopupConfirmationDescription(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getPopupConfirmationDescription())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getPopupConfirmationDescription();
    }

    /**
     * Confirmation popup negative button label, with the same fallback rule.
     */
    public static String onGetPopupConfirmationNegativeBtn(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getPopupConfirmationNegativeBtn())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getPopupConfirmationNegativeBtn();
    }

    /**
     * Confirmation popup positive button label, with the same fallback rule.
     */
    public static String onGetPopupConfirmationPositiveBtn(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getPopupConfirmationPositiveBtn())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getPopupConfirmationPositiveBtn();
    }

    /**
     * Confirmation popup title, with the same fallback rule.
     */
    public static String onGetPopupConfirmationTitle(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getPopupConfirmationTitle())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getPopupConfirmationTitle();
    }

    /**
     * Success popup body text, or defValue when not configured.
     */
    public static String onGetPopupSuccessDescription(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getPopupSuccessDescription())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getPopupSuccessDescription();
    }

    /**
     * Success popup button label, or defValue when not configured.
     */
    public static String onGetPopupSuccessPositiveBtn(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getPopupSuccessPositiveBtn())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getPopupSuccessPositiveBtn();
    }

    /**
     * Success popup title, or defValue when not configured.
     */
    public static String onGetPopupSuccessTitle(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getPopupSuccessTitle())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getPopupSuccessTitle();
    }

    /**
     * Body text of the popup shown when compatibility is denied, or defValue.
     */
    public static String onGetPopupeSimCompatibleDeniedDescription(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getPopupeSimCompatibleDeniedDescription())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getPopupeSimCompatibleDeniedDescription();
    }

    /**
     * Button label of the compatibility-denied popup, or defValue.
     */
    public static String onGetPopupeSimCompatibleDeniedPositiveBtn(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getPopupeSimCompatibleDeniedPositiveBtn())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getPopupeSimCompatibleDeniedPositiveBtn();
    }

    /**
     * Title of the compatibility-denied popup, or defValue.
     */
    public static String onGetPopupeSimCompatibleDeniedTitle(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getPopupeSimCompatibleDeniedTitle())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getPopupeSimCompatibleDeniedTitle();
    }

    /**
     * Body text of the compatibility warning popup, or defValue.
     */
    public static String onGetPopupeSimCompatibleWarningDescription(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getPopupeSimCompatibleWarningDescription())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getPopupeSimCompatibleWarningDescription();
    }

    /**
     * Negative button label of the compatibility warning popup, or defValue.
     */
    public static String onGetPopupeSimCompatibleWarningNegativeBtn(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getPopupeSimCompatibleWarningNegativeBtn())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getPopupeSimCompatibleWarningNegativeBtn();
    }

    /**
     * Positive button label of the compatibility warning popup, or defValue.
     */
    public static String onGetPopupeSimCompatibleWarningPositiveBtn(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getPopupeSimCompatibleWarningPositiveBtn())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getPopupeSimCompatibleWarningPositiveBtn();
    }

    /**
     * Title of the compatibility warning popup, or defValue.
     */
    public static String onGetPopupeSimCompatibleWarningTitle(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getPopupeSimCompatibleWarningTitle())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getPopupeSimCompatibleWarningTitle();
    }

    /**
     * Screen title, or defValue when the settings chain is incomplete or the title is rejected.
     */
    public static String onGetTitle(String defValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null || application.getSettings() == null || application.getSettings().getChangeESim() == null || !StringUtils.hasValue(application.getSettings().getChangeESim().getTitle())) {
            return defValue;
        }
        return application.getSettings().getChangeESim().getTitle();
    }
}
