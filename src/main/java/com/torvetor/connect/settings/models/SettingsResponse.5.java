package com.torvetor.connect.settings.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Holds settings sections parsed with Gson. Each field is filled from the JSON key of the same
 * name unless annotated, so renaming a field quietly stops it being filled. The nested classes are
 * not static, so code that builds one with new needs an enclosing instance, as in outer.new
 * DataGifting().
 */
public class SettingsResponse {

    /**
     * Text and limits for data gifting. When a key is missing from the JSON, its String, List or
     * object field stays null and its int field stays 0.
     */
    public class DataGifting {

        /**
         * The getter returns the stored list itself, and the setter keeps the list it is given. A
         * change made through either reference is seen by the other. The field is null when the
         * key is missing and empty when the JSON array is empty.
         */
        private List<String> allowForAccounts;
        /**
         * This flag is kept as text, not a boolean, so callers compare the string themselves and
         * must allow for null.
         */
        private String alwaysShowMenu;
        private String description;
        private String giftingAmountMessage;
        private String ineligible;
        /**
         * maximumData and minimumData stay 0 when their keys are missing, so a missing key looks
         * the same as an explicit 0. Neither setter checks that the minimum is not above the
         * maximum. A fractional or non-numeric JSON value here makes Gson fail the parse of the
         * whole response.
         */
        private int maximumData;
        private int minimumData;
        private String msnPrompt;
        /**
         * The V2 prompts for one or several accounts are kept alongside msnPrompt. This class
         * holds all three and chooses none of them.
         */
        private String msnPromptSingleAcV2;
        private String msnPromptMultipleAcV2;

        /**
         * amountPrompt and amountPromptV2 are both kept. Neither falls back to the other when it
         * is null.
         */
        private String amountPrompt;
        private String amountPromptV2;


        private String checkBoxText;
        private String popupConfirmation;
        private String popupFinalSuccess;
        private String popupRemainingDataEmpty;
        private String popupMainDataLessThan1GB;
        private String popupPermissionDeniedReadContacts;
        private String popupNoContactsFound;

        private String title;
        private String maxDataAccountIdPostpaid;
        private String maxDataAccountIdPrepaid;
        private String remainingDataAccountIdPostpaid;
        private String remainingDataAccountIdPrepaid;

        /**
         * This field is null when the JSON has no dashboardBanner object. Check it before reading
         * the banner's title or button text.
         */
        private DashboardBanner dashboardBanner;

        private String maxAmountLabel;
        private String remainingAmountLabel;
        private String mobileNumberLabel;
        private String dataAmountLabel;

        public List<String> getAllowForAccounts() {
            return allowForAccounts;
        }

        public String getAlwaysShowMenu() {
            return alwaysShowMenu;
        }

        public String getAmountPrompt() {
            return amountPrompt;
        }

        public String getCheckBoxText() {
            return checkBoxText;
        }

        public String getDescription() {
            return description;
        }

        public String getGiftingAmountMessage() {
            return giftingAmountMessage;
        }

        public String getIneligible() {
            return ineligible;
        }

        public int getMaximumData() {
            return maximumData;
        }

        public int getMinimumData() {
            return minimumData;
        }

        public String getMsnPrompt() {
            return msnPrompt;
        }

        public String getPopupConfirmation() {
            return popupConfirmation;
        }

        public String getPopupFinalSuccess() {
            return popupFinalSuccess;
        }

        public String getPopupRemainingDataEmpty() {
            return popupRemainingDataEmpty;
        }

        public String getPopupMainDataLessThan1GB() {
            return popupMainDataLessThan1GB;
        }

        public String getPopupPermissionDeniedReadContacts() {
            return popupPermissionDeniedReadContacts;
        }

        public String getPopupNoContactsFound() {
            return popupNoContactsFound;
        }

        public String getTitle() {
            return title;
        }

        public String getMaxDataAccountIdPostpaid() {
            return maxDataAccountIdPostpaid;
        }

