/*
 * Every public getter follows one pattern: settings() fetches the id-verification block from the
 * application's settings on each call, and valueOr substitutes the caller's default for a text
 * that fails the check. Nothing is cached, so text updated in the settings is returned on the next
 * call. The getters named for the confirm screen delegate to the description and title getters, so
 * one configured text feeds both screens. The class is abstract and extends AnalyticsBase, but
 * every member it adds is static.
 */
package app.forgot;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.util.AnalyticsBase;
import app.util.StringUtils;

/**
 * ID-verification texts from the app settings, with fallback values. Each getter returns the
 * configured text, or defaultValue when the app instance, its settings or the id-verification
 * block is null, or when StringUtils.hasValue rejects the text.
 */
public abstract class LocalizedStrings extends AnalyticsBase {

    /**
     * Returns null when the app instance or its settings are missing; getIdVerification may itself
     * yield null, and every caller treats both cases the same way.
     */
    private static SettingsResponse.IdVerification settings() {
        final CommonApplication app = CommonApplication.getInstance();
        if (app != null && app.getSettings() != null)
            return app.getSettings().getIdVerification();
        return null;
    }

    private static String valueOr(final String value, final String defaultValue) {
        // For example, a configured value of null returns defaultValue, while a configured "Verify
        // your ID" is returned unchanged.
        return StringUtils.hasValue(value) ? value : defaultValue;
    }

    public static String getPageTitle(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        // The null check is needed because settings() returns null when nothing is configured, and
        // valueOr would otherwise be reached through a null block.
        return s != null ? valueOr(s.getTitlePage(), defaultValue) : defaultValue;
    }

    /**
     * Same text as getPageTitle, read by the confirm screen.
     */
    public static String getTitleText(final String defaultValue) {
        // Delegation means a change to the page title's source changes the confirm screen's title
        // too.
        return getPageTitle(defaultValue);
    }

    public static String getHeaderDvs(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        return s != null ? valueOr(s.getHeaderDVS(), defaultValue) : defaultValue;
    }

    public static String getDescDvs(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        return s != null ? valueOr(s.getDescDVS(), defaultValue) : defaultValue;
    }

    public static String getDescDvsLink(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        return s != null ? valueOr(s.getDescDVSLink(), defaultValue) : defaultValue;
    }

    public static String getDescDvsLinkText(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        return s != null ? valueOr(s.getDescDVSLinkText(), defaultValue) : defaultValue;
    }

    /**
     * Same text as getDescDvsLink, read by the confirm screen.
     */
    public static String getDvsLink(final String defaultValue) {
        // Delegates, so both screens show the same link and share one default path.
        return getDescDvsLink(defaultValue);
    }

    /**
     * Same text as getDescDvsLinkText, read by the confirm screen.
     */
    public static String getDvsLinkText(final String defaultValue) {
        return getDescDvsLinkText(defaultValue);
    }

    /**
     * Which ID types are offered, as "1"/"0" flags joined by ':'.
     */
    public static String getRequiresIds(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        // The flags are returned as one unparsed string; splitting on ':' and reading each flag is
        // left to the caller.
        return s != null ? valueOr(s.getRequiresIDs(), defaultValue) : defaultValue;
    }

    /**
     * Button text of page 1 (the ID type selection).
     */
    public static String getContinueLabel(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        // Reads the page-1 call-to-action field of the settings block.
        return s != null ? valueOr(s.getCtaPage1(), defaultValue) : defaultValue;
    }

    public static String getHeaderInput(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        return s != null ? valueOr(s.getHeaderInput(), defaultValue) : defaultValue;
    }

    public static String getDescEnsure(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        // Reads the ensure-details description shown on the input page.
        return s != null ? valueOr(s.getDescEnsureDetails(), defaultValue) : defaultValue;
    }

    public static String getNoMiddleNameDesc(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        // Reads the description shown next to the no-middle-name toggle.
        return s != null ? valueOr(s.getDescNoMiddleNameToggle(), defaultValue) : defaultValue;
    }

    /**
     * Button text of page 2 (the details input).
     */
    public static String getContinueButtonText(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        // Reads the page-2 call-to-action field.
        return s != null ? valueOr(s.getCtaPage2(), defaultValue) : defaultValue;
    }

    public static String getLicenceNumberLabel(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        // The next three getters read the three driver licence example fields: the licence number
        // example, the card number example and the example text.
        return s != null ? valueOr(s.getLabelDriversLicenceNumberExample(), defaultValue) : defaultValue;
    }

    public static String getCardNumberLabel(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        return s != null ? valueOr(s.getLabelDriversCardNumberExample(), defaultValue) : defaultValue;
    }

    public static String getDlLabel(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        return s != null ? valueOr(s.getLabelDriversLicenceExampleText(), defaultValue) : defaultValue;
    }

    public static String getErrorTitle(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        // Reads the title of the error box.
        return s != null ? valueOr(s.getTitleErrorBox(), defaultValue) : defaultValue;
    }

    public static String getHeaderText(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        // This getter and the next two read the header, subheader and description of the
        // confirm-details page.
        return s != null ? valueOr(s.getHeaderConfirmDetails(), defaultValue) : defaultValue;
    }

    public static String getSubHeaderText(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        return s != null ? valueOr(s.getSubHeaderConfirmDetails(), defaultValue) : defaultValue;
    }

    public static String getDescriptionText(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        return s != null ? valueOr(s.getDescConfirmDetails(), defaultValue) : defaultValue;
    }

    public static String getUserAuthoriseText(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        // Reads the user authorisation description shown before confirming.
        return s != null ? valueOr(s.getDescUserAuthorise(), defaultValue) : defaultValue;
    }

    /**
     * Button text of page 3 (the confirmation).
     */
    public static String getActionText(final String defaultValue) {
        final SettingsResponse.IdVerification s = settings();
        // Reads the page-3 call-to-action field.
        return s != null ? valueOr(s.getCtaPage3(), defaultValue) : defaultValue;
    }
}
