/*
 * Supplies the texts for the forgot-password and two-factor screens, each read from the
 * forgot-password section of the application settings held by the CommonApplication singleton.
 * Every getter walks the same null-guarded chain: instance, then settings, then the
 * forgot-password section, then one field. It returns the caller's defaultValue when any link is
 * missing or the field fails StringUtils.hasValue. Values are read fresh on each call with no
 * caching, and the get and onGet methods behave alike.
 */
package app.forgot;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.StringUtils;
import app.util.AnalyticsBase;

/**
 * Forgot-password texts from the app settings, with fallback values
 */
public abstract class ForgotPasswordStrings extends AnalyticsBase {

    /**
     * Returns the configured button2FA label, falling back to defaultValue. For example, with
     * settings loaded but no forgot-password section, getButton2FA("Continue") returns "Continue".
     */
    public static String getButton2FA(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        // Checking getForgotPassword before reading its field keeps an absent section from causing
        // a NullPointerException; each getter in this class repeats this exact guard.
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotPassword() != null &&
                StringUtils.hasValue(app.getSettings().getForgotPassword().getButton2FA()))
            return app.getSettings().getForgotPassword().getButton2FA();

        // The default is returned as given, so a null defaultValue yields null to the caller.
        return defaultValue;
    }

    /**
     * Same fallback rule as getButton2FA, applied to buttonResetPassword.
     */
    public static String getButtonResetPassword(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotPassword() != null &&
                StringUtils.hasValue(app.getSettings().getForgotPassword().getButtonResetPassword()))
            return app.getSettings().getForgotPassword().getButtonResetPassword();

        return defaultValue;
    }

    /**
     * Same fallback rule, for description2FA.
     */
    public static String getDescription2FA(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotPassword() != null &&
                StringUtils.hasValue(app.getSettings().getForgotPassword().getDescription2FA()))
            return app.getSettings().getForgotPassword().getDescription2FA();

        return defaultValue;
    }

    /**
     * Same fallback rule, for descriptionResetPassword.
     */
    public static String getDescriptionResetPassword(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotPassword() != null &&
                StringUtils.hasValue(app.getSettings().getForgotPassword().getDescriptionResetPassword()))
            return app.getSettings().getForgotPassword().getDescriptionResetPassword();

        return defaultValue;
    }

    /**
     * Same fallback rule, for label2FA.
     */
    public static String getLabel2FA(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotPassword() != null &&
                StringUtils.hasValue(app.getSettings().getForgotPassword().getLabel2FA()))
            return app.getSettings().getForgotPassword().getLabel2FA();

        return defaultValue;
    }

    /**
     * Same fallback rule, for labelResetPassword. The DOB and Email variants below read their own
     * separate fields, so each can fall back independently of this one.
     */
    public static String getLabelResetPassword(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotPassword() != null &&
                StringUtils.hasValue(app.getSettings().getForgotPassword().getLabelResetPassword()))
            return app.getSettings().getForgotPassword().getLabelResetPassword();

        return defaultValue;
    }

    public static String getLabelResetPasswordDOB(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotPassword() != null &&
                StringUtils.hasValue(app.getSettings().getForgotPassword().getLabelResetPasswordDOB()))
            return app.getSettings().getForgotPassword().getLabelResetPasswordDOB();

        return defaultValue;
    }

    public static String getLabelResetPasswordEmail(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotPassword() != null &&
                StringUtils.hasValue(app.getSettings().getForgotPassword().getLabelResetPasswordEmail()))
            return app.getSettings().getForgotPassword().getLabelResetPasswordEmail();

        return defaultValue;
    }

    /**
     * Same fallback rule, for the message shown when mandatory fields are missing; callers pass
     * their own default text.
     */
    public static String getPopupMessageForMissingMandatoryFields(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotPassword() != null &&
                StringUtils.hasValue(app.getSettings().getForgotPassword().getPopupMessageForMissingMandatoryFields()))
            return app.getSettings().getForgotPassword().getPopupMessageForMissingMandatoryFields();

        return defaultValue;
    }

    /**
     * Same fallback rule, for footerContent. onGetFooterLink below reads footerLink the same way,
     * so when only one is configured the other comes from its default.
     */
    public static String onGetFooterContent(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotPassword() != null &&
                StringUtils.hasValue(app.getSettings().getForgotPassword().getFooterContent()))
            return app.getSettings().getForgotPassword().getFooterContent();

        return defaultValue;
    }

    /**
     * Same fallback rule, for footerLink.
     */
    public static String onGetFooterLink(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotPassword() != null &&
                StringUtils.hasValue(app.getSettings().getForgotPassword().getFooterLink()))
            return app.getSettings().getForgotPassword().getFooterLink();

        return defaultValue;
    }

    /**
     * Returns the forgot-password title under the same fallback rule. It reads the forgot-password
     * section, not the forgot-email one used by ForgotEmailStrings.onGetTitle.
     */
    public static String onGetTitle(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotPassword() != null &&
                StringUtils.hasValue(app.getSettings().getForgotPassword().getTitle()))
            return app.getSettings().getForgotPassword().getTitle();

        return defaultValue;
    }
}
