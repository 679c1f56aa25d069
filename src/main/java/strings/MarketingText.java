package strings;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.util.StringUtils;

/**
 * Marketing-preference texts: the configured text when present and accepted by
 * StringUtils.hasValue, else textDefault.
 */
public abstract class MarketingText {

    public static String getHeader(String textDefault) {
        SettingsResponse.MarketingPreference texts = texts();
        return texts != null && StringUtils.hasValue(texts.getHeader()) ? texts.getHeader() : textDefault;
    }

    public static String onGetDescription(String textDefault) {
        SettingsResponse.MarketingPreference texts = texts();
        return texts != null && StringUtils.hasValue(texts.getDescription()) ? texts.getDescription() : textDefault;
    }

    public static String getDescriptionLink(String textDefault) {
        SettingsResponse.MarketingPreference texts = texts();
        return texts != null && StringUtils.hasValue(texts.getDescriptionLink()) ? texts.getDescriptionLink() : textDefault;
    }

    public static String getDescriptionLinkText(String textDefault) {
        SettingsResponse.MarketingPreference texts = texts();
        return texts != null && StringUtils.hasValue(texts.getDescriptionLinkText()) ? texts.getDescriptionLinkText() : textDefault;
    }

    private static SettingsResponse.MarketingPreference texts() {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null) {
            return commonApplication.getSettings().getMarketingPreference();
        }
        return null;
    }
}
