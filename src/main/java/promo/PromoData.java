package promo;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

/**
 * The offers promo that the dashboard and the offers tab show to customers without a rewards
 * number: texts and the menu id its button opens, read from the application's stored settings.
 * Each text is null when the settings have none.
 */
public final class PromoData {

    private PromoData() {
    }

    private static SettingsResponse.Offers offers() {
        CommonApplication application = CommonApplication.getInstance();
        if (application == null) {
            return null;
        }
        SettingsResponse.AppSettings settings = application.getSettings();
        return settings != null ? settings.getOffers() : null;
    }

    /**
     * On when the settings ask for the non-member check with "1".
     */
    public static boolean isEnabled() {
        SettingsResponse.Offers offers = offers();
        return offers != null && "1".equalsIgnoreCase(offers.getShouldCheckNonEDRMemberCondition());
    }

    public static String getTitle() {
        SettingsResponse.Offers offers = offers();
        return offers != null ? offers.getPopupTitleNonEDRMember() : null;
    }

    public static String getMessage() {
        SettingsResponse.Offers offers = offers();
        return offers != null ? offers.getPopupMessageNonEDRMember() : null;
    }

    public static String getButtonText() {
        SettingsResponse.Offers offers = offers();
        return offers != null ? offers.getPopupCTANonEDRMember() : null;
    }

    public static String getMenuId() {
        SettingsResponse.Offers offers = offers();
        return offers != null ? offers.getPopupScreenIDNonEDRMember() : null;
    }
}
