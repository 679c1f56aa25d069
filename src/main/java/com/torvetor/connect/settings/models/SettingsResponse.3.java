package com.torvetor.connect.settings.models;

import com.google.gson.annotations.SerializedName;

/**
 * Settings response model with nested models for forgot-password text,
 * transfer-ownership text, order tracking, passcode labels, support URLs,
 * two-factor authentication text and suggestions.
 */
public class SettingsResponse
{
    /**
     * A non-static inner class, so creating one from code needs an enclosing SettingsResponse.
     * Every field stays null until set or filled from a key of the same name, and nothing rejects
     * empty text.
     */
    public class Suggestion
    {
        private String confirmation;
        private String description;
        private String errorMinLength;
        private String promptMessage;
        private String title;

        public String getConfirmation() {
            return confirmation;
        }

        public String getDescription() {
            return description;
        }

        public String getErrorMinLength() {
            return errorMinLength;
        }

        public String getPromptMessage() {
            return promptMessage;
        }

        public String getTitle() {
            return title;
        }

        public void setConfirmation(String confirmation) {
            this.confirmation = confirmation;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setErrorMinLength(String errorMinLength) {
            this.errorMinLength = errorMinLength;
        }

        public void setPromptMessage(String promptMessage) {
            this.promptMessage = promptMessage;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Fields are printed in a different order from their declaration. Null fields appear as
         * 'null' inside quotes, which looks the same as the literal text "null".
         */
        @Override
        public String toString() {
            return "Suggestion{" +
                    "title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", promptMessage='" + promptMessage + '\'' +
                    ", errorMinLength='" + errorMinLength + '\'' +
                    ", confirmation='" + confirmation + '\'' +
                    '}';
        }
    }

    /**
     * Passcode labels and error texts, all nullable and independent. Nothing checks that the new
     * and verify labels are both present.
     */
    public class SetPin
    {
        private String labelAuthenticatePasscode;
        private String labelNewPasscode;
        private String labelVerifyNewPasscode;
        private String errorAuthenticatePasscode;
        private String errorVerifyNewPasscode;

        public String getErrorAuthenticatePasscode() {
            return errorAuthenticatePasscode;
        }

        public String getErrorVerifyNewPasscode() {
            return errorVerifyNewPasscode;
        }

        public String getLabelAuthenticatePasscode() {
            return labelAuthenticatePasscode;
        }

        public String getLabelNewPasscode() {
            return labelNewPasscode;
        }

        public String getLabelVerifyNewPasscode() {
            return labelVerifyNewPasscode;
        }

        public void setErrorAuthenticatePasscode(String errorAuthenticatePasscode) {
            this.errorAuthenticatePasscode = errorAuthenticatePasscode;
        }

        public void setErrorVerifyNewPasscode(String errorVerifyNewPasscode) {
            this.errorVerifyNewPasscode = errorVerifyNewPasscode;
        }

        public void setLabelAuthenticatePasscode(String labelAuthenticatePasscode) {
            this.labelAuthenticatePasscode = labelAuthenticatePasscode;
        }

        public void setLabelNewPasscode(String labelNewPasscode) {
            this.labelNewPasscode = labelNewPasscode;
        }

        public void setLabelVerifyNewPasscode(String labelVerifyNewPasscode) {
            this.labelVerifyNewPasscode = labelVerifyNewPasscode;
        }

        @Override
        public String toString() {
            return "SetPin{" +
                    "labelAuthenticatePasscode='" + labelAuthenticatePasscode + '\'' +
                    ", labelNewPasscode='" + labelNewPasscode + '\'' +
                    ", labelVerifyNewPasscode='" + labelVerifyNewPasscode + '\'' +
                    ", errorAuthenticatePasscode='" + errorAuthenticatePasscode + '\'' +
                    ", errorVerifyNewPasscode='" + errorVerifyNewPasscode + '\'' +
                    '}';
        }
    }

    /**
     * Every text here is optional, and a missing key leaves the getter returning null rather than
     * an empty string.
     */
    public class OrderTracking
    {
        private String lastStatusDesc;
        private String simActivationDesc;
        private String popupNoData;
        private String title;

        public String getLastStatusDesc() {
            return lastStatusDesc;
        }

        public String getPopupNoData() {
            return popupNoData;
        }

        public String getSimActivationDesc() {
            return simActivationDesc;
        }

        public String getTitle() {
            return title;
        }

        public void setLastStatusDesc(String lastStatusDesc) {
            this.lastStatusDesc = lastStatusDesc;
        }

        public void setPopupNoData(String popupNoData) {
            this.popupNoData = popupNoData;
        }

        public void setSimActivationDesc(String simActivationDesc) {
            this.simActivationDesc = simActivationDesc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "OrderTracking{" +
                    "title='" + title + '\'' +
                    ", lastStatusDesc='" + lastStatusDesc + '\'' +
                    ", simActivationDesc='" + simActivationDesc + '\'' +
                    ", popupNoData='" + popupNoData + '\'' +
                    '}';
        }
    }

    /**
     * This is the only static nested class here, so it can be created with new
     * SettingsResponse.TransferOwnership() without an outer instance. Its IncomingCustomer and
     * OutgoingCustomer are inner classes and need a TransferOwnership instance to be created from
     * code.
     */
    public static class TransferOwnership
    {
        private IncomingCustomer incomingCustomer;
        private OutgoingCustomer outgoingCustomer;
        private String title;

        /**
         * Returns the held object itself, not a copy, so changes made through it show up in this
         * TransferOwnership. It is null when the payload has no incomingCustomer key.
         */
        public IncomingCustomer getIncomingCustomer() {
            return incomingCustomer;
        }

        public OutgoingCustomer getOutgoingCustomer() {
            return outgoingCustomer;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Stores the given reference as is, null included, with no copy and no check.
         */
        public void setIncomingCustomer(IncomingCustomer incomingCustomer) {
            this.incomingCustomer = incomingCustomer;
        }

        public void setOutgoingCustomer(OutgoingCustomer outgoingCustomer) {
            this.outgoingCustomer = outgoingCustomer;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The nested customers print through their own toString, and an absent one prints as null.
         * Like every toString in this file it is hand-written and lists fields in its own order,
         * so a new field appears in logs only once it is added here as well.
         */
        @Override
        public String toString() {
            return "TransferOwnership{" +
                    "title='" + title + '\'' +
                    ", outgoingCustomer=" + outgoingCustomer +
                    ", incomingCustomer=" + incomingCustomer +
                    '}';
        }

        /**
         * Read from keys named exactly like the fields, including the numbered inputDescription1
         * to inputDescription3. The nested agreement is parsed by its own type, and is null when
         * its key is missing.
         */
        public class IncomingCustomer
        {
            private Agreement agreement;
            private String inputDescription1;
            private String inputDescription2;
            private String inputDescription3;
            private String popupConfirmTitle;
            private String popupConfirmMessage;
            private String popupSuccessTitle;
            private String popupAlertLogged;

            public Agreement getAgreement() {
                return agreement;
            }

            public String getInputDescription1() {
                return inputDescription1;
            }

            public String getInputDescription2() {
                return inputDescription2;
            }

            public String getInputDescription3() {
                return inputDescription3;
            }

            public String getPopupAlertLogged() {
                return popupAlertLogged;
            }

            public String getPopupConfirmMessage() {
                return popupConfirmMessage;
            }

            public String getPopupConfirmTitle() {
                return popupConfirmTitle;
            }

            public String getPopupSuccessTitle() {
                return popupSuccessTitle;
            }

            public void setAgreement(Agreement agreement) {
                this.agreement = agreement;
            }

            public void setInputDescription1(String inputDescription1) {
                this.inputDescription1 = inputDescription1;
            }

            public void setInputDescription2(String inputDescription2) {
                this.inputDescription2 = inputDescription2;
            }

            public void setInputDescription3(String inputDescription3) {
                this.inputDescription3 = inputDescription3;
            }

            public void setPopupAlertLogged(String popupAlertLogged) {
                this.popupAlertLogged = popupAlertLogged;
            }

            public void setPopupConfirmMessage(String popupConfirmMessage) {
                this.popupConfirmMessage = popupConfirmMessage;
            }

            public void setPopupConfirmTitle(String popupConfirmTitle) {
                this.popupConfirmTitle = popupConfirmTitle;
            }

            public void setPopupSuccessTitle(String popupSuccessTitle) {
                this.popupSuccessTitle = popupSuccessTitle;
            }

            @Override
            public String toString() {
                return "IncomingCustomer{" +
                        "agreement=" + agreement +
                        ", inputDescription1='" + inputDescription1 + '\'' +
                        ", inputDescription2='" + inputDescription2 + '\'' +
                        ", inputDescription3='" + inputDescription3 + '\'' +
                        ", popupConfirmTitle='" + popupConfirmTitle + '\'' +
                        ", popupConfirmMessage='" + popupConfirmMessage + '\'' +
                        ", popupSuccessTitle='" + popupSuccessTitle + '\'' +
                        ", popupAlertLogged='" + popupAlertLogged + '\'' +
                        '}';
            }
        }

        /**
         * Has a single unnumbered inputDescription key, unlike the three numbered ones in
         * IncomingCustomer. The same payload text therefore does not fill both classes alike.
         */
        public class OutgoingCustomer
        {
            private Agreement agreement;
            private String inputDescription;
            private String popupSuccessTitle;
            private String popupSuccessMessage;
            private String sendEmailDescription;
            private String shareLinkDescription;
            private String contentSharingTitle;
            private String contentSharingMessage;
            private String popupErrorDefault;

            /**
             * Returns the same Agreement instance held here, so edits through it change this
             * object. It is null when the key is absent.
             */
            public Agreement getAgreement() {
                return agreement;
            }

            public String getContentSharingMessage() {
                return contentSharingMessage;
            }

            public String getContentSharingTitle() {
                return contentSharingTitle;
            }

            public String getInputDescription() {
                return inputDescription;
            }

            public String getPopupErrorDefault() {
                return popupErrorDefault;
            }

            public String getPopupSuccessMessage() {
                return popupSuccessMessage;
            }

            public String getPopupSuccessTitle() {
                return popupSuccessTitle;
            }

            public String getSendEmailDescription() {
                return sendEmailDescription;
            }

            public String getShareLinkDescription() {
                return shareLinkDescription;
            }

            public void setAgreement(Agreement agreement) {
                this.agreement = agreement;
            }

            public void setContentSharingMessage(String contentSharingMessage) {
                this.contentSharingMessage = contentSharingMessage;
            }

            public void setContentSharingTitle(String contentSharingTitle) {
                this.contentSharingTitle = contentSharingTitle;
            }

            public void setInputDescription(String inputDescription) {
                this.inputDescription = inputDescription;
            }

            public void setPopupErrorDefault(String popupErrorDefault) {
                this.popupErrorDefault = popupErrorDefault;
            }

            public void setPopupSuccessMessage(String popupSuccessMessage) {
                this.popupSuccessMessage = popupSuccessMessage;
            }

            public void setPopupSuccessTitle(String popupSuccessTitle) {
                this.popupSuccessTitle = popupSuccessTitle;
            }

            public void setSendEmailDescription(String sendEmailDescription) {
                this.sendEmailDescription = sendEmailDescription;
            }

            public void setShareLinkDescription(String shareLinkDescription) {
                this.shareLinkDescription = shareLinkDescription;
            }

            @Override
            public String toString() {
                return "OutgoingCustomer{" +
                        "agreement=" + agreement +
                        ", inputDescription='" + inputDescription + '\'' +
                        ", popupSuccessTitle='" + popupSuccessTitle + '\'' +
                        ", popupSuccessMessage='" + popupSuccessMessage + '\'' +
                        ", sendEmailDescription='" + sendEmailDescription + '\'' +
                        ", shareLinkDescription='" + shareLinkDescription + '\'' +
                        ", contentSharingTitle='" + contentSharingTitle + '\'' +
                        ", contentSharingMessage='" + contentSharingMessage + '\'' +
                        ", popupErrorDefault='" + popupErrorDefault + '\'' +
                        '}';
            }
        }
    }

    /**
     * Gson fills preLoginUrl and postLoginUrl only from the keys "preLoginUrlV2" and
     * "postLoginUrlV2". Plain "preLoginUrl" or "postLoginUrl" keys in the payload are ignored.
     * Renaming the Java fields is harmless, but editing the annotation strings changes which keys
     * are read. This is a non-static inner class, so code that builds one needs an enclosing
     * SettingsResponse, as in outer.new SupportV2().
     */
    public class SupportV2 {
        //Prelogin url
        @SerializedName("preLoginUrlV2")
        private String preLoginUrl;
        //Postlogin url
        @SerializedName("postLoginUrlV2")
        private String postLoginUrl;

        /**
         * The token key and value are two independent strings, and nothing here checks that both
         * arrive together. A caller that uses one has to allow for the other being null.
         */
        private String headerTokenKey;
        private String headerTokenValue;

        //open_app notification permission
        private String openAppNotificationPermission;
        //open in internal webview list
        private String openInInternalWebViewURLs;

        public String getHeaderTokenKey() {
            return headerTokenKey;
        }

        public String getHeaderTokenValue() {
            return headerTokenValue;
        }

        /**
         * Held as text rather than a boolean. Gson turns a JSON true into "true" and a number such
         * as 1 into "1", so whoever reads it decides which strings mean enabled. A missing key
         * gives null.
         */
        public String getOpenAppNotificationPermission() {
            return openAppNotificationPermission;
        }

        /**
         * This is a single String even though the field comment speaks of a list. The value must
         * arrive as one JSON string, and a JSON array under this key makes Gson throw
         * JsonSyntaxException. A missing key gives null.
         */
        public String getOpenInInternalWebViewURLs() {
            return openInInternalWebViewURLs;
        }

        public String getPostLoginUrl() {
            return postLoginUrl;
        }

        public String getPreLoginUrl() {
            return preLoginUrl;
        }

        public void setHeaderTokenKey(String headerTokenKey) {
            this.headerTokenKey = headerTokenKey;
        }

        public void setHeaderTokenValue(String headerTokenValue) {
            this.headerTokenValue = headerTokenValue;
        }

        public void setOpenAppNotificationPermission(String openAppNotificationPermission) {
            this.openAppNotificationPermission = openAppNotificationPermission;
        }

        public void setOpenInInternalWebViewURLs(String openInInternalWebViewURLs) {
            this.openInInternalWebViewURLs = openInInternalWebViewURLs;
        }

        public void setPostLoginUrl(String postLoginUrl) {
            this.postLoginUrl = postLoginUrl;
        }

        public void setPreLoginUrl(String preLoginUrl) {
            this.preLoginUrl = preLoginUrl;
        }

        @Override
        public String toString() {
            return "SupportV2{" +
                    "preLoginUrl='" + preLoginUrl + '\'' +
                    ", postLoginUrl='" + postLoginUrl + '\'' +
                    ", headerTokenKey='" + headerTokenKey + '\'' +
                    ", headerTokenValue='" + headerTokenValue + '\'' +
                    ", openAppNotificationPermission='" + openAppNotificationPermission + '\'' +
                    ", openInInternalWebViewURLs=" + openInInternalWebViewURLs +
                    '}';
        }
    }

    /**
     * Only descriptionResetPassword is read under a different key. Every other field comes from a
     * JSON key equal to its field name, and any key missing from the payload leaves its field
     * null.
     */
    public class ForgotPassword
    {
        private String title;
        /**
         * The JSON key is "descriptionResetPasswordV2", so a payload that has only
         * "descriptionResetPassword" leaves this field null. The getter and setter keep the
         * unsuffixed name, so callers are unaffected by the key.
         */
        @SerializedName("descriptionResetPasswordV2")
        private String descriptionResetPassword;
        private String description2FA;
        private String labelResetPassword;
        private String labelResetPasswordEmail;
        private String labelResetPasswordDOB;
        private String label2FA;
        private String buttonResetPassword;
        private String button2FA;
        private String footerLink;
        private String footerContent;
        private String popupMessageForMissingMandatoryFields;

        public String getButton2FA() {
            return button2FA;
        }

        public String getButtonResetPassword() {
            return buttonResetPassword;
        }

        public String getDescription2FA() {
            return description2FA;
        }

        public String getDescriptionResetPassword() {
            return descriptionResetPassword;
        }

        public String getFooterContent() {
            return footerContent;
        }

        public String getFooterLink() {
            return footerLink;
        }

        public String getLabel2FA() {
            return label2FA;
        }

        public String getLabelResetPassword() {
            return labelResetPassword;
        }

        public String getLabelResetPasswordDOB() {
            return labelResetPasswordDOB;
        }

        public String getLabelResetPasswordEmail() {
            return labelResetPasswordEmail;
        }

        public String getPopupMessageForMissingMandatoryFields() {
            return popupMessageForMissingMandatoryFields;
        }

        public String getTitle() {
            return title;
        }

        public void setButton2FA(String button2FA) {
            this.button2FA = button2FA;
        }

        public void setButtonResetPassword(String buttonResetPassword) {
            this.buttonResetPassword = buttonResetPassword;
        }

        public void setDescription2FA(String description2FA) {
            this.description2FA = description2FA;
        }

        public void setDescriptionResetPassword(String descriptionResetPassword) {
            this.descriptionResetPassword = descriptionResetPassword;
        }

        public void setFooterContent(String footerContent) {
            this.footerContent = footerContent;
        }

        public void setFooterLink(String footerLink) {
            this.footerLink = footerLink;
        }

        public void setLabel2FA(String label2FA) {
            this.label2FA = label2FA;
        }

        public void setLabelResetPassword(String labelResetPassword) {
            this.labelResetPassword = labelResetPassword;
        }

        public void setLabelResetPasswordDOB(String labelResetPasswordDOB) {
            this.labelResetPasswordDOB = labelResetPasswordDOB;
        }

        public void setLabelResetPasswordEmail(String labelResetPasswordEmail) {
            this.labelResetPasswordEmail = labelResetPasswordEmail;
        }

        public void setPopupMessageForMissingMandatoryFields(String popupMessageForMissingMandatoryFields) {
            this.popupMessageForMissingMandatoryFields = popupMessageForMissingMandatoryFields;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "ForgotPassword{" +
                    "title='" + title + '\'' +
                    ", descriptionResetPassword='" + descriptionResetPassword + '\'' +
                    ", description2FA='" + description2FA + '\'' +
                    ", labelResetPassword='" + labelResetPassword + '\'' +
                    ", labelResetPasswordEmail='" + labelResetPasswordEmail + '\'' +
                    ", labelResetPasswordDOB='" + labelResetPasswordDOB + '\'' +
                    ", label2FA='" + label2FA + '\'' +
                    ", buttonResetPassword='" + buttonResetPassword + '\'' +
                    ", button2FA='" + button2FA + '\'' +
                    ", footerLink='" + footerLink + '\'' +
                    ", footerContent='" + footerContent + '\'' +
                    ", popupMessageForMissingMandatoryFields='" + popupMessageForMissingMandatoryFields + '\'' +
                    '}';
        }
    }

    /**
     * Mixes one int with many strings. Only the int has a non-null default of 0, and the flags are
     * kept as text, so their meaning is decided by whoever reads them.
     */
    public class TwoFA
    {
        /**
         * Stored as a primitive int, so a missing key or a JSON null leaves it at 0 rather than
         * null, and callers cannot tell an absent limit from an explicit 0. Gson also accepts a
         * quoted number such as "5" and stores 5. Non-numeric text or a value outside the int
         * range makes Gson throw JsonSyntaxException, which fails the whole response, not just
         * this field.
         */
        private int msnDropDownEntriesCountLimit;
        private String title;
        private String descriptionV3_1;
        private String descriptionV2_1;
        private String descriptionV2_2;
        private String confirmationLogout;
        private String otpPrompt;
        private String infoBoxTextV2Email;
        private String infoBoxTextV2SMS;
        private String infoBoxTextV2SMSV2;
        private String actionSend;
        private String actionValidate;
        private String sliderPage1Title;
        private String sliderPage1Desc;
        private String sliderPage2Title;
        /**
         * Read only from the Android-specific key "sliderPage2Desc1Android". A plain
         * "sliderPage2Desc1" key is not read, which leaves this null.
         */
        @SerializedName("sliderPage2Desc1Android")
        private String sliderPage2Desc1;
        private String sliderPage2Desc2;
        /**
         * Both slider ShouldShow fields are strings, not booleans. Gson converts a JSON true to
         * "true" and 1 to "1", so the reading code alone decides which values mean the page is
         * shown. Null means the key was absent.
         */
        private String sliderPage1ShouldShow;
        private String sliderPage2ShouldShow;
        private String footerLink;
        private String footerContent;
        private String labelIdVerification;
        /**
         * Read only from "shouldAllowIdVerificationOptionAndroid". The flag is text, so a JSON
         * true arrives as "true", callers compare strings, and a missing key gives null.
         */
        @SerializedName("shouldAllowIdVerificationOptionAndroid")
        private String shouldAllowIdVerificationOption;

        public String getActionSend() {
            return actionSend;
        }

        public String getActionValidate() {
            return actionValidate;
        }

        public String getConfirmationLogout() {
            return confirmationLogout;
        }

        public String getDescriptionV2_1() {
            return descriptionV2_1;
        }

        public String getDescriptionV2_2() {
            return descriptionV2_2;
        }

        public String getDescriptionV3_1() {
            return descriptionV3_1;
        }

        public String getFooterContent() {
            return footerContent;
        }

        public String getFooterLink() {
            return footerLink;
        }

        public String getInfoBoxTextV2Email() {
            return infoBoxTextV2Email;
        }

        public String getInfoBoxTextV2SMS() {
            return infoBoxTextV2SMS;
        }

        public String getInfoBoxTextV2SMSV2() {
            return infoBoxTextV2SMSV2;
        }

        public String getLabelIdVerification() {
            return labelIdVerification;
        }

        public int getMsnDropDownEntriesCountLimit() {
            return msnDropDownEntriesCountLimit;
        }

        public String getOtpPrompt() {
            return otpPrompt;
        }

        public String getShouldAllowIdVerificationOption() {
            return shouldAllowIdVerificationOption;
        }

        public String getSliderPage1Desc() {
            return sliderPage1Desc;
        }

        public String getSliderPage1ShouldShow() {
            return sliderPage1ShouldShow;
        }

        public String getSliderPage1Title() {
            return sliderPage1Title;
        }

        public String getSliderPage2Desc1() {
            return sliderPage2Desc1;
        }

        public String getSliderPage2Desc2() {
            return sliderPage2Desc2;
        }

        public String getSliderPage2ShouldShow() {
            return sliderPage2ShouldShow;
        }

        public String getSliderPage2Title() {
            return sliderPage2Title;
        }

        public String getTitle() {
            return title;
        }

        public void setActionSend(String actionSend) {
            this.actionSend = actionSend;
        }

        public void setActionValidate(String actionValidate) {
            this.actionValidate = actionValidate;
        }

        public void setConfirmationLogout(String confirmationLogout) {
            this.confirmationLogout = confirmationLogout;
        }

        public void setDescriptionV2_1(String descriptionV2_1) {
            this.descriptionV2_1 = descriptionV2_1;
        }

        public void setDescriptionV2_2(String descriptionV2_2) {
            this.descriptionV2_2 = descriptionV2_2;
        }

        public void setDescriptionV3_1(String descriptionV3_1) {
            this.descriptionV3_1 = descriptionV3_1;
        }

        public void setFooterContent(String footerContent) {
            this.footerContent = footerContent;
        }

        public void setFooterLink(String footerLink) {
            this.footerLink = footerLink;
        }

        public void setInfoBoxTextV2Email(String infoBoxTextV2Email) {
            this.infoBoxTextV2Email = infoBoxTextV2Email;
        }

        public void setInfoBoxTextV2SMS(String infoBoxTextV2SMS) {
            this.infoBoxTextV2SMS = infoBoxTextV2SMS;
        }

        public void setInfoBoxTextV2SMSV2(String infoBoxTextV2SMSV2) {
            this.infoBoxTextV2SMSV2 = infoBoxTextV2SMSV2;
        }

        public void setLabelIdVerification(String labelIdVerification) {
            this.labelIdVerification = labelIdVerification;
        }

        /**
         * Accepts any int, including 0 or a negative value. No range is enforced here, so a caller
         * sizing a drop-down from it must bound it itself.
         */
        public void setMsnDropDownEntriesCountLimit(int msnDropDownEntriesCountLimit) {
            this.msnDropDownEntriesCountLimit = msnDropDownEntriesCountLimit;
        }

        public void setOtpPrompt(String otpPrompt) {
            this.otpPrompt = otpPrompt;
        }

        public void setShouldAllowIdVerificationOption(String shouldAllowIdVerificationOption) {
            this.shouldAllowIdVerificationOption = shouldAllowIdVerificationOption;
        }

        public void setSliderPage1Desc(String sliderPage1Desc) {
            this.sliderPage1Desc = sliderPage1Desc;
        }

        public void setSliderPage1ShouldShow(String sliderPage1ShouldShow) {
            this.sliderPage1ShouldShow = sliderPage1ShouldShow;
        }

        public void setSliderPage1Title(String sliderPage1Title) {
            this.sliderPage1Title = sliderPage1Title;
        }

        public void setSliderPage2Desc1(String sliderPage2Desc1) {
            this.sliderPage2Desc1 = sliderPage2Desc1;
        }

        public void setSliderPage2Desc2(String sliderPage2Desc2) {
            this.sliderPage2Desc2 = sliderPage2Desc2;
        }

        public void setSliderPage2ShouldShow(String sliderPage2ShouldShow) {
            this.sliderPage2ShouldShow = sliderPage2ShouldShow;
        }

        public void setSliderPage2Title(String sliderPage2Title) {
            this.sliderPage2Title = sliderPage2Title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "TwoFA{" +
                    "msnDropDownEntriesCountLimit=" + msnDropDownEntriesCountLimit +
                    ", title='" + title + '\'' +
                    ", descriptionV3_1='" + descriptionV3_1 + '\'' +
                    ", descriptionV2_1='" + descriptionV2_1 + '\'' +
                    ", descriptionV2_2='" + descriptionV2_2 + '\'' +
                    ", confirmationLogout='" + confirmationLogout + '\'' +
                    ", otpPrompt='" + otpPrompt + '\'' +
                    ", infoBoxTextV2Email='" + infoBoxTextV2Email + '\'' +
                    ", infoBoxTextV2SMS='" + infoBoxTextV2SMS + '\'' +
                    ", infoBoxTextV2SMSV2='" + infoBoxTextV2SMSV2 + '\'' +
                    ", actionSend='" + actionSend + '\'' +
                    ", actionValidate='" + actionValidate + '\'' +
                    ", sliderPage1Title='" + sliderPage1Title + '\'' +
                    ", sliderPage1Desc='" + sliderPage1Desc + '\'' +
                    ", sliderPage2Title='" + sliderPage2Title + '\'' +
                    ", sliderPage2Desc1='" + sliderPage2Desc1 + '\'' +
                    ", sliderPage2Desc2='" + sliderPage2Desc2 + '\'' +
                    ", sliderPage1ShouldShow='" + sliderPage1ShouldShow + '\'' +
                    ", sliderPage2ShouldShow='" + sliderPage2ShouldShow + '\'' +
                    ", footerLink='" + footerLink + '\'' +
                    ", footerContent='" + footerContent + '\'' +
                    ", labelIdVerification='" + labelIdVerification + '\'' +
                    ", shouldAllowIdVerificationOption='" + shouldAllowIdVerificationOption + '\'' +
                    '}';
        }
    }
}
