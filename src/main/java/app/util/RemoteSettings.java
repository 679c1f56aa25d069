/*
 * Resolves remotely supplied settings into values the UI can use; each static method reads one
 * field of the SettingsResponse.AppSettings held by CommonApplication. When the application, its
 * settings or the field is missing, or the field fails StringUtils.hasValue, it falls back to the
 * caller's default or to an empty string. The int methods and several boolean ones then parse the
 * chosen text with Integer.parseInt. On NumberFormatException they keep a fixed starting value and
 * report the exception through the inherited onSendTrackerException. Settings are fetched afresh
 * on every call, so results track whatever the application currently holds.
 */
package app.util;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

/**
 * Inherits onSendTrackerException, called on every parse failure below, and mApplication, read by
 * the two support flags.
 */
public abstract class RemoteSettings extends AnalyticsBase {

    /**
     * The remote value wins only when the application instance exists, its settings are loaded and
     * the field passes StringUtils.hasValue. In every other case defaultValue comes back
     * unchanged, so a null default is returned as null.
     */
    public static String getReferRedeemDescriptionTC(String defaultValue) {
        String text = defaultValue;
        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            // The field getter runs twice, once for the check and once for the value, and both
            // calls read the same appSettings object.
            if (appSettings != null && StringUtils.hasValue(appSettings.getReferRedeemDescriptionTC())) {
                text = appSettings.getReferRedeemDescriptionTC();
            }
        }
        return text;
    }

    /**
     * Same fallback chain as getReferRedeemDescriptionTC, applied to the header field; the text is
     * returned verbatim without trimming.
     */
    public static String getReferRedeemHeader(String defaultValue) {
        String text = defaultValue;
        CommonApplication application = CommonApplication.getInstance();
        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getReferRedeemHeader())) {
                text = appSettings.getReferRedeemHeader();
            }
        }
        return text;
    }

    /**
     * Reads its own field; a blank value here does not borrow from getReferRedeemDescriptionTC, it
     * falls straight to defaultValue.
     */
    public static String getReferRedeemSuccessPopupTC(String defaultValue) {
        String text = defaultValue;
        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getReferRedeemSuccessPopupTC())) {
                text = appSettings.getReferRedeemSuccessPopupTC();
            }
        }
        return text;
    }

    /**
     * Title counterpart of getReferRedeemSuccessPopupTC; the two fields are resolved
     * independently.
     */
    public static String getReferRedeemSuccessPopupTitle(String defaultValue) {
        String text = defaultValue;
        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getReferRedeemSuccessPopupTitle())) {
                text = appSettings.getReferRedeemSuccessPopupTitle();
            }
        }
        return text;
    }

    /**
     * Returns the configured share text, or defaultValue when nothing usable is configured.
     */
    public static String getReferShareText(String defaultValue) {
        String text = defaultValue;
        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getReferShareText())) {
                text = appSettings.getReferShareText();
            }
        }
        return text;
    }

    /**
     * Separate field from getReferShareText; neither method falls back to the other.
     */
    public static String getReferShareTextDeepLink(String defaultValue) {
        String text = defaultValue;
        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getReferShareTextDeepLink())) {
                text = appSettings.getReferShareTextDeepLink();
            }
        }
        return text;
    }

    /**
     * Takes no default, so absent settings yield an empty string rather than null.
     */
    public static String getReferTermsUrl() {
        String text = "";
        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getReferTermsUrl())) {
               text = appSettings.getReferTermsUrl();
            }
        }
        return text;
    }

    /**
     * Postpaid message only; the prepaid variant below reads a different field with its own
     * default.
     */
    public static String getReferralSuccessMessagePostpaid(String defaultValue) {
        String text = defaultValue;
        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getReferralSuccessMessagePostpaid())) {
                text = appSettings.getReferralSuccessMessagePostpaid();
            }
        }
        return text;
    }

    /**
     * Mirror of getReferralSuccessMessagePostpaid for the prepaid field.
     */
    public static String getReferralSuccessMessagePrepaid(String defaultValue) {
        String text = defaultValue;
        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getReferralSuccessMessagePrepaid())) {
                text = appSettings.getReferralSuccessMessagePrepaid();
            }
        }
        return text;
    }

    /**
     * Returns the chosen text as an int, starting from 1. For example, setting "0" gives 0, and a
     * blank setting with defaultValue "3" gives 3. A text of "yes" fails parsing, is reported and
     * gives 1. A null defaultValue with no setting also throws NumberFormatException in parseInt
     * and gives 1.
     */
    public static int getShowChangePlanNew2(String defaultValue) {
        int display = 1;
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getShowChangePlanNew2())) {
                text = appSettings.getShowChangePlanNew2();
            }
        }

        // Parsing is strict: surrounding spaces or a decimal such as "1.0" throw, and the catch
        // leaves display at its starting value.
        try {
            display = Integer.parseInt(text);
        } catch (NumberFormatException nfe) {
            // The stack trace is printed only when the exception has a message, but the report
            // below runs either way; onSendTrackerException itself drops message-less exceptions.
            if (nfe.getMessage() != null) {
                nfe.printStackTrace();
            }
            onSendTrackerException(nfe);
        }
        return display;
    }

    /**
     * Same parse as getShowChangePlanNew2, but a parse failure gives 0 instead of 1. Any integer
     * passes through, for example "2" gives 2.
     */
    public static int getShowPromoCode(String defaultValue) {
        int display = 0;
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getShowPromoCode())) {
                text = appSettings.getShowPromoCode();
            }
        }

        try {
            display = Integer.parseInt(text);
        } catch (NumberFormatException nfe) {
            if (nfe.getMessage() != null) {
                nfe.printStackTrace();
            }
            onSendTrackerException(nfe);
        }
        return display;
    }

    /**
     * isPostpaid picks the one field that may override defaultValue, and the other plan's field is
     * never read. Only the integer 1 is true: "1" gives true, while "0" and "2" give false. An
     * unparseable text gives false after the exception is reported.
     */
    public static boolean isShowReferral(String defaultValue, boolean isPostpaid) {
        boolean visibility = false;
        String   text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            // A blank plan-specific field leaves defaultValue in place even when the other plan's
            // field is set.
            if (appSettings != null) {
                if (isPostpaid) {
                    if (StringUtils.hasValue(appSettings.getShowReferralPostpaid())) {
                        text = appSettings.getShowReferralPostpaid();
                    }
                } else {
                    if (StringUtils.hasValue(appSettings.getShowReferralPrepaid())) {
                        text = appSettings.getShowReferralPrepaid();
                    }
                }
            }
        }

        try {
            visibility = (Integer.parseInt(text) == 1);
        } catch (NumberFormatException nfe) {
            if (nfe.getMessage() != null) {
                nfe.printStackTrace();
            }
            onSendTrackerException(nfe);
        }
        return visibility;
    }

    /**
     * Plain lookup with no parsing, so whatever the field holds is returned as is.
     */
    public static String getStandardError(String defaultValue) {
        String error = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getStandardError())) {
                error = appSettings.getStandardError();
            }
        }

        return error;
    }

    /**
     * Returns the raw integer with 0 on a parse failure. Unlike isSupportFAQExternalEnabled, it
     * reads through getInstance rather than mApplication and does not reduce the value to a
     * boolean.
     */
    public static int getSupportExternal(String defaultValue) {
        int display = 0;
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getSupportExternal())) {
                text = appSettings.getSupportExternal();
            }
        }

        try {
            display = Integer.parseInt(text);
        } catch (NumberFormatException nfe) {
            if (nfe.getMessage() != null) {
                nfe.printStackTrace();
            }
            onSendTrackerException(nfe);
        }
        return display;
    }

    /**
     * Auto-recharge text; resolved independently of getVoiceRechargeDescription below.
     */
    public static String getVoiceAutoRechargeDescription(String defaultValue) {
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getVoiceAutoRechargeDescription())) {
                text = appSettings.getVoiceAutoRechargeDescription();
            }
        }

        return text;
    }

    /**
     * Same fallback chain as the other description getters, on the plain recharge field.
     */
    public static String getVoiceRechargeDescription(String defaultValue) {
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getVoiceRechargeDescription())) {
                text = appSettings.getVoiceRechargeDescription();
            }
        }

        return text;
    }

    /**
     * True only when the field equals "Log in" ignoring case: "LOG IN" gives true, while "login"
     * and "Log in " give false. It takes no default, and with nothing configured rootCheck stays
     * "", which never equals "Log in".
     */
    public static boolean isRootCheckLoginEnabled() {
        String rootCheck = "";

        CommonApplication application = CommonApplication.getInstance();
        if (application != null && application.getSettings() != null) {
            if (StringUtils.hasValue(application.getSettings().getRootCheckEnable())) {
                rootCheck = application.getSettings().getRootCheckEnable();
            }
        }
        // The hasValue check is repeated here because rootCheck may still hold its initial value.
        return (StringUtils.hasValue(rootCheck) && rootCheck.equalsIgnoreCase("Log in"));
    }

    /**
     * Uses the inherited mApplication captured at class load instead of calling getInstance, so if
     * that was null this always returns false. No parsing happens; only "1" counts, and "01" or "
     * 1" give false.
     */
    public static boolean isSupportInOptionTabEnabled() {
        String menuBarButton = "0";

        if (mApplication != null) {
            SettingsResponse.AppSettings appSettings = mApplication.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getShowSupportInOptionTab())) {
                menuBarButton = appSettings.getShowSupportInOptionTab();
            }
        }

        return "1".equalsIgnoreCase(menuBarButton);
    }

    /**
     * Same rule as isSupportInOptionTabEnabled applied to the FAQ field. Starting from "0" makes
     * absent settings give false.
     */
    public static boolean isSupportFAQExternalEnabled() {
        String menuBarButton = "0";

        if (mApplication != null) {
            SettingsResponse.AppSettings appSettings = mApplication.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getSupportFAQExternal())) {
                menuBarButton = appSettings.getSupportFAQExternal();
            }
        }

        return "1".equalsIgnoreCase(menuBarButton);
    }

    /**
     * Defaults to enabled: the starting text and the parse fallback are both 1, so missing
     * settings or a value like "yes" give true. Only a parsed integer other than 1, such as "0",
     * turns it off.
     */
    public static boolean isTrackSearchKeywordsEnabled() {
        String text = "1";
        int display = 1;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null && application.getSettings() != null) {
            if (StringUtils.hasValue(application.getSettings().getTrackSearchKeywords())) {
                text = application.getSettings().getTrackSearchKeywords();
            }
        }

        try {
            display = Integer.parseInt(text);
        } catch (NumberFormatException nfe) {
            onSendTrackerException(nfe);
        }

        return (display == 1);
    }

    /**
     * No caller default; returns "" when not configured.
     */
    public static String getArAlert() {
        String text = "";
        CommonApplication application = CommonApplication.getInstance();
        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getArAlert())) {
                text = appSettings.getArAlert();
            }
        }
        return text;
    }

    /**
     * Returns the raw text without parsing it as a number, and "" when absent.
     */
    public static String getArAlertDays() {
        String text = "";
        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getArAlertDays())) {
                text = appSettings.getArAlertDays();
            }
        }
        return text;
    }

    /**
     * Integer flag with 0 on a parse failure. For example, "1" gives 1, while an empty
     * defaultValue with no setting throws in parseInt, is reported and gives 0.
     */
    public static int getAlwaysShowAlert(String defaultValue) {
        int alwaysShowAlert = 0;
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getAlwaysShowAlert())) {
                text = appSettings.getAlwaysShowAlert();
            }
        }

        try {
            alwaysShowAlert = Integer.parseInt(text);
        } catch (NumberFormatException nfe) {
            if (nfe.getMessage() != null) {
                nfe.printStackTrace();
            }
            onSendTrackerException(nfe);
        }
        return alwaysShowAlert;
    }

    /**
     * Returns the configured plan-change description, or defaultValue when none is usable.
     */
    public static String getChangePlanDescriptionNew(String defaultValue) {
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getChangePlanDescriptionNew())) {
                text = appSettings.getChangePlanDescriptionNew();
            }
        }
        return text;
    }

    /**
     * Same fallback chain as getChangePlanDescriptionNew, on its own field.
     */
    public static String getChangePlanNoContractMsg(String defaultValue) {
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getChangePlanNoContractMsg())) {
                text = appSettings.getChangePlanNoContractMsg();
            }
        }
        return text;
    }

    /**
     * Resolved independently of getChangePlanPopUpDesc2; a blank value here does not consult that
     * field.
     */
    public static String getChangePlanPopUpDesc(String defaultValue) {
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getChangePlanPopUpDesc())) {
                text = appSettings.getChangePlanPopUpDesc();
            }
        }
        return text;
    }

    /**
     * Reads a separate field from getChangePlanPopUpDesc, with its own default.
     */
    public static String getChangePlanPopUpDesc2(String defaultValue) {
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getChangePlanPopUpDesc2())) {
                text = appSettings.getChangePlanPopUpDesc2();
            }
        }
        return text;
    }

    /**
     * Returns true when parsing fails, since display starts at 1; any parsed integer other than 1
     * gives false. For example, a defaultValue of "1" with no setting gives true, and setting "0"
     * gives false.
     */
    public static boolean isCheckMarketingBeforeReferral(String defaultValue) {
        int display = 1;
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue (appSettings.getCheckMarketingBeforeReferral())) {
                text = appSettings.getCheckMarketingBeforeReferral();
            }
        }
        try {
            display = Integer.parseInt(text);
        } catch (NumberFormatException nfe) {
            if (nfe.getMessage() != null) {
                nfe.printStackTrace();
            }
            onSendTrackerException(nfe);
        }
        return (display == 1);
    }

    /**
     * Returns the raw int with 1 on a parse failure, so a malformed value behaves like "1".
     */
    public static int getDisablePortDoB(String defaultValue) {
        int display = 1;
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getDisablePortDoB())) {
                text = appSettings.getDisablePortDoB();
            }
        }

        try {
            display = Integer.parseInt(text);
        } catch (NumberFormatException nfe) {
            if (nfe.getMessage() != null) {
                nfe.printStackTrace();
            }
            onSendTrackerException(nfe);
        }
        return display;
    }

    public static String getDiscountDescription(String defaultValue) {
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getDiscountDescription())) {
                text = appSettings.getDiscountDescription();
            }
        }
        return text;
    }

    /**
     * Same shape as getDisablePortDoB: raw int, with 1 after a reported parse failure.
     */
    public static int getEnableResetSim(String defaultValue) {
        int enableResetSim = 1;
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getEnableResetSim())) {
                text = appSettings.getEnableResetSim();
            }
        }

        try {
            enableResetSim = Integer.parseInt(text);
        } catch (NumberFormatException nfe) {
            if (nfe.getMessage() != null) {
                nfe.printStackTrace();
            }
            onSendTrackerException(nfe);
        }
        return enableResetSim;
    }

    /**
     * Returned as text; nothing here interprets the filter.
     */
    public static String getErrorFilter(String defaultValue) {
        String errorFilter = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getErrorFilter())) {
                errorFilter = appSettings.getErrorFilter();
            }
        }

        return errorFilter;
    }

    /**
     * A configured ExpiryTimeWithZone setting replaces expiryTime entirely. The chosen string is
     * then split on single spaces, and only a two-part result has its second part replaced by a
     * timezone abbreviation. One-part or three-part strings are returned unchanged.
     */
    public static String getExpiryTimeWithZone(String expiryTime) {
        String str = expiryTime;
        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getExpiryTimeWithZone())) {
                str = appSettings.getExpiryTimeWithZone();
            }
        }

        // A null str makes split throw NullPointerException, so a null expiryTime only works when
        // the setting is present.
        String[] x = str.split(" ");
        if (x.length == 2) {
            // The value from SydneyDateUtils.getDst() is preferred; the device abbreviation from
            // DateUtils is used only when that value fails hasValue.
            String timezone = SydneyDateUtils.getDst();
            String defTimezone = DateUtils.getTimeZoneAbbreviation();
            if (!StringUtils.hasValue(timezone)) {
                timezone = defTimezone;
                if (StringUtils.hasValue(defTimezone)) {
                    // Offset-style device zones are mapped to Australian Eastern abbreviations:
                    // GMT+10:00 becomes AEST and GMT+11:00 becomes AEDT. Any other device value is
                    // used as is, including one that fails hasValue, which string concatenation
                    // turns into "null" when it is null.
                    if (defTimezone.contains("GMT+10:00")) {
                        timezone = "AEST";
                    } else if (defTimezone.contains("GMT+11:00")) {
                        timezone = "AEDT";
                    }
                }
            }

            // Only the first token is kept. For example, "10:00 XYZ" with timezone "AEDT" gives
            // "10:00 AEDT".
            str = x[0] + " " + timezone;
        }
        return str;
    }

    /**
     * Returns the configured opt-in message, or defaultValue when none is usable.
     */
    public static String getMarketingOptInMessage(String defaultValue) {
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getMarketingOptInMessage())) {
                text = appSettings.getMarketingOptInMessage();
            }
        }
        return text;
    }

    /**
     * Negative-answer text, resolved independently of the positive and base messages.
     */
    public static String getMarketingOptInMessageNegative(String defaultValue) {
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getMarketingOptInMessageNegative())) {
                text = appSettings.getMarketingOptInMessageNegative();
            }
        }
        return text;
    }

    /**
     * Positive-answer counterpart of getMarketingOptInMessageNegative.
     */
    public static String getMarketingOptInMessagePositive(String defaultValue) {
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getMarketingOptInMessagePositive())) {
                text = appSettings.getMarketingOptInMessagePositive();
            }
        }
        return text;
    }

    /**
     * Treats the field as a 0/1 flag rather than a colour. Only a parsed 1 is true, and a value
     * such as "#FFFFFF" fails parsing, is reported and gives false.
     */
    public static boolean isMenuBGColorEnabled(String defaultValue) {
        int display = 0;
        String text = defaultValue;

        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getMenuBGColor())) {
                text = appSettings.getMenuBGColor();
            }
        }

        try {
            display = Integer.parseInt(text);
        } catch (NumberFormatException nfe) {
            if (nfe.getMessage() != null) {
                nfe.printStackTrace();
            }
            onSendTrackerException(nfe);
        }
        return (display == 1);
    }

    /**
     * Returns the field as raw text; unlike the flag methods, it does not parse or compare it.
     */
    public static String getNoMenu(String defaultValue) {
        String noMenu = defaultValue;
        CommonApplication application = CommonApplication.getInstance();

        if (application != null && application.getSettings() != null) {
            if (StringUtils.hasValue(application.getSettings().getNoMenu())) {
                noMenu = application.getSettings().getNoMenu();
            }
        }
        return noMenu;
    }

    /**
     * No default; returns "" when not configured, matching getArAlert.
     */
    public static String getOutageAlert() {
        String text = "";
        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getOutageAlert())) {
                text = appSettings.getOutageAlert();
            }
        }
        return text;
    }

    /**
     * Unlike getOutageAlert, this accepts a caller default, returned when no usable URL is
     * configured.
     */
    public static String getOutageAlertServiceURL(String defaultValue) {
        String text = defaultValue;
        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getOutageAlertServiceURL())) {
                text = appSettings.getOutageAlertServiceURL();
            }
        }
        return text;
    }

    /**
     * Returns the configured popup description, or defaultValue when none is usable.
     */
    public static String getReferPopupDescription(String defaultValue) {
        String text = defaultValue;
        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getReferPopupDescription())) {
                text = appSettings.getReferPopupDescription();
            }
        }
        return text;
    }

    /**
     * Base redeem description; resolved independently of the TC variant at the top of the class.
     */
    public static String getReferRedeemDescription(String defaultValue) {
        String text = defaultValue;
        CommonApplication application = CommonApplication.getInstance();

        if (application != null) {
            SettingsResponse.AppSettings appSettings = application.getSettings();
            if (appSettings != null && StringUtils.hasValue(appSettings.getReferRedeemDescription())) {
                text = appSettings.getReferRedeemDescription();
            }
        }
        return text;
    }
}
