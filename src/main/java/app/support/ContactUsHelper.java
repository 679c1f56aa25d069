/*
 * Reads the contact-us block of the settings held by the CommonApplication singleton and gives
 * callers plain values. Each method walks the chain application, settings, contact-us and then the
 * wanted field, and returns the caller's fallback (or a fixed default) as soon as a link is null
 * or a string fails StringUtils.hasValue. getContactUsActions is the base for the description,
 * providers and title lookups, which all read the third action in the list. Nothing is cached, so
 * each call reflects the settings at that moment.
 */
package app.support;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import java.util.List;

import app.util.StringUtils;
import app.util.AnalyticsBase;

public abstract class ContactUsHelper extends AnalyticsBase {

    /**
     * Returns the settings' own list only when it has at least one entry; an empty or absent list
     * gives null, so callers test for null rather than size.
     */
    public static List getContactUsActions() {
        final CommonApplication application = CommonApplication.getInstance();

        if (application != null && application.getSettings() != null && application.getSettings().getContactUs() != null && application.getSettings().getContactUs().getActions() != null && application.getSettings().getContactUs().getActions().size() >= 1) {
            return application.getSettings().getContactUs().getActions();
        } else {
            return null;
        }
    }

    public static String getContactUsDescription(String fallback) {
        String value = fallback;

        // Index 2 needs at least three actions, so with two the fallback comes back. Each call to
        // getContactUsActions reads the settings again.
        if (getContactUsActions() != null && getContactUsActions().size() > 2 && getContactUsActions().get(2) != null && StringUtils.hasValue(((SettingsResponse.ContactUs.ContactUsAction) getContactUsActions().get(2)).getDescription())) {
            value = ((SettingsResponse.ContactUs.ContactUsAction) getContactUsActions().get(2)).getDescription();
        }

        return value;
    }

    /**
     * Unlike the title and description lookups, this takes no fallback and yields an empty string
     * when the third action has no providers.
     */
    public static String getContactUsProviders() {
        String value = "";

        if (getContactUsActions() != null && getContactUsActions().size() > 2 && getContactUsActions().get(2) != null && StringUtils.hasValue(((SettingsResponse.ContactUs.ContactUsAction) getContactUsActions().get(2)).getProviders())) {
            value = ((SettingsResponse.ContactUs.ContactUsAction) getContactUsActions().get(2)).getProviders();
        }

        return value;
    }

    public static String getContactUsTitle(String fallback) {
        String value = fallback;

        if (getContactUsActions() != null && getContactUsActions().size() > 2 && getContactUsActions().get(2) != null && StringUtils.hasValue(((SettingsResponse.ContactUs.ContactUsAction) getContactUsActions().get(2)).getTitle())) {
            value = ((SettingsResponse.ContactUs.ContactUsAction) getContactUsActions().get(2)).getTitle();
        }

        return value;
    }

    /**
     * Reads the flag of the contact-us block itself, not of any action.
     */
    public static boolean isContactUsShown() {
        final CommonApplication application = CommonApplication.getInstance();

        // Shown unless the settings provide another value
        String value = "1";

        if (application != null && application.getSettings() != null && application.getSettings().getContactUs() != null && StringUtils.hasValue(application.getSettings().getContactUs().getShowContactUs())) {
            value = application.getSettings().getContactUs().getShowContactUs();
        }
        // Only "1" counts as shown; a configured "0" or "true" hides the section, while absent
        // settings keep the default "1" and show it.
        return StringUtils.hasValue(value) && "1".equalsIgnoreCase(value);
    }

    /**
     * Title of the whole contact-us block, as opposed to getContactUsTitle, which reads the third
     * action.
     */
    public static String onGetTitle(String fallback) {
        final CommonApplication application = CommonApplication.getInstance();

        String value = fallback;

        if (application != null && application.getSettings() != null && application.getSettings().getContactUs() != null && StringUtils.hasValue(application.getSettings().getContactUs().getTitle())) {
            value = application.getSettings().getContactUs().getTitle();
        }

        return value;
    }
}