        public String getMaxDataAccountIdPrepaid() {
            return maxDataAccountIdPrepaid;
        }
        public String getRemainingDataAccountIdPostpaid() {
            return remainingDataAccountIdPostpaid;
        }

        public String getRemainingDataAccountIdPrepaid() {
            return remainingDataAccountIdPrepaid;
        }

        public DashboardBanner getDashboardBanner() {
            return dashboardBanner;
        }

        public String getMaxAmountLabel() {
            return maxAmountLabel;
        }

        public String getRemainingAmountLabel() {
            return remainingAmountLabel;
        }

        public String getMobileNumberLabel() {
            return mobileNumberLabel;
        }

        public String getDataAmountLabel() {
            return dataAmountLabel;
        }

        public void setAllowForAccounts(List<String> allowForAccounts) {
            this.allowForAccounts = allowForAccounts;
        }

        public void setAlwaysShowMenu(String alwaysShowMenu) {
            this.alwaysShowMenu = alwaysShowMenu;
        }

        public void setAmountPrompt(String amountPrompt) {
            this.amountPrompt = amountPrompt;
        }

        public void setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGiftingAmountMessage(String giftingAmountMessage) {
            this.giftingAmountMessage = giftingAmountMessage;
        }

        public void setIneligible(String ineligible) {
            this.ineligible = ineligible;
        }

        public void setMaximumData(int maximumData) {
            this.maximumData = maximumData;
        }

        public void setMinimumData(int minimumData) {
            this.minimumData = minimumData;
        }

        public void setMsnPrompt(String msnPrompt) {
            this.msnPrompt = msnPrompt;
        }

        public void setPopupConfirmation(String popupConfirmation) {
            this.popupConfirmation = popupConfirmation;
        }

        public void setPopupFinalSuccess(String popupFinalSuccess) {
            this.popupFinalSuccess = popupFinalSuccess;
        }

        public void setPopupRemainingDataEmpty(String popupRemainingDataEmpty) {
            this.popupRemainingDataEmpty = popupRemainingDataEmpty;
        }

        public void setPopupMainDataLessThan1GB(String popupMainDataLessThan1GB) {
            this.popupMainDataLessThan1GB = popupMainDataLessThan1GB;
        }

        public void setPopupPermissionDeniedReadContacts(String popupPermissionDeniedReadContacts) {
            this.popupPermissionDeniedReadContacts = popupPermissionDeniedReadContacts;
        }

