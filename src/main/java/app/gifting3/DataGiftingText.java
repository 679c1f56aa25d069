/*
 * Supplies the text and flags for the data gifting screens. Each value comes from the data gifting
 * section of the settings held by CommonApplication when that section has it, and from the
 * caller's argument otherwise. Every method walks the same chain (application instance, settings,
 * data gifting section, field) and checks each link for null before reading the next, so a missing
 * section yields the fallback rather than a NullPointerException. Nothing is cached: each call
 * starts again from CommonApplication.getInstance(), so results follow whatever settings the
 * instance holds at that moment.
 */
package app.gifting3;

import com.torvetor.connect.common.views.CommonApplication;

import java.util.Arrays;
import java.util.List;

import app.util.AnalyticsBase;
import app.util.StringUtils;

/**
 * Extends AnalyticsBase so that getAlwaysShowMenu can call the inherited onSendTrackerException
 * from a static context.
 */
public abstract class DataGiftingText extends AnalyticsBase {

    /**
     * Returns the configured description when StringUtils.hasValue accepts it, otherwise text
     * unchanged, so a null argument comes back as null when nothing usable is configured.
     */
    public static String onGetDescription(String text) {
        CommonApplication app = CommonApplication.getInstance();

        // The && tests short-circuit left to right, so each getter runs only after the link before
        // it has been found non-null; moving the hasValue test earlier would throw a
        // NullPointerException whenever settings or the data gifting section are null.
        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getDescription())) {
            text = app.getSettings().getDataGifting().getDescription();
        }

        return text;
    }

    /**
     * Same resolution as onGetDescription, applied to the title; title and description are
     * resolved independently, so one may come from settings while the other is the caller's
     * default.
     */
    public static String onGetTitle(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getTitle())) {
            text = app.getSettings().getDataGifting().getTitle();
        }

        return text;
    }

    public static String getAmountPromptV2(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getAmountPromptV2())) {
            text = app.getSettings().getDataGifting().getAmountPromptV2();
        }

        return text;
    }

    /**
     * The multiple and single V2 prompts read separate settings fields, so a configured multiple
     * prompt does not stand in for a missing single one; each falls back to its own argument.
     */
    public static String getMsnPromptMultipleAcV2(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getMsnPromptMultipleAcV2())) {
            text = app.getSettings().getDataGifting().getMsnPromptMultipleAcV2();
        }

        return text;
    }

    public static String getMsnPromptSingleAcV2(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getMsnPromptSingleAcV2())) {
            text = app.getSettings().getDataGifting().getMsnPromptSingleAcV2();
        }

        return text;
    }

    /**
     * The label lookups from here to getMaxAmountLabel follow one rule: the configured value if
     * StringUtils.hasValue accepts it, else the caller's text.
     */
    public static String getDataAmountLabel(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getDataAmountLabel())) {
            text = app.getSettings().getDataGifting().getDataAmountLabel();
        }

        return text;
    }

    public static String getRemainingAmountLabel(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getRemainingAmountLabel())) {
            text = app.getSettings().getDataGifting().getRemainingAmountLabel();
        }

        return text;
    }

    public static String getMobileNumberLabel(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getMobileNumberLabel())) {
            text = app.getSettings().getDataGifting().getMobileNumberLabel();
        }

        return text;
    }

    public static String getCheckBoxText(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getCheckBoxText())) {
            text = app.getSettings().getDataGifting().getCheckBoxText();
        }

        return text;
    }

    public static String getMaxAmountLabel(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getMaxAmountLabel())) {
            text = app.getSettings().getDataGifting().getMaxAmountLabel();
        }

        return text;
    }

    /**
     * Resolves the setting as a string, then parses it, with the configured value winning over
     * text. Example: settings hold "0" gives 0; settings absent and text "2" gives 2; settings
     * hold "yes" fails to parse, the exception is reported and 1 is returned rather than text.
     */
    public static int getAlwaysShowMenu(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getAlwaysShowMenu())) {
            text = app.getSettings().getDataGifting().getAlwaysShowMenu();
        }

        // 1 is the result whenever parsing fails, which includes a null text with nothing
        // configured, since Integer.parseInt(null) throws NumberFormatException.
        int retInt = 1;

        try {
            retInt = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // The exception is reported here and not rethrown, so control reaches the return with
            // the default 1.
            onSendTrackerException(e);
        }

        return retInt;
    }

    /**
     * Returns the configured account list when it holds at least one entry; a null or empty
     * configured list counts as absent and the caller's array is used instead.
     */
    public static List getAllowForAccounts(String[] text) {
        CommonApplication app = CommonApplication.getInstance();

        List list;

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && app.getSettings().getDataGifting().getAllowForAccounts() != null
                && app.getSettings().getDataGifting().getAllowForAccounts().size() >= 1) {
            list = app.getSettings().getDataGifting().getAllowForAccounts();
        } else {
            // Arrays.asList wraps text as a fixed-size list backed by the array, so add or remove
            // on the result throws UnsupportedOperationException, and a null text array makes
            // Arrays.asList throw NullPointerException.
            list = Arrays.asList(text);
        }

        return list;
    }

    /**
     * The remaining and max account ids for prepaid and postpaid are four separate settings fields
     * with separate fallbacks; none is derived from another.
     */
    public static String getRemainingDataAccountIdPrepaid(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getRemainingDataAccountIdPrepaid())) {
            text = app.getSettings().getDataGifting().getRemainingDataAccountIdPrepaid();
        }

        return text;
    }

    public static String getMaxDataAccountIdPrepaid(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getMaxDataAccountIdPrepaid())) {
            text = app.getSettings().getDataGifting().getMaxDataAccountIdPrepaid();
        }

        return text;
    }

    public static String getRemainingDataAccountIdPostpaid(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getRemainingDataAccountIdPostpaid())) {
            text = app.getSettings().getDataGifting().getRemainingDataAccountIdPostpaid();
        }

        return text;
    }

    public static String getMaxDataAccountIdPostpaid(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getMaxDataAccountIdPostpaid())) {
            text = app.getSettings().getDataGifting().getMaxDataAccountIdPostpaid();
        }

        return text;
    }

    /**
     * Returns the configured confirmation popup text or the caller's text; the popup lookups below
     * each test only their own field, so any mix of configured and default texts can occur.
     */
    public static String getPopupConfirmation(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getPopupConfirmation())) {
            text = app.getSettings().getDataGifting().getPopupConfirmation();
        }

        return text;
    }

    public static String getIneligible(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getIneligible())) {
            text = app.getSettings().getDataGifting().getIneligible();
        }

        return text;
    }

    /**
     * Unlike the lookups above, this takes no fallback and starts from the empty string, so an
     * absent banner or title yields ""; the chain adds getDashboardBanner() as a further link
     * checked for null before its title is read.
     */
    public static String getDashboardBannerTitle() {
        CommonApplication app = CommonApplication.getInstance();
        String text = "";

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && app.getSettings().getDataGifting().getDashboardBanner() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getDashboardBanner().getTitle())) {
            text = app.getSettings().getDataGifting().getDashboardBanner().getTitle();
        }

        return text;
    }

    /**
     * Button text is resolved separately from the banner title, so one can be "" while the other
     * is configured.
     */
    public static String getDashboardBannerButtonText() {
        CommonApplication app = CommonApplication.getInstance();
        String text = "";

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && app.getSettings().getDataGifting().getDashboardBanner() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getDashboardBanner().getButtonText())) {
            text = app.getSettings().getDataGifting().getDashboardBanner().getButtonText();
        }

        return text;
    }

    public static String getPopupNoContactsFound(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getPopupNoContactsFound())) {
            text = app.getSettings().getDataGifting().getPopupNoContactsFound();
        }

        return text;
    }

    /**
     * The 1GB in the name belongs to the settings field only: no data amount is compared here, and
     * the configured message or text is returned as is.
     */
    public static String getPopupMainDataLessThan1GB(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getPopupMainDataLessThan1GB())) {
            text = app.getSettings().getDataGifting().getPopupMainDataLessThan1GB();
        }

        return text;
    }

    public static String getPopupRemainingDataEmpty(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getPopupRemainingDataEmpty())) {
            text = app.getSettings().getDataGifting().getPopupRemainingDataEmpty();
        }

        return text;
    }

    /**
     * Returns the configured text for a denied contacts read permission, else text; nothing here
     * checks or requests the permission.
     */
    public static String getPopupPermissionDeniedReadContacts(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getPopupPermissionDeniedReadContacts())) {
            text = app.getSettings().getDataGifting().getPopupPermissionDeniedReadContacts();
        }

        return text;
    }

    /**
     * Resolves the final success popup text, with text returned unchanged, possibly null, when the
     * section or field is missing.
     */
    public static String getPopupFinalSuccess(String text) {
        CommonApplication app = CommonApplication.getInstance();

        if (app != null && app.getSettings() != null
                && app.getSettings().getDataGifting() != null
                && StringUtils.hasValue(app.getSettings().getDataGifting().getPopupFinalSuccess())) {
            text = app.getSettings().getDataGifting().getPopupFinalSuccess();
        }

        return text;
    }
}
