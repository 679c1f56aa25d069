/*
 * Reads the support and financial call-to-action settings from CommonApplication's settings. The
 * text and URL fall back to the caller's default whenever the application, the settings, the
 * section or the value is missing or empty. isShowCta turns the call to action on only when the
 * showCTA value is "1".
 */
package app.util;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

public abstract class SupportFinancialUtils {

    public static String getSupportCtaText(String defaultValue) {
        String ctaText = defaultValue;
        CommonApplication app = CommonApplication.getInstance();
        if(app != null && app.getSettings() != null && app.getSettings().getSupportFinancial()!=null) {
            SettingsResponse.SupportFinancial supportFinancial = app.getSettings().getSupportFinancial();
            // A value that StringUtils.hasValue rejects leaves defaultValue in place.
            if(StringUtils.hasValue(supportFinancial.getCtaText()))
                ctaText = supportFinancial.getCtaText();
        }
        return ctaText;
    }

    public static String getSupportCtaUrl(String defaultValue) {
        String ctaUrl = defaultValue;
        CommonApplication app = CommonApplication.getInstance();
        if(app != null && app.getSettings() != null && app.getSettings().getSupportFinancial() != null) {
            SettingsResponse.SupportFinancial supportFinancial = app.getSettings().getSupportFinancial();
            if(supportFinancial != null && StringUtils.hasValue(supportFinancial.getCtaURL()))
                ctaUrl = supportFinancial.getCtaURL();
        }
        return ctaUrl;
    }

    // Check if the support and financial is enabled
    public static boolean isShowCta() {
        CommonApplication app = CommonApplication.getInstance();
        // The default of "0" makes a missing application, settings object or section read as
        // disabled.
        String showCTA = "0";
        if(app != null) {
            SettingsResponse.AppSettings appSettings = app.getSettings();
            if (appSettings != null) {
                SettingsResponse.SupportFinancial supportFinancial = appSettings.getSupportFinancial();
                if (supportFinancial != null && StringUtils.hasValue(supportFinancial.getShowCTA())) {
                    showCTA = supportFinancial.getShowCTA();
                }
            }
        }
        // Any value other than "1" also reads as disabled.
        return StringUtils.hasValue(showCTA) && "1".equalsIgnoreCase(showCTA);
    }
}