        public void setPopupNoContactsFound(String popupNoContactsFound) {
            this.popupNoContactsFound = popupNoContactsFound;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMaxDataAccountIdPostpaid(String maxDataAccountIdPostpaid) {
            this.maxDataAccountIdPostpaid = maxDataAccountIdPostpaid;
        }

        public void setMaxDataAccountIdPrepaid(String maxDataAccountIdPrepaid) {
            this.maxDataAccountIdPrepaid = maxDataAccountIdPrepaid;
        }

        public void setRemainingDataAccountIdPostpaid(String remainingDataAccountIdPostpaid) {
            this.remainingDataAccountIdPostpaid = remainingDataAccountIdPostpaid;
        }

        public void setRemainingDataAccountIdPrepaid(String remainingDataAccountIdPrepaid) {
            this.remainingDataAccountIdPrepaid = remainingDataAccountIdPrepaid;
        }

        public void setDashboardBanner(DashboardBanner dashboardBanner) {
            this.dashboardBanner = dashboardBanner;
        }

        public void setMaxAmountLabel(String maxAmountLabel) {
            this.maxAmountLabel = maxAmountLabel;
        }

        public void setRemainingAmountLabel(String remainingAmountLabel) {
            this.remainingAmountLabel = remainingAmountLabel;
        }

        public void setMobileNumberLabel(String mobileNumberLabel) {
            this.mobileNumberLabel = mobileNumberLabel;
        }

        public void setDataAmountLabel(String dataAmountLabel) {
            this.dataAmountLabel = dataAmountLabel;
        }

        public String getMsnPromptSingleAcV2() {
            return msnPromptSingleAcV2;
        }

        public void setMsnPromptSingleAcV2(String msnPromptSingleAcV2) {
            this.msnPromptSingleAcV2 = msnPromptSingleAcV2;
        }

        public String getMsnPromptMultipleAcV2() {
            return msnPromptMultipleAcV2;
        }

        public void setMsnPromptMultipleAcV2(String msnPromptMultipleAcV2) {
            this.msnPromptMultipleAcV2 = msnPromptMultipleAcV2;
        }

        public String getAmountPromptV2() {
            return amountPromptV2;
        }

        public void setAmountPromptV2(String amountPromptV2) {
            this.amountPromptV2 = amountPromptV2;
        }

        @Override
        public String toString() {
            // Some labels differ from the field names: popupMainDataLessThan1GB prints as
            // popupMainDataEmpty and popupNoContactsFound as popupIfEmptyContacts. A null String
            // field prints as 'null', which looks the same as the text "null".
            return "DataGifting{" +
                    "allowForAccounts=" + allowForAccounts +
                    ", alwaysShowMenu='" + alwaysShowMenu + '\'' +
                    ", amountPrompt='" + amountPrompt + '\'' +
                    ", checkBoxText='" + checkBoxText + '\'' +
                    ", description='" + description + '\'' +
                    ", giftingAmountMessage='" + giftingAmountMessage + '\'' +
                    ", ineligible='" + ineligible + '\'' +
                    ", maximumData=" + maximumData +
                    ", minimumData=" + minimumData +
                    ", msnPrompt='" + msnPrompt + '\'' +
                    ", popupConfirmation='" + popupConfirmation + '\'' +
                    ", popupFinalSuccess='" + popupFinalSuccess + '\'' +
                    ", popupRemainingDataEmpty='" + popupRemainingDataEmpty + '\'' +
                    ", popupMainDataEmpty='" + popupMainDataLessThan1GB + '\'' +
                    ", popupPermissionDeniedReadContacts='" + popupPermissionDeniedReadContacts + '\'' +
                    ", popupIfEmptyContacts='" + popupNoContactsFound + '\'' +
                    ", title='" + title + '\'' +
                    ", maxDataAccountIdPostpaid='" + maxDataAccountIdPostpaid + '\'' +
                    ", maxDataAccountIdPrepaid='" + maxDataAccountIdPrepaid + '\'' +
                    ", remainingDataAccountIdPostpaid='" + remainingDataAccountIdPostpaid + '\'' +
                    ", remainingDataAccountIdPrepaid='" + remainingDataAccountIdPrepaid + '\'' +
                    ", dashboardBanner=" + dashboardBanner +
                    ", maxAmountLabel='" + maxAmountLabel + '\'' +
                    ", remainingAmountLabel='" + remainingAmountLabel + '\'' +
                    ", mobileNumberLabel='" + mobileNumberLabel + '\'' +
                    ", dataAmountLabel='" + dataAmountLabel + '\'' +
                    ", msnPromptSingleAcV2='" + msnPromptSingleAcV2 + '\'' +
                    ", msnPromptMultipleAcV2='" + msnPromptMultipleAcV2 + '\'' +
                    ", amountPromptV2='" + amountPromptV2 + '\'' +
                    '}';
        }

        /**
         * Banner text within the gifting settings. The class is nested, not static, inside
         * DataGifting, so building one with new needs a DataGifting instance. Its fields are null
         * when their keys are missing.
         */
        public class DashboardBanner {
            private String title;
            private String buttonText;

            public String getTitle() {
                return title;
            }

            public String getButtonText() {
                return buttonText;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setButtonText(String buttonText) {
                this.buttonText = buttonText;
            }

            @Override
            public String toString() {
                return "DashboardBanner{" +
                        "title='" + title + '\'' +
                        ", buttonText='" + buttonText + '\'' +
                        '}';
            }
        }
    }

    /**
     * Text for the change-password screen. Both fields are null when their keys are missing.
     */
    public class ChangePassword {
        private String description;
        private String invalidPassword;

        public String getDescription() {
            return description;
        }

        public String getInvalidPassword() {
            return invalidPassword;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setInvalidPassword(String invalidPassword) {
            this.invalidPassword = invalidPassword;
        }

        @Override
        public String toString() {
            return "ChangePassword{" +
                    "description='" + description + '\'' +
                    ", invalidPassword='" + invalidPassword + '\'' +
                    '}';
        }
    }

    /**
     * showUnbilledAmount is kept as the raw JSON text. Callers decide what counts as on, and must
     * handle null when the key is missing.
     */
    public class PlanInfo {
        private String showUnbilledAmount;

        public String getShowUnbilledAmount() {
            return showUnbilledAmount;
        }

        public void setShowUnbilledAmount(String showUnbilledAmount) {
            this.showUnbilledAmount = showUnbilledAmount;
        }

        @Override
        public String toString() {
            return "PlanInfo{" +
                    "showUnbilledAmount='" + showUnbilledAmount + '\'' +
                    '}';
        }
    }

    /**
     * Text and switches for the offer screens. Every field is a String, including the flags and
     * the screen index, so any number or boolean reading is done by callers.
     */
    public class MarketDayOffer {

        private String descriptionEligibleAuthenticate;
        private String descriptionEligibleNotRedeemedCurrentMonth;
        private String descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits;
        private String descriptionEligibleNotRedeemedPromoCode;
        private String descriptionEligibleRedeemedCurrentMonth;
        private String descriptionEligibleRedeemedCurrentMonthShop;
        private String descriptionEligibleRedeemedLastMonthShop;
        private String descriptionEligibleRedeemedSavedAmount;

        /**
         * Gson fills this field from the key "descriptionNotEligibleV2". No alternate names are
         * listed, so a key named "descriptionNotEligible" is ignored. Renaming the Java field
         * keeps the V2 key, but removing the annotation switches it back to the field name.
         */
        @SerializedName(value = "descriptionNotEligibleV2")
        private String descriptionNotEligible;

        private String descriptionPage;
        private String descriptionPopup;
        private String descriptionPopupLink;
        private String descriptionTermsAndConditions;
        private String descriptionTermsAndConditionsLink;
        private String errorMessageEligibleAuthenticate;
        private String labelEligibleAuthenticate;
        private String labelEligibleNotRedeemed;
        private String labelEligibleRedeemed;
        /**
         * Both promo codes are included in toString, so they appear wherever this object is
         * logged.
         */
        private String promoCodeCustomer;
        private String promoCodeStaff;
        /**
         * This flag is text, not a boolean. It is null when the key is missing.
         */
        private String showBanner;
        /**
         * The index is stored as text. Callers must parse it, and allow for null or non-numeric
         * values.
         */
        private String showScreenByIndex;
        private String titleBanner;
        private String titlePage;
        private String titlePopup;

        public String getDescriptionEligibleAuthenticate() {
            return descriptionEligibleAuthenticate;
        }

        public String getDescriptionEligibleNotRedeemedCurrentMonth() {
            return descriptionEligibleNotRedeemedCurrentMonth;
        }

        public String getDescriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits() {
            return descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits;
        }

        public String getDescriptionEligibleNotRedeemedPromoCode() {
            return descriptionEligibleNotRedeemedPromoCode;
        }

        public String getDescriptionEligibleRedeemedCurrentMonth() {
            return descriptionEligibleRedeemedCurrentMonth;
        }

        public String getDescriptionEligibleRedeemedCurrentMonthShop() {
            return descriptionEligibleRedeemedCurrentMonthShop;
        }

        public String getDescriptionEligibleRedeemedLastMonthShop() {
            return descriptionEligibleRedeemedLastMonthShop;
        }

        public String getDescriptionEligibleRedeemedSavedAmount() {
            return descriptionEligibleRedeemedSavedAmount;
        }

        public String getDescriptionNotEligible() {
            return descriptionNotEligible;
        }

        public String getDescriptionPage() {
            return descriptionPage;
        }

        public String getDescriptionPopup() {
            return descriptionPopup;
        }

        public String getDescriptionPopupLink() {
            return descriptionPopupLink;
        }

        public String getDescriptionTermsAndConditions() {
            return descriptionTermsAndConditions;
        }

        public String getDescriptionTermsAndConditionsLink() {
            return descriptionTermsAndConditionsLink;
        }

        public String getErrorMessageEligibleAuthenticate() {
            return errorMessageEligibleAuthenticate;
        }

        public String getLabelEligibleAuthenticate() {
            return labelEligibleAuthenticate;
        }

        public String getLabelEligibleNotRedeemed() {
            return labelEligibleNotRedeemed;
        }

        public String getLabelEligibleRedeemed() {
            return labelEligibleRedeemed;
        }

        public String getPromoCodeCustomer() {
            return promoCodeCustomer;
        }

        public String getPromoCodeStaff() {
            return promoCodeStaff;
        }

        public String getShowBanner() {
            return showBanner;
        }

        public String getShowScreenByIndex() {
            return showScreenByIndex;
        }

        public String getTitleBanner() {
            return titleBanner;
        }

        public String getTitlePage() {
            return titlePage;
        }

        public String getTitlePopup() {
            return titlePopup;
        }

        public void setDescriptionEligibleAuthenticate(String descriptionEligibleAuthenticate) {
            this.descriptionEligibleAuthenticate = descriptionEligibleAuthenticate;
        }

        public void setDescriptionEligibleNotRedeemedCurrentMonth(String descriptionEligibleNotRedeemedCurrentMonth) {
            this.descriptionEligibleNotRedeemedCurrentMonth = descriptionEligibleNotRedeemedCurrentMonth;
        }

        public void setDescriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits(String descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits) {
            this.descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits = descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits;
        }

        public void setDescriptionEligibleNotRedeemedPromoCode(String descriptionEligibleNotRedeemedPromoCode) {
            this.descriptionEligibleNotRedeemedPromoCode = descriptionEligibleNotRedeemedPromoCode;
        }

        public void setDescriptionEligibleRedeemedCurrentMonth(String descriptionEligibleRedeemedCurrentMonth) {
            this.descriptionEligibleRedeemedCurrentMonth = descriptionEligibleRedeemedCurrentMonth;
        }

        public void setDescriptionEligibleRedeemedCurrentMonthShop(String descriptionEligibleRedeemedCurrentMonthShop) {
            this.descriptionEligibleRedeemedCurrentMonthShop = descriptionEligibleRedeemedCurrentMonthShop;
        }

        public void setDescriptionEligibleRedeemedLastMonthShop(String descriptionEligibleRedeemedLastMonthShop) {
            this.descriptionEligibleRedeemedLastMonthShop = descriptionEligibleRedeemedLastMonthShop;
        }

        public void setDescriptionEligibleRedeemedSavedAmount(String descriptionEligibleRedeemedSavedAmount) {
            this.descriptionEligibleRedeemedSavedAmount = descriptionEligibleRedeemedSavedAmount;
        }

        public void setDescriptionNotEligible(String descriptionNotEligible) {
            this.descriptionNotEligible = descriptionNotEligible;
        }

        public void setDescriptionPage(String descriptionPage) {
            this.descriptionPage = descriptionPage;
        }

        public void setDescriptionPopup(String descriptionPopup) {
            this.descriptionPopup = descriptionPopup;
        }

        public void setDescriptionPopupLink(String descriptionPopupLink) {
            this.descriptionPopupLink = descriptionPopupLink;
        }

        public void setDescriptionTermsAndConditions(String descriptionTermsAndConditions) {
            this.descriptionTermsAndConditions = descriptionTermsAndConditions;
        }

        public void setDescriptionTermsAndConditionsLink(String descriptionTermsAndConditionsLink) {
            this.descriptionTermsAndConditionsLink = descriptionTermsAndConditionsLink;
        }

        public void setErrorMessageEligibleAuthenticate(String errorMessageEligibleAuthenticate) {
            this.errorMessageEligibleAuthenticate = errorMessageEligibleAuthenticate;
        }

        public void setLabelEligibleAuthenticate(String labelEligibleAuthenticate) {
            this.labelEligibleAuthenticate = labelEligibleAuthenticate;
        }

        public void setLabelEligibleNotRedeemed(String labelEligibleNotRedeemed) {
            this.labelEligibleNotRedeemed = labelEligibleNotRedeemed;
        }

        public void setLabelEligibleRedeemed(String labelEligibleRedeemed) {
            this.labelEligibleRedeemed = labelEligibleRedeemed;
        }

        public void setPromoCodeCustomer(String promoCodeCustomer) {
            this.promoCodeCustomer = promoCodeCustomer;
        }

        public void setPromoCodeStaff(String promoCodeStaff) {
            this.promoCodeStaff = promoCodeStaff;
        }

        public void setShowBanner(String showBanner) {
            this.showBanner = showBanner;
        }

        public void setShowScreenByIndex(String showScreenByIndex) {
            this.showScreenByIndex = showScreenByIndex;
        }

        public void setTitleBanner(String titleBanner) {
            this.titleBanner = titleBanner;
        }

        public void setTitlePage(String titlePage) {
            this.titlePage = titlePage;
        }

        public void setTitlePopup(String titlePopup) {
            this.titlePopup = titlePopup;
        }

        @Override
        public String toString() {
            // In this text, descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits is
            // labelled descriptionEligibleNotRedeemedCurrentMonthV2. descriptionNotEligible is
            // labelled by its field name, not by the JSON key it is read from. Search logs by
            // these labels.
            return "MarketDayOffer{" +
                    "descriptionEligibleAuthenticate='" + descriptionEligibleAuthenticate + '\'' +
                    ", descriptionEligibleNotRedeemedCurrentMonth='" + descriptionEligibleNotRedeemedCurrentMonth + '\'' +
                    ", descriptionEligibleNotRedeemedCurrentMonthV2='" + descriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits + '\'' +
                    ", descriptionEligibleNotRedeemedPromoCode='" + descriptionEligibleNotRedeemedPromoCode + '\'' +
                    ", descriptionEligibleRedeemedCurrentMonth='" + descriptionEligibleRedeemedCurrentMonth + '\'' +
                    ", descriptionEligibleRedeemedCurrentMonthShop='" + descriptionEligibleRedeemedCurrentMonthShop + '\'' +
                    ", descriptionEligibleRedeemedLastMonthShop='" + descriptionEligibleRedeemedLastMonthShop + '\'' +
                    ", descriptionEligibleRedeemedSavedAmount='" + descriptionEligibleRedeemedSavedAmount + '\'' +
                    ", descriptionNotEligible='" + descriptionNotEligible + '\'' +
                    ", descriptionPage='" + descriptionPage + '\'' +
                    ", descriptionPopup='" + descriptionPopup + '\'' +
                    ", descriptionPopupLink='" + descriptionPopupLink + '\'' +
                    ", descriptionTermsAndConditions='" + descriptionTermsAndConditions + '\'' +
                    ", descriptionTermsAndConditionsLink='" + descriptionTermsAndConditionsLink + '\'' +
                    ", errorMessageEligibleAuthenticate='" + errorMessageEligibleAuthenticate + '\'' +
                    ", labelEligibleAuthenticate='" + labelEligibleAuthenticate + '\'' +
                    ", labelEligibleNotRedeemed='" + labelEligibleNotRedeemed + '\'' +
                    ", labelEligibleRedeemed='" + labelEligibleRedeemed + '\'' +
                    ", promoCodeCustomer='" + promoCodeCustomer + '\'' +
                    ", promoCodeStaff='" + promoCodeStaff + '\'' +
                    ", showBanner='" + showBanner + '\'' +
                    ", showScreenByIndex='" + showScreenByIndex + '\'' +
                    ", titleBanner='" + titleBanner + '\'' +
                    ", titlePage='" + titlePage + '\'' +
                    ", titlePopup='" + titlePopup + '\'' +
                    '}';
        }
    }

}
