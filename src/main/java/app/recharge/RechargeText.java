/*
 * Reads recharge settings from the CommonApplication singleton: the CIS label and link, the
 * description and its bold part, an expiry keyword and a show flag. Most getters need both the
 * recharge block and its rechargeInformation block, but getKeywordRechargeExpired needs only the
 * recharge block. A null anywhere along the chain, or a value that fails StringUtils.hasValue,
 * gives the fallback, which is an empty string, the caller's default, or true for the show flag.
 */
package app.recharge;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.StringUtils;

public abstract class RechargeText {
    /**
     * The local name rechargeCisLabel is also reused in the next three getters, which hold the
     * link and the descriptions in it.
     */
    public static String getRechargeCisLabel() {
        String rechargeCisLabel = "";
        CommonApplication commonApplicationInstance = CommonApplication.getInstance();
        if (commonApplicationInstance != null && commonApplicationInstance.getSettings() != null && commonApplicationInstance.getSettings().getRecharge() != null && commonApplicationInstance.getSettings().getRecharge().getRechargeInformation() != null) {
            if (StringUtils.hasValue(commonApplicationInstance.getSettings().getRecharge().getRechargeInformation().getCisLabel()))
                rechargeCisLabel = commonApplicationInstance.getSettings().getRecharge().getRechargeInformation().getCisLabel();
        }
        return rechargeCisLabel;
    }

    /**
     * Returns the link as configured, with no URL check; the result is empty when unset.
     */
    public static String getRechargeCisLink() {
        String rechargeCisLabel = "";
        CommonApplication commonApplicationInstance = CommonApplication.getInstance();
        if (commonApplicationInstance != null && commonApplicationInstance.getSettings() != null && commonApplicationInstance.getSettings().getRecharge() != null && commonApplicationInstance.getSettings().getRecharge().getRechargeInformation() != null) {
            if (StringUtils.hasValue(commonApplicationInstance.getSettings().getRecharge().getRechargeInformation().getCisLink()))
                rechargeCisLabel = commonApplicationInstance.getSettings().getRecharge().getRechargeInformation().getCisLink();
        }
        return rechargeCisLabel;
    }

    /**
     * The empty-string fallback lets callers test for an unset description without a null check.
     */
    public static String getRechargeDescription() {
        String rechargeCisLabel = "";
        CommonApplication commonApplicationInstance = CommonApplication.getInstance();
        if (commonApplicationInstance != null && commonApplicationInstance.getSettings() != null && commonApplicationInstance.getSettings().getRecharge() != null && commonApplicationInstance.getSettings().getRecharge().getRechargeInformation() != null) {
            if (StringUtils.hasValue(commonApplicationInstance.getSettings().getRecharge().getRechargeInformation().getDescription()))
                rechargeCisLabel = commonApplicationInstance.getSettings().getRecharge().getRechargeInformation().getDescription();
        }
        return rechargeCisLabel;
    }

    /**
     * The bold part comes back as its own string; an empty result means none is configured.
     */
    public static String getRechargeDescriptionBold() {
        String rechargeCisLabel = "";
        CommonApplication commonApplicationInstance = CommonApplication.getInstance();
        if (commonApplicationInstance != null && commonApplicationInstance.getSettings() != null && commonApplicationInstance.getSettings().getRecharge() != null && commonApplicationInstance.getSettings().getRecharge().getRechargeInformation() != null) {
            if (StringUtils.hasValue(commonApplicationInstance.getSettings().getRecharge().getRechargeInformation().getDescriptionBold()))
                rechargeCisLabel = commonApplicationInstance.getSettings().getRecharge().getRechargeInformation().getDescriptionBold();
        }
        return rechargeCisLabel;
    }
    /**
     * Example: settings without a recharge block make this return defaultValue unchanged.
     */
    public static String getKeywordRechargeExpired(String defaultValue) {
        String text = defaultValue;
        CommonApplication commonApplicationInstance = CommonApplication.getInstance();
        if (commonApplicationInstance != null && commonApplicationInstance.getSettings() != null && commonApplicationInstance.getSettings().getRecharge() != null) {
            if (StringUtils.hasValue(commonApplicationInstance.getSettings().getRecharge().getKeywordRechargeExpired()))
                text = commonApplicationInstance.getSettings().getRecharge().getKeywordRechargeExpired();
        }
        return text;
    }


    /**
     * Defaults to shown. A missing flag keeps "1" and returns true, while "0" or any other stored
     * text returns false.
     */
    public static boolean isRechargeInformationShown() {
        String showInRecharge = "1";
        CommonApplication commonApplicationInstance = CommonApplication.getInstance();
        if (commonApplicationInstance != null && commonApplicationInstance.getSettings() != null && commonApplicationInstance.getSettings().getRecharge() != null && commonApplicationInstance.getSettings().getRecharge().getRechargeInformation() != null) {
            if (StringUtils.hasValue(commonApplicationInstance.getSettings().getRecharge().getRechargeInformation().getShowInRecharge()))
                showInRecharge = commonApplicationInstance.getSettings().getRecharge().getRechargeInformation().getShowInRecharge();
        }
        // The constant comes first, so the comparison does not throw even if showInRecharge were
        // null.
        return "1".equalsIgnoreCase(showInRecharge);
    }

}
