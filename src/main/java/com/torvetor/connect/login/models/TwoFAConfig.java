package com.torvetor.connect.login.models;

import app.util.AnalyticsBase;
import util.StringUtils;

import com.torvetor.connect.common.views.CommonApplication;

/**
 * Static lookups of two-factor screen settings. Each getter walks CommonApplication.g(), then e(),
 * then getTwoFA(). If any link is null, or the value fails its check, the caller's default is
 * returned. A missing config therefore falls back instead of throwing.
 */
public class TwoFAConfig extends AnalyticsBase {

    /**
     * The chain is read again on every call, not cached. New getters should keep the same null
     * checks in the same order, because each one guards the dereference that follows it.
     */
    public static String onGetActionSend(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getActionSend())) {
            return commonApplication.e().getTwoFA().getActionSend();
        }
        return defaultValue;
    }

    public static String onGetActionValidate(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getActionValidate())) {
            return commonApplication.e().getTwoFA().getActionValidate();
        }
        return defaultValue;
    }

    public static String onGetConfirmationLogout(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getConfirmationLogout())) {
            return commonApplication.e().getTwoFA().getConfirmationLogout();
        }
        return defaultValue;
    }

    public static String onGetDescriptionV2_1(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getDescriptionV2_1())) {
            return commonApplication.e().getTwoFA().getDescriptionV2_1();
        }
        return defaultValue;
    }

    public static String onGetDescriptionV2_2(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getDescriptionV2_2())) {
            return commonApplication.e().getTwoFA().getDescriptionV2_2();
        }
        return defaultValue;
    }

    public static String onGetDescriptionV3_1(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getDescriptionV3_1())) {
            return commonApplication.e().getTwoFA().getDescriptionV3_1();
        }
        return defaultValue;
    }

    public static String onGetFooterContent(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getFooterContent())) {
            return commonApplication.e().getTwoFA().getFooterContent();
        }
        return defaultValue;
    }

    public static String onGetFooterLink(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getFooterLink())) {
            return commonApplication.e().getTwoFA().getFooterLink();
        }
        return defaultValue;
    }

    public static String onGetInfoBoxTextV2Email(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getInfoBoxTextV2Email())) {
            return commonApplication.e().getTwoFA().getInfoBoxTextV2Email();
        }
        return defaultValue;
    }

    public static String onGetInfoBoxTextV2SMS(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getInfoBoxTextV2SMS())) {
            return commonApplication.e().getTwoFA().getInfoBoxTextV2SMS();
        }
        return defaultValue;
    }

    public static String onGetInfoBoxTextV2SMSV2(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getInfoBoxTextV2SMSV2())) {
            return commonApplication.e().getTwoFA().getInfoBoxTextV2SMSV2();
        }
        return defaultValue;
    }

    public static String onGetLabelIdVerification(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getLabelIdVerification())) {
            return commonApplication.e().getTwoFA().getLabelIdVerification();
        }
        return defaultValue;
    }

    /**
     * Unlike the text getters, this check is numeric. A configured limit of zero or below counts
     * as absent. Example: a configured 0 with a default of 5 returns 5, and a configured 3 returns
     * 3.
     */
    public static int onGetMsnDropDownEntriesCountLimit(int defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && commonApplication.e().getTwoFA().getMsnDropDownEntriesCountLimit() > 0) {
            return commonApplication.e().getTwoFA().getMsnDropDownEntriesCountLimit();
        }
        return defaultValue;
    }

    public static String onGetOtpPrompt(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getOtpPrompt())) {
            return commonApplication.e().getTwoFA().getOtpPrompt();
        }
        return defaultValue;
    }

    public static String onGetSliderPage1Desc(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getSliderPage1Desc())) {
            return commonApplication.e().getTwoFA().getSliderPage1Desc();
        }
        return defaultValue;
    }

    /**
     * Returns true only when the resolved value is "1". Any other text, such as "true" or "yes",
     * gives false.
     */
    public static boolean onGetSliderPage1ShouldShow() {
        CommonApplication commonApplication = CommonApplication.g();
        // Starting at "0" keeps page 1 hidden when the setting is missing, null or fails
        // StringUtils.hasValue.
        String sliderPage1ShouldShow = "0";
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getSliderPage1ShouldShow())) {
            sliderPage1ShouldShow = commonApplication.e().getTwoFA().getSliderPage1ShouldShow();
        }
        return StringUtils.hasValue(sliderPage1ShouldShow) && "1".equalsIgnoreCase(sliderPage1ShouldShow);
    }

    public static String onGetSliderPage1Title(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getSliderPage1Title())) {
            return commonApplication.e().getTwoFA().getSliderPage1Title();
        }
        return defaultValue;
    }

    public static String onGetSliderPage2Desc1(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getSliderPage2Desc1())) {
            return commonApplication.e().getTwoFA().getSliderPage2Desc1();
        }
        return defaultValue;
    }

    public static String onGetSliderPage2Desc2(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getSliderPage2Desc2())) {
            return commonApplication.e().getTwoFA().getSliderPage2Desc2();
        }
        return defaultValue;
    }

    /**
     * Same rule as page 1, with the opposite fallback. A missing setting gives true, "1" gives
     * true, and "0" or "true" gives false.
     */
    public static boolean onGetSliderPage2ShouldShow() {
        CommonApplication commonApplication = CommonApplication.g();
        // Starting at "1" shows page 2 unless the config supplies some other non-empty value.
        String sliderPage2ShouldShow = "1";
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getSliderPage2ShouldShow())) {
            sliderPage2ShouldShow = commonApplication.e().getTwoFA().getSliderPage2ShouldShow();
        }
        return StringUtils.hasValue(sliderPage2ShouldShow) && "1".equalsIgnoreCase(sliderPage2ShouldShow);
    }

    public static String onGetSliderPage2Title(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getSliderPage2Title())) {
            return commonApplication.e().getTwoFA().getSliderPage2Title();
        }
        return defaultValue;
    }

    public static String onGetTitle(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.g();
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getTitle())) {
            return commonApplication.e().getTwoFA().getTitle();
        }
        return defaultValue;
    }

    /**
     * Defaults to allowing the option. Only a configured value other than "1" turns it off.
     */
    public static boolean shouldAllowIdVerificationOption() {
        CommonApplication commonApplication = CommonApplication.g();
        String shouldAllowIdVerificationOption = "1";
        if (commonApplication != null && commonApplication.e() != null && commonApplication.e().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.e().getTwoFA().getShouldAllowIdVerificationOption())) {
            shouldAllowIdVerificationOption = commonApplication.e().getTwoFA().getShouldAllowIdVerificationOption();
        }
        // The variable is either the literal "1" or a value that passed the check above. Calling
        // equalsIgnoreCase on the literal also tolerates null.
        return "1".equalsIgnoreCase(shouldAllowIdVerificationOption);
    }
}
