package com.torvetor.connect.settings.models;

import com.google.gson.annotations.SerializedName;

public class SettingsResponse {

    /**
     * This type and most of its siblings are inner classes, not static ones. Code that builds one
     * by hand needs an enclosing instance, as in settings.new DashboardDescription(). Recharge and
     * RechargeInformation are static and need none.
     */
    public class DashboardDescription {
        private String descNational;

        public String getDescNational() {
            return descNational;
        }

        public void setDescNational(String descNational) {
            this.descNational = descNational;
        }

        /**
         * A null field prints inside the quotes, as descNational='null'. A missing value and the
         * literal text "null" therefore look the same in logs.
         */
        @Override
        public String toString() {
            return "Dashboard{" +
                    "descNational='" + descNational + '\'' +
                    '}';
        }
    }

    /**
     * popupMessageInValidCode binds to a key with exactly that casing. Changing the capital V or C
     * in the field name would stop the message from being read.
     */
    public class OneTimeVerification {

        private String description;
        private String labelText;
        private String popupMessageInValidCode;
        private String title;

        public String getDescription() {
            return description;
        }

        public String getLabelText() {
            return labelText;
        }

        public String getPopupMessageInValidCode() {
            return popupMessageInValidCode;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLabelText(String labelText) {
            this.labelText = labelText;
        }

        public void setPopupMessageInValidCode(String popupMessageInValidCode) {
            this.popupMessageInValidCode = popupMessageInValidCode;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "OneTimeVerification{" +
                    "description='" + description + '\'' +
                    ", labelText='" + labelText + '\'' +
                    ", popupMessageInValidCode='" + popupMessageInValidCode + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    public class ChangeESim {
        private String cardDescription;
        private String cardPrimaryBtn;
        private String cardSecondaryBtn;
        private String cardSecondaryBtnLink;
        private String cardTitle;
        /**
         * Gson reads this from the key checkeSIMCompatibilityAndroid, not from the field's own
         * name. The field and its getter can be renamed, but the annotation value must keep
         * matching the server key. As a primitive int it is 0 when the key is absent, so a missing
         * key cannot be told apart from an explicit 0.
         */
        @SerializedName("checkeSIMCompatibilityAndroid")
        private int checkeSIMCompatibility;
        /**
         * Only the key popupConfirmationDescriptionV2 fills this field. A key named
         * popupConfirmationDescription in the same object is not read into it.
         */
        @SerializedName("popupConfirmationDescriptionV2")
        private String popupConfirmationDescription;
        private String popupConfirmationNegativeBtn;
        private String popupConfirmationPositiveBtn;
        private String popupConfirmationTitle;
        private String popupSuccessDescription;
        private String popupSuccessPositiveBtn;
        private String popupSuccessTitle;
        private String popupeSimCompatibleDeniedDescription;
        private String popupeSimCompatibleDeniedPositiveBtn;
        private String popupeSimCompatibleDeniedTitle;
        private String popupeSimCompatibleWarningDescription;
        private String popupeSimCompatibleWarningNegativeBtn;
        private String popupeSimCompatibleWarningPositiveBtn;
        private String popupeSimCompatibleWarningTitle;
        private String title;

        public String getCardDescription() {
            return cardDescription;
        }

        public String getCardPrimaryBtn() {
            return cardPrimaryBtn;
        }

        public String getCardSecondaryBtn() {
            return cardSecondaryBtn;
        }

        /**
         * The link is stored as received, with no check that it is well formed, and is null when
         * the key is absent.
         */
        public String getCardSecondaryBtnLink() {
            return cardSecondaryBtnLink;
        }

        public String getCardTitle() {
            return cardTitle;
        }

        public int getCheckeSIMCompatibility() {
            return checkeSIMCompatibility;
        }

        public String getPopupConfirmationDescription() {
            return popupConfirmationDescription;
        }

        public String getPopupConfirmationNegativeBtn() {
            return popupConfirmationNegativeBtn;
        }

        public String getPopupConfirmationPositiveBtn() {
            return popupConfirmationPositiveBtn;
        }

        public String getPopupConfirmationTitle() {
            return popupConfirmationTitle;
        }

        public String getPopupSuccessDescription() {
            return popupSuccessDescription;
        }

        public String getPopupSuccessPositiveBtn() {
            return popupSuccessPositiveBtn;
        }

        public String getPopupSuccessTitle() {
            return popupSuccessTitle;
        }

        public String getPopupeSimCompatibleDeniedDescription() {
            return popupeSimCompatibleDeniedDescription;
        }

        public String getPopupeSimCompatibleDeniedPositiveBtn() {
            return popupeSimCompatibleDeniedPositiveBtn;
        }

        public String getPopupeSimCompatibleDeniedTitle() {
            return popupeSimCompatibleDeniedTitle;
        }

        public String getPopupeSimCompatibleWarningDescription() {
            return popupeSimCompatibleWarningDescription;
        }

        public String getPopupeSimCompatibleWarningNegativeBtn() {
            return popupeSimCompatibleWarningNegativeBtn;
        }

        public String getPopupeSimCompatibleWarningPositiveBtn() {
            return popupeSimCompatibleWarningPositiveBtn;
        }

        public String getPopupeSimCompatibleWarningTitle() {
            return popupeSimCompatibleWarningTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setCardDescription(String cardDescription) {
            this.cardDescription = cardDescription;
        }

        public void setCardPrimaryBtn(String cardPrimaryBtn) {
            this.cardPrimaryBtn = cardPrimaryBtn;
        }

        public void setCardSecondaryBtn(String cardSecondaryBtn) {
            this.cardSecondaryBtn = cardSecondaryBtn;
        }

        public void setCardSecondaryBtnLink(String cardSecondaryBtnLink) {
            this.cardSecondaryBtnLink = cardSecondaryBtnLink;
        }

        public void setCardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
        }

        public void setCheckeSIMCompatibility(int checkeSIMCompatibility) {
            this.checkeSIMCompatibility = checkeSIMCompatibility;
        }

        public void setPopupConfirmationDescription(String popupConfirmationDescription) {
            this.popupConfirmationDescription = popupConfirmationDescription;
        }

        public void setPopupConfirmationNegativeBtn(String popupConfirmationNegativeBtn) {
            this.popupConfirmationNegativeBtn = popupConfirmationNegativeBtn;
        }

        public void setPopupConfirmationPositiveBtn(String popupConfirmationPositiveBtn) {
            this.popupConfirmationPositiveBtn = popupConfirmationPositiveBtn;
        }

        public void setPopupConfirmationTitle(String popupConfirmationTitle) {
            this.popupConfirmationTitle = popupConfirmationTitle;
        }

        public void setPopupSuccessDescription(String popupSuccessDescription) {
            this.popupSuccessDescription = popupSuccessDescription;
        }

        public void setPopupSuccessPositiveBtn(String popupSuccessPositiveBtn) {
            this.popupSuccessPositiveBtn = popupSuccessPositiveBtn;
        }

        public void setPopupSuccessTitle(String popupSuccessTitle) {
            this.popupSuccessTitle = popupSuccessTitle;
        }

        public void setPopupeSimCompatibleDeniedDescription(String popupeSimCompatibleDeniedDescription) {
            this.popupeSimCompatibleDeniedDescription = popupeSimCompatibleDeniedDescription;
        }

        public void setPopupeSimCompatibleDeniedPositiveBtn(String popupeSimCompatibleDeniedPositiveBtn) {
            this.popupeSimCompatibleDeniedPositiveBtn = popupeSimCompatibleDeniedPositiveBtn;
        }

        public void setPopupeSimCompatibleDeniedTitle(String popupeSimCompatibleDeniedTitle) {
            this.popupeSimCompatibleDeniedTitle = popupeSimCompatibleDeniedTitle;
        }

        public void setPopupeSimCompatibleWarningDescription(String popupeSimCompatibleWarningDescription) {
            this.popupeSimCompatibleWarningDescription = popupeSimCompatibleWarningDescription;
        }

        public void setPopupeSimCompatibleWarningNegativeBtn(String popupeSimCompatibleWarningNegativeBtn) {
            this.popupeSimCompatibleWarningNegativeBtn = popupeSimCompatibleWarningNegativeBtn;
        }

        public void setPopupeSimCompatibleWarningPositiveBtn(String popupeSimCompatibleWarningPositiveBtn) {
            this.popupeSimCompatibleWarningPositiveBtn = popupeSimCompatibleWarningPositiveBtn;
        }

        public void setPopupeSimCompatibleWarningTitle(String popupeSimCompatibleWarningTitle) {
            this.popupeSimCompatibleWarningTitle = popupeSimCompatibleWarningTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "ChangeESim{" +
                    "cardDescription='" + cardDescription + '\'' +
                    ", cardPrimaryBtn='" + cardPrimaryBtn + '\'' +
                    ", cardSecondaryBtn='" + cardSecondaryBtn + '\'' +
                    ", cardSecondaryBtnLink='" + cardSecondaryBtnLink + '\'' +
                    ", cardTitle='" + cardTitle + '\'' +
                    ", checkeSIMCompatibility=" + checkeSIMCompatibility +
                    ", popupConfirmationDescription='" + popupConfirmationDescription + '\'' +
                    ", popupConfirmationNegativeBtn='" + popupConfirmationNegativeBtn + '\'' +
                    ", popupConfirmationPositiveBtn='" + popupConfirmationPositiveBtn + '\'' +
                    ", popupConfirmationTitle='" + popupConfirmationTitle + '\'' +
                    ", popupSuccessDescription='" + popupSuccessDescription + '\'' +
                    ", popupSuccessPositiveBtn='" + popupSuccessPositiveBtn + '\'' +
                    ", popupSuccessTitle='" + popupSuccessTitle + '\'' +
                    ", popupeSimCompatibleDeniedDescription='" + popupeSimCompatibleDeniedDescription + '\'' +
                    ", popupeSimCompatibleDeniedPositiveBtn='" + popupeSimCompatibleDeniedPositiveBtn + '\'' +
                    ", popupeSimCompatibleDeniedTitle='" + popupeSimCompatibleDeniedTitle + '\'' +
                    ", popupeSimCompatibleWarningDescription='" + popupeSimCompatibleWarningDescription + '\'' +
                    ", popupeSimCompatibleWarningNegativeBtn='" + popupeSimCompatibleWarningNegativeBtn + '\'' +
                    ", popupeSimCompatibleWarningPositiveBtn='" + popupeSimCompatibleWarningPositiveBtn + '\'' +
                    ", popupeSimCompatibleWarningTitle='" + popupeSimCompatibleWarningTitle + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }

    }

    /**
     * Both values arrive as text, not as a boolean and a number. Anything that acts on them has to
     * parse them itself. It must cope with null when a key is missing and with text that is not a
     * number; a value such as "15" only becomes 15 minutes once a caller converts it.
     */
    public class RestartAppAfterInactivity {
        private String enabledAndroid;
        private String timeoutMinutesAndroid;

        public String getEnabledAndroid() {
            return enabledAndroid;
        }

        public String getTimeoutMinutesAndroid() {
            return timeoutMinutesAndroid;
        }

        public void setEnabledAndroid(String enabledAndroid) {
            this.enabledAndroid = enabledAndroid;
        }

        public void setTimeoutMinutesAndroid(String timeoutMinutesAndroid) {
            this.timeoutMinutesAndroid = timeoutMinutesAndroid;
        }

        @Override
        public String toString() {
            return "RestartAppAfterInactivity{" +
                    "enabledAndroid='" + enabledAndroid + '\'' +
                    ", timeoutMinutesAndroid='" + timeoutMinutesAndroid + '\'' +
                    '}';
        }
    }

    /**
     * Static, unlike most of the other nested types, so it holds no reference to a
     * SettingsResponse and can be made with new Recharge(). rechargeInformation is null when the
     * payload has no such object, so check the result of getRechargeInformation() before reading
     * from it.
     */
    public static class Recharge {
        private String keywordRechargeExpired;
        private RechargeInformation rechargeInformation;

        public String getKeywordRechargeExpired() {
            return keywordRechargeExpired;
        }

        public RechargeInformation getRechargeInformation() {
            return rechargeInformation;
        }

        public void setKeywordRechargeExpired(String keywordRechargeExpired) {
            this.keywordRechargeExpired = keywordRechargeExpired;
        }

        public void setRechargeInformation(RechargeInformation rechargeInformation) {
            this.rechargeInformation = rechargeInformation;
        }

        @Override
        public String toString() {
            return "Recharge{" +
                    "keywordRechargeExpired='" + keywordRechargeExpired + '\'' +
                    ", rechargeInformation=" + rechargeInformation +
                    '}';
        }

        public static class RechargeInformation {
            /**
             * cisLink is stored as received and is not checked here. It may be null or empty when
             * the payload omits it.
             */
            private String cisLabel;
            private String cisLink;
            private String description;
            private String descriptionBold;
            /**
             * Held as text, like the other fields in this class, and compared by callers rather
             * than here. A null value means the key was absent and needs its own handling.
             */
            private String showInRecharge;

            public String getCisLabel() {
                return cisLabel;
            }

            public String getCisLink() {
                return cisLink;
            }

            public String getDescription() {
                return description;
            }

            public String getDescriptionBold() {
                return descriptionBold;
            }

            public String getShowInRecharge() {
                return showInRecharge;
            }

            public void setCisLabel(String cisLabel) {
                this.cisLabel = cisLabel;
            }

            public void setCisLink(String cisLink) {
                this.cisLink = cisLink;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDescriptionBold(String descriptionBold) {
                this.descriptionBold = descriptionBold;
            }

            public void setShowInRecharge(String showInRecharge) {
                this.showInRecharge = showInRecharge;
            }

            /**
             * Fields print in a different order from their declaration, starting with
             * descriptionBold. Reordering the fields does not change this output.
             */
            @Override
            public String toString() {
                return "RechargeInformation{" +
                        "descriptionBold='" + descriptionBold + '\'' +
                        ", description='" + description + '\'' +
                        ", cisLabel='" + cisLabel + '\'' +
                        ", cisLink='" + cisLink + '\'' +
                        ", showInRecharge='" + showInRecharge + '\'' +
                        '}';
            }
        }
    }

    /**
     * id is kept as a String, so any comparison of ids is a text comparison: "7" and "07" differ.
     * bodyLink is stored as received and may be null.
     */
    public class OneTimeAlertV2Postpaid {
        private String body;
        private String bodyLink;
        private String id;
        private String title;

        public String getBody() {
            return body;
        }

        public String getBodyLink() {
            return bodyLink;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setBodyLink(String bodyLink) {
            this.bodyLink = bodyLink;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "OneTimeAlertV2Postpaid{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", body='" + body + '\'' +
                    ", bodyLink='" + bodyLink + '\'' +
                    '}';
        }
    }

    /**
     * Same shape as OneTimeAlertV2Postpaid but a separate type. A field added to one is not added
     * to the other, and the two are not interchangeable.
     */
    public class OneTimeAlertV2Prepaid {
        private String body;
        private String bodyLink;
        private String id;
        private String title;

        public String getBody() {
            return body;
        }

        public String getBodyLink() {
            return bodyLink;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setBodyLink(String bodyLink) {
            this.bodyLink = bodyLink;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "OneTimeAlertV2Prepaid{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", body='" + body + '\'' +
                    ", bodyLink='" + bodyLink + '\'' +
                    '}';
        }
    }

    /**
     * textHighlightColorCode is kept as raw text and is neither parsed nor validated here. Any
     * colour parsing done by callers has to handle null and malformed values.
     */
    public class AutoRecharge {
        private String listHeaderChange;
        private String listHeaderChangeHighlight;
        private String listHeaderExisting;
        private String listHeaderSelect;
        private String popupRemoveConfirmation;
        private String popupRemoveConfirmationHighlight;
        private String textHighlightColorCode;

        public String getListHeaderChange() {
            return listHeaderChange;
        }

        public String getListHeaderChangeHighlight() {
            return listHeaderChangeHighlight;
        }

        public String getListHeaderExisting() {
            return listHeaderExisting;
        }

        public String getListHeaderSelect() {
            return listHeaderSelect;
        }

        public String getPopupRemoveConfirmation() {
            return popupRemoveConfirmation;
        }

        public String getPopupRemoveConfirmationHighlight() {
            return popupRemoveConfirmationHighlight;
        }

        public String getTextHighlightColorCode() {
            return textHighlightColorCode;
        }

        public void setListHeaderChange(String listHeaderChange) {
            this.listHeaderChange = listHeaderChange;
        }

        public void setListHeaderChangeHighlight(String listHeaderChangeHighlight) {
            this.listHeaderChangeHighlight = listHeaderChangeHighlight;
        }

        public void setListHeaderExisting(String listHeaderExisting) {
            this.listHeaderExisting = listHeaderExisting;
        }

        public void setListHeaderSelect(String listHeaderSelect) {
            this.listHeaderSelect = listHeaderSelect;
        }

        public void setPopupRemoveConfirmation(String popupRemoveConfirmation) {
            this.popupRemoveConfirmation = popupRemoveConfirmation;
        }

        public void setPopupRemoveConfirmationHighlight(String popupRemoveConfirmationHighlight) {
            this.popupRemoveConfirmationHighlight = popupRemoveConfirmationHighlight;
        }

        public void setTextHighlightColorCode(String textHighlightColorCode) {
            this.textHighlightColorCode = textHighlightColorCode;
        }

        @Override
        public String toString() {
            return "AutoRecharge{" +
                    "listHeaderChange='" + listHeaderChange + '\'' +
                    ", listHeaderChangeHighlight='" + listHeaderChangeHighlight + '\'' +
                    ", listHeaderExisting='" + listHeaderExisting + '\'' +
                    ", listHeaderSelect='" + listHeaderSelect + '\'' +
                    ", popupRemoveConfirmation='" + popupRemoveConfirmation + '\'' +
                    ", popupRemoveConfirmationHighlight='" + popupRemoveConfirmationHighlight + '\'' +
                    ", textHighlightColorCode='" + textHighlightColorCode + '\'' +
                    '}';
        }
    }

    public class ApigeeOperationHeader {
        private String operationAction;
        private String operationCategory;
        private String operationName;
        /**
         * The two keywords are independent nullable strings. A caller matching request URLs
         * against them must check each one for null on its own.
         */
        private String requestUrlKeyword;
        private String requestUrlKeyword2;
        /**
         * Both flags are false when their keys are absent, so an entry that omits them reads as
         * asking for neither header. Gson binds by field name, so the keys are
         * shouldAddAkamaiBotManagerHeader and shouldAddRecaptchaHeader, even though the getters
         * start with "is".
         */
        private boolean shouldAddAkamaiBotManagerHeader;
        private boolean shouldAddRecaptchaHeader;

        public String getOperationAction() {
            return operationAction;
        }

        public String getOperationCategory() {
            return operationCategory;
        }

        public String getOperationName() {
            return operationName;
        }

        public String getRequestUrlKeyword() {
            return requestUrlKeyword;
        }

        public String getRequestUrlKeyword2() {
            return requestUrlKeyword2;
        }

        public boolean isShouldAddAkamaiBotManagerHeader() {
            return shouldAddAkamaiBotManagerHeader;
        }

        public boolean isShouldAddRecaptchaHeader() {
            return shouldAddRecaptchaHeader;
        }

        public void setOperationAction(String operationAction) {
            this.operationAction = operationAction;
        }

        public void setOperationCategory(String operationCategory) {
            this.operationCategory = operationCategory;
        }

        public void setOperationName(String operationName) {
            this.operationName = operationName;
        }

        public void setRequestUrlKeyword(String requestUrlKeyword) {
            this.requestUrlKeyword = requestUrlKeyword;
        }

        public void setRequestUrlKeyword2(String requestUrlKeyword2) {
            this.requestUrlKeyword2 = requestUrlKeyword2;
        }

        public void setShouldAddAkamaiBotManagerHeader(boolean shouldAddAkamaiBotManagerHeader) {
            this.shouldAddAkamaiBotManagerHeader = shouldAddAkamaiBotManagerHeader;
        }

        public void setShouldAddRecaptchaHeader(boolean shouldAddRecaptchaHeader) {
            this.shouldAddRecaptchaHeader = shouldAddRecaptchaHeader;
        }

        /**
         * The printed label is ApigeeOperationHeaders, with a trailing s, rather than the class
         * name. Log lines from this method carry that label.
         */
        @Override
        public String toString() {
            return "ApigeeOperationHeaders{" +
                    "shouldAddRecaptchaHeader=" + shouldAddRecaptchaHeader +
                    ", shouldAddAkamaiBotManagerHeader=" + shouldAddAkamaiBotManagerHeader +
                    ", operationCategory='" + operationCategory + '\'' +
                    ", operationName='" + operationName + '\'' +
                    ", operationAction='" + operationAction + '\'' +
                    ", requestUrlKeyword='" + requestUrlKeyword + '\'' +
                    ", requestUrlKeyword2='" + requestUrlKeyword2 + '\'' +
                    '}';
        }
    }

    /**
     * Both values are stored as sent. This class does not check that the format text is a valid
     * pattern, and each field is null when its key is missing.
     */
    public class SydneyDateTime {
        private String headerKeyAndroid;
        private String headerValueFormatAndroid;

        public String getHeaderKeyAndroid() {
            return headerKeyAndroid;
        }

        public String getHeaderValueFormatAndroid() {
            return headerValueFormatAndroid;
        }

        public void setHeaderKeyAndroid(String headerKeyAndroid) {
            this.headerKeyAndroid = headerKeyAndroid;
        }

        public void setHeaderValueFormatAndroid(String headerValueFormatAndroid) {
            this.headerValueFormatAndroid = headerValueFormatAndroid;
        }

        @Override
        public String toString() {
            return "SydneyDateTime{" +
                    "headerKeyAndroid='" + headerKeyAndroid + '\'' +
                    ", headerValueFormatAndroid='" + headerValueFormatAndroid + '\'' +
                    '}';
        }
    }

    /**
     * promoCodeCustomer and promoCodeStaff are separate values. Nothing in this class chooses
     * between them; that choice belongs to the caller.
     */
    public class MarketDayOffer2 {
        private String descriptionEligibleRedeemedCurrentMonth;
        private String descriptionEligibleRedeemedCurrentMonthShop;
        private String descriptionEligibleRedeemedLastMonthShop;
        private String descriptionPopup;
        private String promoCodeCustomer;
        private String promoCodeStaff;

        public String getDescriptionEligibleRedeemedCurrentMonth() {
            return descriptionEligibleRedeemedCurrentMonth;
        }

        public String getDescriptionEligibleRedeemedCurrentMonthShop() {
            return descriptionEligibleRedeemedCurrentMonthShop;
        }

        public String getDescriptionEligibleRedeemedLastMonthShop() {
            return descriptionEligibleRedeemedLastMonthShop;
        }

        public String getDescriptionPopup() {
            return descriptionPopup;
        }

        public String getPromoCodeCustomer() {
            return promoCodeCustomer;
        }

        public String getPromoCodeStaff() {
            return promoCodeStaff;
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

        public void setDescriptionPopup(String descriptionPopup) {
            this.descriptionPopup = descriptionPopup;
        }

        public void setPromoCodeCustomer(String promoCodeCustomer) {
            this.promoCodeCustomer = promoCodeCustomer;
        }

        public void setPromoCodeStaff(String promoCodeStaff) {
            this.promoCodeStaff = promoCodeStaff;
        }

        /**
         * The printed label is MarketDayOfferV2, which differs from the class name
         * MarketDayOffer2. Log lines from this method carry that label.
         */
        @Override
        public String toString() {
            return "MarketDayOfferV2{" +
                    "descriptionEligibleRedeemedCurrentMonth='" + descriptionEligibleRedeemedCurrentMonth + '\'' +
                    ", descriptionEligibleRedeemedCurrentMonthShop='" + descriptionEligibleRedeemedCurrentMonthShop + '\'' +
                    ", descriptionEligibleRedeemedLastMonthShop='" + descriptionEligibleRedeemedLastMonthShop + '\'' +
                    ", descriptionPopup='" + descriptionPopup + '\'' +
                    ", promoCodeCustomer='" + promoCodeCustomer + '\'' +
                    ", promoCodeStaff='" + promoCodeStaff + '\'' +
                    '}';
        }
    }

}
