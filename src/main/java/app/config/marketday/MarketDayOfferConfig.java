/*
 * Reads market day offer settings from the application singleton and returns each value, or the
 * caller's default when the application, its settings, the offer section or the value itself is
 * missing or fails StringUtils.hasValue. Most resolvers read only the single offer section. The
 * redeemed-this-month and last-month descriptions, the popup description and both promo codes
 * first consult a month-keyed map through findCurrentMarketDayOffer, then the single section, then
 * the default. Two resolvers parse the chosen text as an integer, report parse failures through
 * the inherited tracker hook and substitute a fixed number. Each call rereads the settings, so
 * nothing is cached and no call order is required.
 */
package app.config.marketday;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import java.util.Map;

import app.util.AnalyticsBase;
import app.util.DateUtils;
import app.util.StringUtils;
import app.util.SydneyDateUtils;

/**
 * Resolves market day offer values from the app settings, falling back to the given default.
 */
public abstract class MarketDayOfferConfig extends AnalyticsBase {

    /**
     * Takes the settings text when it has a value, otherwise defaultValue, parses it, and returns
     * true only for exactly 1. For example "1" gives true and "0" or "2" gives false. Text that
     * fails to parse, such as "yes", falls back to 1 and so gives true.
     */
    public static boolean resolveShowBanner(String defaultValue) {
        String value = defaultValue;
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getShowBanner())) {
            value = application.getSettings().getMarketDayOffer().getShowBanner();
        }
        int resolvedValue;
        try {
            // Integer.parseInt also throws NumberFormatException for null, so a null defaultValue
            // with no setting lands in the catch rather than throwing a NullPointerException.
            resolvedValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // The stack trace is printed only when the exception carries a message, but the
            // tracker report below runs on every parse failure.
            if (e.getMessage() != null) {
                e.printStackTrace();
            }
            onSendTrackerException(e);
            // A value that cannot be parsed counts as 1, so a bad setting shows the banner rather
            // than hiding it.
            resolvedValue = 1;
        }
        return resolvedValue == 1;
    }

    /**
     * This is the plain resolver pattern used by most methods here. The && chain short-circuits
     * left to right, so each getter runs only on a non-null parent. Any break in the chain, or a
     * value rejected by StringUtils.hasValue, returns defaultValue untouched, and that default may
     * itself be null.
     */
    public static String resolveDescriptionEligibleAuthenticate(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getDescriptionEligibleAuthenticate())) {
            // The returned text comes from a second call to the same getter, not from the value
            // just tested, so both calls must yield the same text.
            return application.getSettings().getMarketDayOffer().getDescriptionEligibleAuthenticate();
        }
        return defaultValue;
    }

    /**
     * This text is never looked up in the month-keyed map, so only the single offer section can
     * override the default.
     */
    public static String resolveDescriptionEligibleNotRedeemedCurrentMonth(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getDescriptionEligibleNotRedeemedCurrentMonth())) {
            return application.getSettings().getMarketDayOffer().getDescriptionEligibleNotRedeemedCurrentMonth();
        }
        return defaultValue;
    }

    public static String resolveDescriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getDescriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits())) {
            return application.getSettings().getMarketDayOffer().getDescriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits();
        }
        return defaultValue;
    }

    public static String resolveDescriptionEligibleNotRedeemedPromoCode(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getDescriptionEligibleNotRedeemedPromoCode())) {
            return application.getSettings().getMarketDayOffer().getDescriptionEligibleNotRedeemedPromoCode();
        }
        return defaultValue;
    }

    /**
     * Uses a three-tier lookup: the month-keyed entry from findCurrentMarketDayOffer wins, then
     * the single offer section, then defaultValue. Because that lookup can return the map's
     * "default" entry, a value there outranks the single section. For example, if the map holds
     * only "default" with text A and the section holds text B, this returns A.
     */
    public static String resolveDescriptionEligibleRedeemedCurrentMonth(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        // The lookup runs before application is checked. It makes its own null checks and returns
        // null when the application, settings or map is absent, which sends control to the else
        // branch.
        SettingsResponse.MarketDayOffer2 offerItem = findCurrentMarketDayOffer();
        // If the chosen month entry exists but this field has no value, no other map entry is
        // tried; control moves straight to the single offer section.
        if (offerItem != null && StringUtils.hasValue(offerItem.getDescriptionEligibleRedeemedCurrentMonth())) {
            return offerItem.getDescriptionEligibleRedeemedCurrentMonth();
        } else if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getDescriptionEligibleRedeemedCurrentMonth())) {
            return application.getSettings().getMarketDayOffer().getDescriptionEligibleRedeemedCurrentMonth();
        }
        return defaultValue;
    }

    /**
     * Follows the same three-tier order as resolveDescriptionEligibleRedeemedCurrentMonth, applied
     * to the shop variant of the text.
     */
    public static String resolveDescriptionEligibleRedeemedCurrentMonthShop(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        SettingsResponse.MarketDayOffer2 offerItem = findCurrentMarketDayOffer();
        if (offerItem != null && StringUtils.hasValue(offerItem.getDescriptionEligibleRedeemedCurrentMonthShop())) {
            return offerItem.getDescriptionEligibleRedeemedCurrentMonthShop();
        } else if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getDescriptionEligibleRedeemedCurrentMonthShop())) {
            return application.getSettings().getMarketDayOffer().getDescriptionEligibleRedeemedCurrentMonthShop();
        }
        return defaultValue;
    }

    /**
     * Also uses the entry picked for the current month. The map lookup keys only on the present
     * month, so the last-month text comes from this month's entry or from "default".
     */
    public static String resolveDescriptionEligibleRedeemedLastMonthShop(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        SettingsResponse.MarketDayOffer2 offerItem = findCurrentMarketDayOffer();
        if (offerItem != null && StringUtils.hasValue(offerItem.getDescriptionEligibleRedeemedLastMonthShop())) {
            return offerItem.getDescriptionEligibleRedeemedLastMonthShop();
        } else if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getDescriptionEligibleRedeemedLastMonthShop())) {
            return application.getSettings().getMarketDayOffer().getDescriptionEligibleRedeemedLastMonthShop();
        }
        return defaultValue;
    }

    /**
     * Unlike the redeemed-this-month texts above, the saved amount text is read only from the
     * single offer section.
     */
    public static String resolveDescriptionEligibleRedeemedSavedAmount(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getDescriptionEligibleRedeemedSavedAmount())) {
            return application.getSettings().getMarketDayOffer().getDescriptionEligibleRedeemedSavedAmount();
        }
        return defaultValue;
    }

    public static String resolveDescriptionNotEligible(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getDescriptionNotEligible())) {
            return application.getSettings().getMarketDayOffer().getDescriptionNotEligible();
        }
        return defaultValue;
    }

    public static String resolveDescriptionPage(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getDescriptionPage())) {
            return application.getSettings().getMarketDayOffer().getDescriptionPage();
        }
        return defaultValue;
    }

    /**
     * The popup description follows the three-tier order, but the popup title and link, resolved
     * separately below, come only from the single offer section. A month entry can therefore
     * change the popup text while the title and link stay fixed.
     */
    public static String resolveDescriptionPopup(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        SettingsResponse.MarketDayOffer2 offerItem = findCurrentMarketDayOffer();

        if (offerItem != null && StringUtils.hasValue(offerItem.getDescriptionPopup())) {
            return offerItem.getDescriptionPopup();
        } else if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getDescriptionPopup())) {
            return application.getSettings().getMarketDayOffer().getDescriptionPopup();
        }
        return defaultValue;
    }

    public static String resolveDescriptionPopupLink(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getDescriptionPopupLink())) {
            return application.getSettings().getMarketDayOffer().getDescriptionPopupLink();
        }
        return defaultValue;
    }

    public static String resolveDescriptionTermsAndConditions(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getDescriptionTermsAndConditions())) {
            return application.getSettings().getMarketDayOffer().getDescriptionTermsAndConditions();
        }
        return defaultValue;
    }

    public static String resolveDescriptionTermsAndConditionsLink(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getDescriptionTermsAndConditionsLink())) {
            return application.getSettings().getMarketDayOffer().getDescriptionTermsAndConditionsLink();
        }
        return defaultValue;
    }

    public static String resolveErrorMessageEligibleAuthenticate(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getErrorMessageEligibleAuthenticate())) {
            return application.getSettings().getMarketDayOffer().getErrorMessageEligibleAuthenticate();
        }
        return defaultValue;
    }

    public static String resolveLabelEligibleAuthenticate(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getLabelEligibleAuthenticate())) {
            return application.getSettings().getMarketDayOffer().getLabelEligibleAuthenticate();
        }
        return defaultValue;
    }

    public static String resolveLabelEligibleNotRedeemed(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getLabelEligibleNotRedeemed())) {
            return application.getSettings().getMarketDayOffer().getLabelEligibleNotRedeemed();
        }
        return defaultValue;
    }

    public static String resolveLabelEligibleRedeemed(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getLabelEligibleRedeemed())) {
            return application.getSettings().getMarketDayOffer().getLabelEligibleRedeemed();
        }
        return defaultValue;
    }

    /**
     * Customer and staff promo codes both check the month entry first, so each month's entry can
     * carry its own codes. The single section and then defaultValue are the fallbacks.
     */
    public static String resolvePromoCodeCustomer(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        SettingsResponse.MarketDayOffer2 offerItem = findCurrentMarketDayOffer();
        if (offerItem != null && StringUtils.hasValue(offerItem.getPromoCodeCustomer())) {
            return offerItem.getPromoCodeCustomer();
        } else if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getPromoCodeCustomer())) {
            return application.getSettings().getMarketDayOffer().getPromoCodeCustomer();
        }
        return defaultValue;
    }

    public static String resolvePromoCodeStaff(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        SettingsResponse.MarketDayOffer2 offerItem = findCurrentMarketDayOffer();
        if (offerItem != null && StringUtils.hasValue(offerItem.getPromoCodeStaff())) {
            return offerItem.getPromoCodeStaff();
        } else if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getPromoCodeStaff())) {
            return application.getSettings().getMarketDayOffer().getPromoCodeStaff();
        }
        return defaultValue;
    }

    /**
     * Returns the parsed integer as is, with no range check, so negative or very large values pass
     * through; only a parse failure is replaced, by 3. For example "2" gives 2 and "-1" gives -1.
     * "abc", or a null default with no setting, gives 3.
     */
    public static int resolveShowScreenByIndex(String defaultValue) {
        String value = defaultValue;
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getShowScreenByIndex())) {
            value = application.getSettings().getMarketDayOffer().getShowScreenByIndex();
        }
        int resolvedValue;
        try {
            resolvedValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            if (e.getMessage() != null) {
                e.printStackTrace();
            }
            onSendTrackerException(e);
            // The fallback here is 3, not the 1 used by resolveShowBanner, so each numeric setting
            // has its own failure value.
            resolvedValue = 3;
        }
        return resolvedValue;
    }

    public static String resolveTitleBanner(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getTitleBanner())) {
            return application.getSettings().getMarketDayOffer().getTitleBanner();
        }
        return defaultValue;
    }

    public static String resolveTitlePage(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getTitlePage())) {
            return application.getSettings().getMarketDayOffer().getTitlePage();
        }
        return defaultValue;
    }

    public static String resolveTitlePopup(String defaultValue) {
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOffer() != null &&
                StringUtils.hasValue(application.getSettings().getMarketDayOffer().getTitlePopup())) {
            return application.getSettings().getMarketDayOffer().getTitlePopup();
        }
        return defaultValue;
    }

    // Looks up the offer for the current month (several month/year spellings), else the "default" entry.
    private static SettingsResponse.MarketDayOffer2 findCurrentMarketDayOffer() {
        // This stays null when neither a month key nor "default" matches; callers then fall
        // through to the single offer section.
        SettingsResponse.MarketDayOffer2 offerItemAnswer = null;
        CommonApplication application = CommonApplication.getInstance();
        if (application != null &&
                application.getSettings() != null &&
                application.getSettings().getMarketDayOfferV2() != null &&
                application.getSettings().getMarketDayOfferV2().size() >= 1) {
            Map<String, SettingsResponse.MarketDayOffer2> map = application.getSettings().getMarketDayOfferV2();
            // These are four candidate keys for the same month: two come from SydneyDateUtils and
            // two are formatted from the current time by DateUtils.formatTimestampSydney. A key
            // written in either source's spelling can therefore match.
            String monthYearFull = SydneyDateUtils.getMonthYearFull();
            String monthYearAbbrev = SydneyDateUtils.getMonthYearAbbrev();
            // Pattern MMMMyyyy gives the full month name followed directly by the four-digit year,
            // and MMMyyyy gives the abbreviated name. Both formatted texts pass through
            // StringUtils.removeDots before being used as keys.
            String monthYearFullUtils = StringUtils.removeDots(DateUtils.formatTimestampSydney(System.currentTimeMillis(), "MMMMyyyy"));
            String monthYearAbbrevUtils = StringUtils.removeDots(DateUtils.formatTimestampSydney(System.currentTimeMillis(), "MMMyyyy"));
            // Candidates are tried in a fixed order and the first present key wins, even if a
            // later one would also match. Each key is lowercased with the default locale before
            // lookup, so map keys must be lowercase to be found.
            if (StringUtils.hasValue(monthYearFull) && map.containsKey(monthYearFull.toLowerCase())) {
                offerItemAnswer = map.get(monthYearFull.toLowerCase());
            } else if (StringUtils.hasValue(monthYearAbbrev) && map.containsKey(monthYearAbbrev.toLowerCase())) {
                offerItemAnswer = map.get(monthYearAbbrev.toLowerCase());
            } else if (StringUtils.hasValue(monthYearFullUtils) && map.containsKey(monthYearFullUtils.toLowerCase())) {
                offerItemAnswer = map.get(monthYearFullUtils.toLowerCase());
            } else if (StringUtils.hasValue(monthYearAbbrevUtils) && map.containsKey(monthYearAbbrevUtils.toLowerCase())) {
                offerItemAnswer = map.get(monthYearAbbrevUtils.toLowerCase());
            } else if (map.containsKey("default")) {
                offerItemAnswer = map.get("default");
            }
        }
        return offerItemAnswer;
    }
}
