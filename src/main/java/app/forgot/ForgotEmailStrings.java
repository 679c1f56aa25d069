/*
 * Supplies the texts for the forgot-email screens, each read from the forgot-email section of the
 * application settings held by the CommonApplication singleton. Every String getter walks the same
 * null-guarded chain: instance, then settings, then the forgot-email section, then one field. It
 * returns the caller's defaultValue when any link is missing or the field fails
 * StringUtils.hasValue. Nothing is cached, so each call sees the settings as they are at that
 * moment. isForgotEmailShown is the one non-text member and turns a string flag into a boolean.
 */
package app.forgot;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.StringUtils;
import app.util.AnalyticsBase;

/**
 * Forgot-email texts from the app settings, with fallback values
 */
public abstract class ForgotEmailStrings extends AnalyticsBase {

    /**
     * Returns the configured descDob text, or defaultValue when there is no application instance,
     * settings, forgot-email section or usable value. defaultValue is passed through unchanged, so
     * a null default yields null.
     */
    public static String getDescDob(final String defaultValue) {
        // The instance is fetched once per call, but getSettings and getForgotEmail are called
        // again at each step below rather than held in locals.
        final CommonApplication app = CommonApplication.getInstance();
        // The && order matters: each link is checked before the next getter is called on it, so a
        // missing settings object or section falls to the default instead of throwing.
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotEmail() != null &&
                StringUtils.hasValue(app.getSettings().getForgotEmail().getDescDob()))
            return app.getSettings().getForgotEmail().getDescDob();

        return defaultValue;
    }

    /**
     * Same fallback rule as getDescDob, applied to descDobFooterAndroid.
     */
    public static String getDescDobFooterAndroid(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotEmail() != null &&
                StringUtils.hasValue(app.getSettings().getForgotEmail().getDescDobFooterAndroid()))
            return app.getSettings().getForgotEmail().getDescDobFooterAndroid();

        return defaultValue;
    }

    /**
     * Same rule as getDescDob, for descHomeAddress: any null link, or a value failing hasValue,
     * returns defaultValue.
     */
    public static String getDescHomeAddress(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotEmail() != null &&
                StringUtils.hasValue(app.getSettings().getForgotEmail().getDescHomeAddress()))
            return app.getSettings().getForgotEmail().getDescHomeAddress();

        return defaultValue;
    }

    /**
     * Same fallback rule, read from descInputPage1.
     */
    public static String getDescInputPage1(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotEmail() != null &&
                StringUtils.hasValue(app.getSettings().getForgotEmail().getDescInputPage1()))
            return app.getSettings().getForgotEmail().getDescInputPage1();

        return defaultValue;
    }

    /**
     * Same fallback rule, read from descInputPage3.
     */
    public static String getDescInputPage3(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotEmail() != null &&
                StringUtils.hasValue(app.getSettings().getForgotEmail().getDescInputPage3()))
            return app.getSettings().getForgotEmail().getDescInputPage3();

        return defaultValue;
    }

    /**
     * Same fallback rule, read from infoInputPage1.
     */
    public static String getInfoInputPage1(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotEmail() != null &&
                StringUtils.hasValue(app.getSettings().getForgotEmail().getInfoInputPage1()))
            return app.getSettings().getForgotEmail().getInfoInputPage1();

        return defaultValue;
    }

    /**
     * Same fallback rule, for popupConfirmMessage.
     */
    public static String getPopupConfirmMessage(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotEmail() != null &&
                StringUtils.hasValue(app.getSettings().getForgotEmail().getPopupConfirmMessage()))
            return app.getSettings().getForgotEmail().getPopupConfirmMessage();

        return defaultValue;
    }

    /**
     * Reports whether the forgot-email option is enabled. It is true only when the configured
     * showForgotEmail value equals "1", and false in every other case, including a null app,
     * settings or section.
     */
    public static boolean isForgotEmailShown() {
        final CommonApplication app = CommonApplication.getInstance();
        // Starts as "0" so that any missing link in the chain leaves the flag off.
        String showForgotEmail = "0";
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotEmail() != null &&
                StringUtils.hasValue(app.getSettings().getForgotEmail().getShowForgotEmail()))
            showForgotEmail = app.getSettings().getForgotEmail().getShowForgotEmail();

        // Only the exact string "1" passes. For example, "1" gives true, while "0", "true", "yes"
        // or " 1" with a leading space give false, since no trimming or other parsing is done.
        if (StringUtils.hasValue(showForgotEmail) && "1".equalsIgnoreCase(showForgotEmail))
            return true;

        return false;
    }

    /**
     * Same fallback rule, for support; getSupportText below reads the separate supportText field,
     * so each falls back on its own.
     */
    public static String getSupport(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotEmail() != null &&
                StringUtils.hasValue(app.getSettings().getForgotEmail().getSupport()))
            return app.getSettings().getForgotEmail().getSupport();

        return defaultValue;
    }

    public static String getSupportText(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotEmail() != null &&
                StringUtils.hasValue(app.getSettings().getForgotEmail().getSupportText()))
            return app.getSettings().getForgotEmail().getSupportText();

        return defaultValue;
    }

    /**
     * Returns the forgot-email title, or defaultValue under the same fallback rule; despite the on
     * prefix it is a plain getter with no side effects.
     */
    public static String onGetTitle(final String defaultValue) {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null &&
                app.getSettings() != null &&
                app.getSettings().getForgotEmail() != null &&
                StringUtils.hasValue(app.getSettings().getForgotEmail().getTitle()))
            return app.getSettings().getForgotEmail().getTitle();

        return defaultValue;
    }
}
