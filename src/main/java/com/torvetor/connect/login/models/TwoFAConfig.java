/*
 * Reads two-factor screen texts and switches from the application's shared settings, with each
 * string getter taking its own fallback from the calling screen. The string getters accept a
 * configured value only when StringUtils.hasValue passes it, the count getter only when it is
 * positive, and the three boolean methods start from a built-in "0" or "1" and then compare
 * against "1" ignoring case. Each call walks the singleton chain again and nothing is cached, so
 * whatever the settings hold at the moment of the call is what is used.
 */
package com.torvetor.connect.login.models;

import app.util.AnalyticsBase;
import app.util.StringUtils;

import com.torvetor.connect.common.views.CommonApplication;

/**
 * Static lookups of two-factor screen settings. Each getter walks CommonApplication.getInstance(), then getSettings(),
 * then getTwoFA(). If any link is null, or the value fails its check, the caller's default is
 * returned. A missing config therefore falls back instead of throwing.
 */
public class TwoFAConfig extends AnalyticsBase {

    /**
     * With no TwoFA block loaded, onGetActionSend("Send") returns "Send". A null defaultValue is
     * handed back unchanged, so callers that pass null must handle a null result.
     */
    public static String onGetActionSend(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        // The && chain short-circuits from left to right, so getSettings() and getTwoFA() are only
        // dereferenced once the link before them is known to be non-null. Moving the hasValue test
        // earlier would throw a NullPointerException when any link is missing.
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getActionSend())) {
            // The chain is walked a second time instead of being kept in a local, so the returned
            // value comes from a fresh call rather than from the one hasValue checked.
            return commonApplication.getSettings().getTwoFA().getActionSend();
        }
        return defaultValue;
    }

    /**
     * Follows the same fallback rule as onGetActionSend, but for the validate action. The two keys
     * are independent, so one can be configured while the other falls back.
     */
    public static String onGetActionValidate(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getActionValidate())) {
            return commonApplication.getSettings().getTwoFA().getActionValidate();
        }
        return defaultValue;
    }

    /**
     * Falls back when the logout confirmation text is absent or fails hasValue, so a screen never
     * receives a value that hasValue would reject unless that value is its own default.
     */
    public static String onGetConfirmationLogout(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getConfirmationLogout())) {
            return commonApplication.getSettings().getTwoFA().getConfirmationLogout();
        }
        return defaultValue;
    }

    /**
     * V2_1, V2_2 and V3_1 are looked up as separate keys, so any one of them can come from
     * settings while the others use their defaults.
     */
    public static String onGetDescriptionV2_1(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getDescriptionV2_1())) {
            return commonApplication.getSettings().getTwoFA().getDescriptionV2_1();
        }
        return defaultValue;
    }

    public static String onGetDescriptionV2_2(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getDescriptionV2_2())) {
            return commonApplication.getSettings().getTwoFA().getDescriptionV2_2();
        }
        return defaultValue;
    }

    public static String onGetDescriptionV3_1(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getDescriptionV3_1())) {
            return commonApplication.getSettings().getTwoFA().getDescriptionV3_1();
        }
        return defaultValue;
    }

    /**
     * The footer content and footer link are read independently, so a configured link can appear
     * beside default content, or the other way round.
     */
    public static String onGetFooterContent(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getFooterContent())) {
            return commonApplication.getSettings().getTwoFA().getFooterContent();
        }
        return defaultValue;
    }

    public static String onGetFooterLink(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getFooterLink())) {
            return commonApplication.getSettings().getTwoFA().getFooterLink();
        }
        return defaultValue;
    }

    /**
     * The Email, SMS and SMSV2 info-box texts are three distinct keys; configuring one does not
     * fill in the others.
     */
    public static String onGetInfoBoxTextV2Email(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getInfoBoxTextV2Email())) {
            return commonApplication.getSettings().getTwoFA().getInfoBoxTextV2Email();
        }
        return defaultValue;
    }

    public static String onGetInfoBoxTextV2SMS(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getInfoBoxTextV2SMS())) {
            return commonApplication.getSettings().getTwoFA().getInfoBoxTextV2SMS();
        }
        return defaultValue;
    }

    public static String onGetInfoBoxTextV2SMSV2(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getInfoBoxTextV2SMSV2())) {
            return commonApplication.getSettings().getTwoFA().getInfoBoxTextV2SMSV2();
        }
        return defaultValue;
    }

    /**
     * Returns the ID-verification label. Whether that option is offered at all is decided
     * separately by shouldAllowIdVerificationOption.
     */
    public static String onGetLabelIdVerification(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getLabelIdVerification())) {
            return commonApplication.getSettings().getTwoFA().getLabelIdVerification();
        }
        return defaultValue;
    }

    /**
     * Uses > 0 instead of hasValue, so a configured 0 or a negative limit is treated as absent.
     * For example, a configured 5 returns 5, while a configured 0 with defaultValue 3 returns 3.
     */
    public static int onGetMsnDropDownEntriesCountLimit(int defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && commonApplication.getSettings().getTwoFA().getMsnDropDownEntriesCountLimit() > 0) {
            return commonApplication.getSettings().getTwoFA().getMsnDropDownEntriesCountLimit();
        }
        return defaultValue;
    }

    /**
     * The same null-safe chain applies to the OTP prompt, and an empty or rejected prompt gives
     * defaultValue.
     */
    public static String onGetOtpPrompt(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getOtpPrompt())) {
            return commonApplication.getSettings().getTwoFA().getOtpPrompt();
        }
        return defaultValue;
    }

    /**
     * Slider page texts are fetched one key at a time, so a page can mix configured and default
     * strings.
     */
    public static String onGetSliderPage1Desc(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getSliderPage1Desc())) {
            return commonApplication.getSettings().getTwoFA().getSliderPage1Desc();
        }
        return defaultValue;
    }

    /**
     * Takes no default from the caller: the local starts at "0", so the first slider page stays
     * hidden unless a present setting says otherwise.
     */
    public static boolean onGetSliderPage1ShouldShow() {
        CommonApplication commonApplication = CommonApplication.getInstance();
        String sliderPage1ShouldShow = "0";
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getSliderPage1ShouldShow())) {
            sliderPage1ShouldShow = commonApplication.getSettings().getTwoFA().getSliderPage1ShouldShow();
        }
        // Only "1" in any letter case yields true. A configured "true", "yes" or "2" yields false,
        // and so does a missing TwoFA block.
        return StringUtils.hasValue(sliderPage1ShouldShow) && "1".equalsIgnoreCase(sliderPage1ShouldShow);
    }

    public static String onGetSliderPage1Title(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getSliderPage1Title())) {
            return commonApplication.getSettings().getTwoFA().getSliderPage1Title();
        }
        return defaultValue;
    }

    /**
     * Page 2 has two description keys, each with its own fallback.
     */
    public static String onGetSliderPage2Desc1(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getSliderPage2Desc1())) {
            return commonApplication.getSettings().getTwoFA().getSliderPage2Desc1();
        }
        return defaultValue;
    }

    public static String onGetSliderPage2Desc2(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getSliderPage2Desc2())) {
            return commonApplication.getSettings().getTwoFA().getSliderPage2Desc2();
        }
        return defaultValue;
    }

    /**
     * Starts from "1", the opposite of page 1, so with no usable setting page 2 is shown. A
     * configured "0" returns false, while a missing TwoFA block returns true.
     */
    public static boolean onGetSliderPage2ShouldShow() {
        CommonApplication commonApplication = CommonApplication.getInstance();
        String sliderPage2ShouldShow = "1";
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getSliderPage2ShouldShow())) {
            sliderPage2ShouldShow = commonApplication.getSettings().getTwoFA().getSliderPage2ShouldShow();
        }
        return StringUtils.hasValue(sliderPage2ShouldShow) && "1".equalsIgnoreCase(sliderPage2ShouldShow);
    }

    /**
     * Same null-safe fallback for the page 2 title.
     */
    public static String onGetSliderPage2Title(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getSliderPage2Title())) {
            return commonApplication.getSettings().getTwoFA().getSliderPage2Title();
        }
        return defaultValue;
    }

    /**
     * Reads the main screen title. It is unrelated to the slider titles above, so each needs its
     * own configuration.
     */
    public static String onGetTitle(String defaultValue) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getTitle())) {
            return commonApplication.getSettings().getTwoFA().getTitle();
        }
        return defaultValue;
    }

    /**
     * Also starts from "1", so the ID verification option is allowed unless a present,
     * hasValue-accepted setting holds something other than "1"; for example, "0" disallows it.
     */
    public static boolean shouldAllowIdVerificationOption() {
        CommonApplication commonApplication = CommonApplication.getInstance();
        String shouldAllowIdVerificationOption = "1";
        if (commonApplication != null && commonApplication.getSettings() != null && commonApplication.getSettings().getTwoFA() != null
                && StringUtils.hasValue(commonApplication.getSettings().getTwoFA().getShouldAllowIdVerificationOption())) {
            shouldAllowIdVerificationOption = commonApplication.getSettings().getTwoFA().getShouldAllowIdVerificationOption();
        }
        // Unlike the slider methods there is no extra hasValue test. The constant is the receiver,
        // so the comparison itself cannot throw.
        return "1".equalsIgnoreCase(shouldAllowIdVerificationOption);
    }
}
