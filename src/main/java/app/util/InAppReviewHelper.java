/*
 * Decides whether to prompt for an in-app review and supplies the prompt's texts and feature
 * switches. Whether to prompt is kept as a single boolean in the app's shared preferences:
 * markInAppReviewCompleted sets it, and shouldPromptInAppReview reads it under the same
 * string-resource key. All the other methods read the in-app review section of the
 * CommonApplication settings. Each walks instance, settings and section with null checks and uses
 * the configured value only when StringUtils.hasValue accepts it. Otherwise it returns the
 * caller's default, an empty string, or false for the switches.
 */
package app.util;

import android.content.Context;

import com.torvetor.connect.common.views.CommonApplication;

import app.resources.StringResourceIds;

public  abstract class InAppReviewHelper extends AnalyticsBase {

    /**
     * Returns false when there is no context or no preferences store, so callers do not prompt in
     * that case. A flag that was never written reads as false, so a fresh install prompts until
     * markInAppReviewCompleted has run.
     */
    public static boolean shouldPromptInAppReview(Context context) {
        return context != null && CommonApplication.getPreferences() != null
                && !CommonApplication.getPreferences().getBoolean(context.getString(StringResourceIds.key_preferences_user_completed_inApp_review), false);
    }

    /**
     * Unlike shouldPromptInAppReview this has no null guards, so the caller needs a non-null
     * context and an initialised preferences store. apply() writes asynchronously, but the
     * in-memory preferences see the new value at once.
     */
    public static void markInAppReviewCompleted(Context context) {
        CommonApplication.getPreferences().edit().putBoolean(context.getString(StringResourceIds.key_preferences_user_completed_inApp_review), true).apply();
    }

    public static String onGetTitle(String defaultTitle) {
        String resultString = defaultTitle;
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getInAppReview() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getInAppReview().getTitle())) {
            resultString = commonApplication.getSettings().getInAppReview().getTitle();
        }
        return resultString;
    }

    public static String getCtaSecondaryText(String defaultText) {
        String resultString = defaultText;
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getInAppReview() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getInAppReview().getCtaSecondaryText())) {
            resultString = commonApplication.getSettings().getInAppReview().getCtaSecondaryText();
        }
        return resultString;
    }

    public static String getCtaPrimaryText(String defaultText) {
        String resultString = defaultText;
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getInAppReview() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getInAppReview().getCtaPrimaryText())) {
            resultString = commonApplication.getSettings().getInAppReview().getCtaPrimaryText();
        }
        return resultString;
    }

    /**
     * Unlike the other text getters this takes no default: an absent section or blank value gives
     * "", so callers can test the result for emptiness.
     */
    public static String getCtaSecondaryOrEmpty() {
        String resultString = "";
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getInAppReview() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getInAppReview().getCtaSecondary())) {
            resultString = commonApplication.getSettings().getInAppReview().getCtaSecondary();
        }
        return resultString;
    }

    public static String getDataGiftingMessage(String defaultMessage) {
        String resultString = defaultMessage;
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getInAppReview() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getInAppReview().getDataGiftingMessageAndroid())) {
            resultString = commonApplication.getSettings().getInAppReview().getDataGiftingMessageAndroid();
        }
        return resultString;
    }


    /**
     * The setting is a string switch and only the exact value "1" enables it. The starting value
     * "0" means that a missing settings object, section or value reads as disabled. "true" or
     * "yes" also give false. equalsIgnoreCase acts like equals here, since a digit has no case.
     */
    public static boolean isDataGiftingEnabled() {
        String dataGiftingEnabled = "0";
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getInAppReview() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getInAppReview().getShowInDataGiftingAndroidEnabled())) {
            dataGiftingEnabled = commonApplication.getSettings().getInAppReview().getShowInDataGiftingAndroidEnabled();
        }
        return StringUtils.hasValue(dataGiftingEnabled) && "1".equalsIgnoreCase(dataGiftingEnabled);
    }

    /**
     * Same string-switch rule as isDataGiftingEnabled, but it reads the referral-redemption
     * Android field: only "1" enables it, and any absent or other value gives false.
     */
    public static boolean isReferralRedemptionEnabled() {
        String referralRedemptionEnabled = "0";
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getInAppReview() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getInAppReview().getShowInReferralRedemptionAndroidEnabled())) {
            referralRedemptionEnabled = commonApplication.getSettings().getInAppReview().getShowInReferralRedemptionAndroidEnabled();
        }
        return StringUtils.hasValue(referralRedemptionEnabled) && "1".equalsIgnoreCase(referralRedemptionEnabled);
    }

    public static String getReferralRedemptionMessage(String defaultMessage) {
        String resultString = defaultMessage;
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getInAppReview() != null &&
                StringUtils.hasValue(commonApplication.getSettings().getInAppReview().getReferralRedemptionMessageAndroid())) {
            resultString = commonApplication.getSettings().getInAppReview().getReferralRedemptionMessageAndroid();
        }
        return resultString;
    }
}
