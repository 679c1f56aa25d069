/*
 * Reads auto-recharge texts, a terms URL and a highlight colour from the settings held by the
 * CommonApplication singleton. Each getter walks from the application to the settings and then,
 * except for the terms URL, to the auto-recharge block. It falls back when any of these is null or
 * when the value fails StringUtils.hasValue. Getters that take defaultVal return it as the
 * fallback, and the highlight and colour getters fall back to an empty string. After the check,
 * the value is read again through the same chain of getters.
 */
package app.recharge;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.StringUtils;

public abstract class AutoRechargeText {
    /**
     * Needs only the settings and not the auto-recharge block, so a configured URL is still
     * returned when that block is absent.
     */
    public static String getAutoRechargeTnCUrl(String defaultVal) {
        String url = defaultVal;
        CommonApplication commonApplicationInstance = CommonApplication.getInstance();
        if (commonApplicationInstance != null && commonApplicationInstance.getSettings() != null) {
            if (StringUtils.hasValue(commonApplicationInstance.getSettings().getAutoRechargeTnCURL()))
                url = commonApplicationInstance.getSettings().getAutoRechargeTnCURL();
        }
        return url;
    }

    /**
     * Example: with no auto-recharge block in the settings, this returns defaultVal unchanged.
     */
    public static String getAutoRechargeListHeaderChange(String defaultVal) {
        String text = defaultVal;
        CommonApplication commonApplicationInstance = CommonApplication.getInstance();
        if (commonApplicationInstance != null && commonApplicationInstance.getSettings() != null && commonApplicationInstance.getSettings().getAutoRecharge() != null) {
            if (StringUtils.hasValue(commonApplicationInstance.getSettings().getAutoRecharge().getListHeaderChange()))
                text = commonApplicationInstance.getSettings().getAutoRecharge().getListHeaderChange();
        }
        return text;
    }

    /**
     * Takes no default, so an empty result means no highlight text is configured.
     */
    public static String getAutoRechargeListHeaderChangeHighlight() {
        String text = "";
        CommonApplication commonApplicationInstance = CommonApplication.getInstance();
        if (commonApplicationInstance != null && commonApplicationInstance.getSettings() != null && commonApplicationInstance.getSettings().getAutoRecharge() != null) {
            if (StringUtils.hasValue(commonApplicationInstance.getSettings().getAutoRecharge().getListHeaderChangeHighlight()))
                text = commonApplicationInstance.getSettings().getAutoRecharge().getListHeaderChangeHighlight();
        }
        return text;
    }

    /**
     * Returns defaultVal as given when the configured value is missing, including when defaultVal
     * itself is null.
     */
    public static String getAutoRechargeListHeaderExisting(String defaultVal) {
        String text = defaultVal;
        CommonApplication commonApplicationInstance = CommonApplication.getInstance();
        if (commonApplicationInstance != null && commonApplicationInstance.getSettings() != null && commonApplicationInstance.getSettings().getAutoRecharge() != null) {
            if (StringUtils.hasValue(commonApplicationInstance.getSettings().getAutoRecharge().getListHeaderExisting()))
                text = commonApplicationInstance.getSettings().getAutoRecharge().getListHeaderExisting();
        }
        return text;
    }

    /**
     * Same fallback as the other list headers: defaultVal unless a configured value passes
     * hasValue.
     */
    public static String getAutoRechargeListHeaderSelect(String defaultVal) {
        String text = defaultVal;
        CommonApplication commonApplicationInstance = CommonApplication.getInstance();
        if (commonApplicationInstance != null && commonApplicationInstance.getSettings() != null && commonApplicationInstance.getSettings().getAutoRecharge() != null) {
            if (StringUtils.hasValue(commonApplicationInstance.getSettings().getAutoRecharge().getListHeaderSelect()))
                text = commonApplicationInstance.getSettings().getAutoRecharge().getListHeaderSelect();
        }
        return text;
    }

    /**
     * The caller's default is shown when the settings carry no removal confirmation text.
     */
    public static String getAutoRechargePopupRemoveConfirmation(String defaultVal) {
        String text = defaultVal;
        CommonApplication commonApplicationInstance = CommonApplication.getInstance();
        if (commonApplicationInstance != null && commonApplicationInstance.getSettings() != null && commonApplicationInstance.getSettings().getAutoRecharge() != null) {
            if (StringUtils.hasValue(commonApplicationInstance.getSettings().getAutoRecharge().getPopupRemoveConfirmation()))
                text = commonApplicationInstance.getSettings().getAutoRecharge().getPopupRemoveConfirmation();
        }
        return text;
    }

    /**
     * Falls back to an empty string, like the list-header highlight.
     */
    public static String getAutoRechargePopupRemoveConfirmationHighlight() {
        String text = "";
        CommonApplication commonApplicationInstance = CommonApplication.getInstance();
        if (commonApplicationInstance != null && commonApplicationInstance.getSettings() != null && commonApplicationInstance.getSettings().getAutoRecharge() != null) {
            if (StringUtils.hasValue(commonApplicationInstance.getSettings().getAutoRecharge().getPopupRemoveConfirmationHighlight()))
                text = commonApplicationInstance.getSettings().getAutoRecharge().getPopupRemoveConfirmationHighlight();
        }
        return text;
    }


    /**
     * The colour code is returned as stored, with no format check; an empty string means none is
     * configured.
     */
    public static String getTextHighlightColorCode() {
        String text = "";
        CommonApplication commonApplicationInstance = CommonApplication.getInstance();
        if (commonApplicationInstance != null && commonApplicationInstance.getSettings() != null && commonApplicationInstance.getSettings().getAutoRecharge() != null) {
            if (StringUtils.hasValue(commonApplicationInstance.getSettings().getAutoRecharge().getTextHighlightColorCode()))
                text = commonApplicationInstance.getSettings().getAutoRecharge().getTextHighlightColorCode();
        }
        return text;
    }
}
