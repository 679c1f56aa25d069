/*
 * Supplies popup texts from the prepaid payment centre settings, returning the caller's default
 * when any step of the lookup is null or the text fails StringUtils.hasValue.
 */
package app.prepaid;

import com.torvetor.connect.common.views.CommonApplication;

import app.util.StringUtils;

public abstract class PrepaidPopupText {

    /**
     * Goes one level deeper than the plain text, through getPopupSavedCardRemoveIsAutoPayExisting,
     * and that object must also be non-null.
     */
    public static String popupAutoPayDescription(String textDefault){
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null && commonApplication.getSettings().getPrepaidPaymentCentre() != null
                && commonApplication.getSettings().getPrepaidPaymentCentre().getPopupSavedCardRemoveIsAutoPayExisting() != null
                && StringUtils.hasValue(commonApplication.getSettings().getPrepaidPaymentCentre().getPopupSavedCardRemoveIsAutoPayExisting().getDescription())){
            return commonApplication.getSettings().getPrepaidPaymentCentre().getPopupSavedCardRemoveIsAutoPayExisting().getDescription();
        } else {
            return textDefault;
        }
    }

    /**
     * The bold part falls back separately from the description, so one can be configured while the
     * other uses the caller's default.
     */
    public static String popupAutoPayDescriptionBold(String textDefault){
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null && commonApplication.getSettings().getPrepaidPaymentCentre() != null
                && commonApplication.getSettings().getPrepaidPaymentCentre().getPopupSavedCardRemoveIsAutoPayExisting() != null
                && StringUtils.hasValue(commonApplication.getSettings().getPrepaidPaymentCentre().getPopupSavedCardRemoveIsAutoPayExisting().getDescriptionBold())){
            return commonApplication.getSettings().getPrepaidPaymentCentre().getPopupSavedCardRemoveIsAutoPayExisting().getDescriptionBold();
        } else {
            return textDefault;
        }
    }

    /**
     * This text is a string field held directly on the payment centre settings, so only three null
     * checks come before hasValue.
     */
    public static String popupRemoveText(String textDefault){
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null
                && commonApplication.getSettings() != null && commonApplication.getSettings().getPrepaidPaymentCentre() != null
                && StringUtils.hasValue(commonApplication.getSettings().getPrepaidPaymentCentre().getPopupSavedCardRemove())){
            return commonApplication.getSettings().getPrepaidPaymentCentre().getPopupSavedCardRemove();
        } else {
            return textDefault;
        }
    }
}
