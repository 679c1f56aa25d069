/*
 * Supplies user-facing alert texts, taking each one from the alert messages in the app's settings
 * and falling back to the caller's default text. Every string method checks the application
 * instance, its settings and the alert message object for null, and uses the configured text only
 * when StringUtils.hasValue accepts it. getPaymentFailures returns a list instead, and gives null
 * rather than a default.
 */
package app.alerts;

import com.torvetor.connect.common.views.CommonApplication;

import java.util.ArrayList;

import app.util.AnalyticsBase;
import app.util.StringUtils;

public abstract class AlertMessages extends AnalyticsBase {

    /**
     * Example: with no settings loaded, or an incorrect-password text that fails hasValue, the
     * argument is returned unchanged, so callers should pass a usable text.
     */
    public static String alertIncorrectPassword(String textDefault){
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null && commonApplication.getSettings().getAlertMessages() != null
                && StringUtils.hasValue(commonApplication.getSettings().getAlertMessages().getIncorrectPassword())){
            return commonApplication.getSettings().getAlertMessages().getIncorrectPassword();
        } else {
            return textDefault;
        }
    }

    /**
     * The same lookup for the max attempt text; the getter chain is walked again to fetch the
     * returned value rather than being held in a local.
     */
    public static String alertMaxAttempt(String textDefault){
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null && commonApplication.getSettings().getAlertMessages() != null
                && StringUtils.hasValue(commonApplication.getSettings().getAlertMessages().getMaxAttempt())){
            return commonApplication.getSettings().getAlertMessages().getMaxAttempt();
        } else {
            return textDefault;
        }
    }

    /**
     * The same lookup and fallback for the no-bills text.
     */
    public static String alertNoBills(String textDefault){
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null && commonApplication.getSettings().getAlertMessages() != null
                && StringUtils.hasValue(commonApplication.getSettings().getAlertMessages().getNoBills())){
            return commonApplication.getSettings().getAlertMessages().getNoBills();
        } else {
            return textDefault;
        }
    }

    /**
     * The same lookup and fallback for the payment failure text.
     */
    public static String alertPaymentFailure(String textDefault){
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null && commonApplication.getSettings().getAlertMessages() != null
                && StringUtils.hasValue(commonApplication.getSettings().getAlertMessages().getPaymentFailure())){
            return commonApplication.getSettings().getAlertMessages().getPaymentFailure();
        } else {
            return textDefault;
        }
    }

    /**
     * The link and its link text come from separate fields and fall back independently, so a
     * configured link can be paired with the default link text, or the reverse.
     */
    public static String alertPaymentFailureLink(String textDefault){
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null && commonApplication.getSettings().getAlertMessages() != null
                && StringUtils.hasValue(commonApplication.getSettings().getAlertMessages().getPaymentFailureLink())){
            return commonApplication.getSettings().getAlertMessages().getPaymentFailureLink();
        } else {
            return textDefault;
        }
    }

    public static String alertPaymentFailureLinkText(String textDefault){
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null && commonApplication.getSettings().getAlertMessages() != null
                && StringUtils.hasValue(commonApplication.getSettings().getAlertMessages().getPaymentFailureLinkText())){
            return commonApplication.getSettings().getAlertMessages().getPaymentFailureLinkText();
        } else {
            return textDefault;
        }
    }

    /**
     * Null when the application, its settings, the alert messages or the list are missing, or when
     * the list is empty; a list with a single element qualifies, so callers must check for null.
     */
    public static ArrayList getPaymentFailures(){
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null && commonApplication.getSettings().getAlertMessages() != null
                && commonApplication.getSettings().getAlertMessages().getPaymentFailures() != null
                && commonApplication.getSettings().getAlertMessages().getPaymentFailures().size() >= 1){

            return commonApplication.getSettings().getAlertMessages().getPaymentFailures();
        } else {
            return null;
        }
    }
}
