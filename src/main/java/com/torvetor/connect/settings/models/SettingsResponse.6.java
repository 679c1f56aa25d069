package com.torvetor.connect.settings.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the settings models below. Gson fills them by reading and writing the fields directly,
 * not through the setters, so each field without an annotation uses its own name as its JSON key.
 * Renaming such a field means its value is no longer read. When a key is missing from the payload,
 * String and List fields stay null and int fields stay 0.
 */
public class SettingsResponse {

    /**
     * Contract-expiry prompt settings. This is an inner class, not a static one, so code that
     * builds it with new needs an enclosing SettingsResponse, as in response.new ContractExpiry().
     * Only PaymentExtension and the class nested in it can be created on their own.
     */
    public class ContractExpiry {
        /**
         * This holds the text exactly as received, like the other show/enable/check fields in this
         * file. Any yes/no reading of it is up to the caller, and null means the key was missing.
         */
        private String showPopup;
        private String popupTitle;
        private String popupMessage;
        private String showLink;
        private String linkText;
        private String recontractLink;
        /**
         * This field is package-private, unlike its neighbours, so code in this package can reach
         * it without the getter. It is null when the key is missing, so callers must check before
         * they iterate.
         */
        List<String> noContractForAccounts;
        private String noContractForPeriod;

        public String getShowPopup() {
            return showPopup;
        }

        public String getPopupTitle() {
            return popupTitle;
        }

        public String getPopupMessage() {
            return popupMessage;
        }

        public String getShowLink() {
            return showLink;
        }

        public String getLinkText() {
            return linkText;
        }

        public String getRecontractLink() {
            return recontractLink;
        }

        /**
         * Returns the stored list itself, not a copy. Any change made through it is seen by every
         * holder of this object.
         */
        public List<String> getNoContractForAccounts() {
            return noContractForAccounts;
        }

        public String getNoContractForPeriod() {
            return noContractForPeriod;
        }

        public void setShowPopup(String showPopup) {
            this.showPopup = showPopup;
        }

        public void setPopupTitle(String popupTitle) {
            this.popupTitle = popupTitle;
        }

        public void setPopupMessage(String popupMessage) {
            this.popupMessage = popupMessage;
        }

        public void setShowLink(String showLink) {
            this.showLink = showLink;
        }

        public void setLinkText(String linkText) {
            this.linkText = linkText;
        }

        public void setRecontractLink(String recontractLink) {
            this.recontractLink = recontractLink;
        }

        /**
         * Stores the given reference as it is. Later changes to the caller's list show through the
         * getter.
         */
        public void setNoContractForAccounts(List<String> noContractForAccounts) {
            this.noContractForAccounts = noContractForAccounts;
        }

        public void setNoContractForPeriod(String noContractForPeriod) {
            this.noContractForPeriod = noContractForPeriod;
        }

        @Override
        public String toString() {
            // A null field prints as the text null, e.g. showPopup='null'. That looks the same as
            // a received string "null".
            return "ContractExpiry{" +
                    "showPopup='" + showPopup + '\'' +
                    ", popupTitle='" + popupTitle + '\'' +
                    ", popupMessage='" + popupMessage + '\'' +
                    ", showLink='" + showLink + '\'' +
                    ", linkText='" + linkText + '\'' +
                    ", recontractLink='" + recontractLink + '\'' +
                    ", noContractForAccounts=" + noContractForAccounts +
                    ", noContractForPeriod='" + noContractForPeriod + '\'' +
                    '}';
        }
    }

    /**
     * Android-specific switches. The two "ForAll" values are kept as strings, and enableJIS is a
     * list of strings. Nothing here parses or compares them.
     */
    public class Android {
        private String enableJISForAllPie;
        private String enableJISForAllOreo;
        private List<String> enableJIS;

        public String getEnableJISForAllPie() {
            return enableJISForAllPie;
        }

        public void setEnableJISForAllPie(String enableJISForAllPie) {
            this.enableJISForAllPie = enableJISForAllPie;
        }

        public String getEnableJISForAllOreo() {
            return enableJISForAllOreo;
        }

        public void setEnableJISForAllOreo(String enableJISForAllOreo) {
            this.enableJISForAllOreo = enableJISForAllOreo;
        }

        public List<String> getEnableJIS() {
            return enableJIS;
        }

        public void setEnableJIS(List<String> enableJIS) {
            this.enableJIS = enableJIS;
        }

        @Override
        public String toString() {
            return "Android{" +
                    "enableJISForAllPie='" + enableJISForAllPie + '\'' +
                    ", enableJISForAllOreo='" + enableJISForAllOreo + '\'' +
                    ", enableJIS=" + enableJIS +
                    '}';
        }
    }

    /**
     * User-facing alert texts. paymentFailures holds one entry per failure code, each with its own
     * message and link. The single paymentFailure text and link sit alongside that list.
     */
    public class AlertMessages {
        private String incorrectPassword;
        private String maxAttempt;
        private String noBills;
        private String paymentFailure;
        private String paymentFailureLink;
        private String paymentFailureLinkText;
        /**
         * Declared as ArrayList rather than List, so the setter takes only an ArrayList. Gson
         * builds an ArrayList for this field when reading.
         */
        private ArrayList<PaymentFailures> paymentFailures;

        public String getIncorrectPassword() {
            return incorrectPassword;
        }

        public String getMaxAttempt() {
            return maxAttempt;
        }

        public String getNoBills() {
            return noBills;
        }

        public String getPaymentFailure() {
            return paymentFailure;
        }

        public String getPaymentFailureLink() {
            return paymentFailureLink;
        }

        public String getPaymentFailureLinkText() {
            return paymentFailureLinkText;
        }

        public ArrayList<PaymentFailures> getPaymentFailures() {
            return paymentFailures;
        }

        public void setIncorrectPassword(String incorrectPassword) {
            this.incorrectPassword = incorrectPassword;
        }

        public void setMaxAttempt(String maxAttempt) {
            this.maxAttempt = maxAttempt;
        }

        public void setNoBills(String noBills) {
            this.noBills = noBills;
        }

        public void setPaymentFailure(String paymentFailure) {
            this.paymentFailure = paymentFailure;
        }

        public void setPaymentFailureLink(String paymentFailureLink) {
            this.paymentFailureLink = paymentFailureLink;
        }

        public void setPaymentFailureLinkText(String paymentFailureLinkText) {
            this.paymentFailureLinkText = paymentFailureLinkText;
        }

        public void setPaymentFailures(ArrayList<PaymentFailures> paymentFailures) {
            this.paymentFailures = paymentFailures;
        }

        @Override
        public String toString() {
            return "AlertMessages{" +
                    "incorrectPassword='" + incorrectPassword + '\'' +
                    ", maxAttempt='" + maxAttempt + '\'' +
                    ", noBills='" + noBills + '\'' +
                    ", paymentFailure='" + paymentFailure + '\'' +
                    ", paymentFailureLink='" + paymentFailureLink + '\'' +
                    ", paymentFailureLinkText='" + paymentFailureLinkText + '\'' +
                    ", paymentFailures'" + paymentFailures + '\'' +
                    '}';
        }

        /**
         * One failure code with its message and link. As an inner class of AlertMessages, building
         * one directly needs an AlertMessages instance, as in alerts.new PaymentFailures().
         */
        public class PaymentFailures {
            private String code;
            private String message;
            private String link;
            private String linkText;

            public String getCode() {
                return code;
            }

            public String getMessage() {
                return message;
            }

            public String getLink() {
                return link;
            }

            public String getLinkText() {
                return linkText;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setLinkText(String linkText) {
                this.linkText = linkText;
            }

            @Override
            public String toString() {
                return "PaymentFailures{" +
                        "code='" + code + '\'' +
                        ", message='" + message + '\'' +
                        ", link='" + link + '\'' +
                        ", linkText='" + linkText + '\'' +
                        '}';
            }
        }
    }

    /**
     * Cancel-service screen texts. Each field is separate and may be null on its own.
     * showCancelService is a string, so the caller decides how to read it.
     */
    public class CancelService {
        private String showCancelService;
        private String description1Title;
        private String description1;
        private String description2Title;
        private String description2;
        private String descriptionPostpaid;
        private String popUpDescription1;
        private String popUpDescription2;
        private String popUpDescription3;

        public String getShowCancelService() {
            return showCancelService;
        }

        public String getDescription1Title() {
            return description1Title;
        }

        public String getDescription1() {
            return description1;
        }

        public String getDescription2Title() {
            return description2Title;
        }

        public String getDescription2() {
            return description2;
        }

        public String getDescriptionPostpaid() {
            return descriptionPostpaid;
        }

        public String getPopUpDescription1() {
            return popUpDescription1;
        }

        public String getPopUpDescription2() {
            return popUpDescription2;
        }

        public String getPopUpDescription3() {
            return popUpDescription3;
        }

        public void setShowCancelService(String showCancelService) {
            this.showCancelService = showCancelService;
        }

        public void setDescription1Title(String description1Title) {
            this.description1Title = description1Title;
        }

        public void setDescription1(String description1) {
            this.description1 = description1;
        }

        public void setDescription2Title(String description2Title) {
            this.description2Title = description2Title;
        }

        public void setDescription2(String description2) {
            this.description2 = description2;
        }

        public void setDescriptionPostpaid(String descriptionPostpaid) {
            this.descriptionPostpaid = descriptionPostpaid;
        }

        public void setPopUpDescription1(String popUpDescription1) {
            this.popUpDescription1 = popUpDescription1;
        }

        public void setPopUpDescription2(String popUpDescription2) {
            this.popUpDescription2 = popUpDescription2;
        }

        public void setPopUpDescription3(String popUpDescription3) {
            this.popUpDescription3 = popUpDescription3;
        }

        @Override
        public String toString() {
            return "CancelService{" +
                    "showCancelService='" + showCancelService + '\'' +
                    ", description1Title='" + description1Title + '\'' +
                    ", description1='" + description1 + '\'' +
                    ", description2Title='" + description2Title + '\'' +
                    ", description2='" + description2 + '\'' +
                    ", descriptionPostpaid='" + descriptionPostpaid + '\'' +
                    ", popUpDescription1='" + popUpDescription1 + '\'' +
                    ", popUpDescription2='" + popUpDescription2 + '\'' +
                    ", popUpDescription3='" + popUpDescription3 + '\'' +
                    '}';
        }
    }

    /**
     * Change-to-prepaid settings. restrictActiveContract and showChangeToPrepaid are strings, not
     * booleans, and they are not checked here.
     */
    public class ChangeToPrepaid {
        private String restrictActiveContract;
        private String showChangeToPrepaid;
        private String description;
        private String popUpDescription1;
        private String popUpDescription2;

        public String getRestrictActiveContract() {
            return restrictActiveContract;
        }

        public String getShowChangeToPrepaid() {
            return showChangeToPrepaid;
        }

        public String getDescription() {
            return description;
        }

        public String getPopUpDescription1() {
            return popUpDescription1;
        }

        public String getPopUpDescription2() {
            return popUpDescription2;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPopUpDescription1(String popUpDescription1) {
            this.popUpDescription1 = popUpDescription1;
        }

        public void setPopUpDescription2(String popUpDescription2) {
            this.popUpDescription2 = popUpDescription2;
        }

        public void setRestrictActiveContract(String restrictActiveContract) {
            this.restrictActiveContract = restrictActiveContract;
        }

        public void setShowChangeToPrepaid(String showChangeToPrepaid) {
            this.showChangeToPrepaid = showChangeToPrepaid;
        }

        @Override
        public String toString() {
            return "ChangeToPrepaid{" +
                    "restrictActiveContract='" + restrictActiveContract + '\'' +
                    ", showChangeToPrepaid='" + showChangeToPrepaid + '\'' +
                    ", description='" + description + '\'' +
                    ", popUpDescription1='" + popUpDescription1 + '\'' +
                    ", popUpDescription2='" + popUpDescription2 + '\'' +
                    '}';
        }
    }

    /**
     * Both values arrive as strings. The caller must parse lastChangePlanDay and overDueAmount
     * before doing any day or amount arithmetic, and parsing null or non-numeric text will fail at
     * that point.
     */
    public class ChangePlanParams {
        private String lastChangePlanDay;
        private String overDueAmount;

        public String getLastChangePlanDay() {
            return lastChangePlanDay;
        }

        public String getOverDueAmount() {
            return overDueAmount;
        }

        public void setLastChangePlanDay(String lastChangePlanDay) {
            this.lastChangePlanDay = lastChangePlanDay;
        }

        public void setOverDueAmount(String overDueAmount) {
            this.overDueAmount = overDueAmount;
        }

        @Override
        public String toString() {
            return "ChangePlanParams{" +
                    "lastChangePlanDay='" + lastChangePlanDay + '\'' +
                    ", overDueAmount='" + overDueAmount + '\'' +
                    '}';
        }
    }

    /**
     * Settings for bill pay after termination. enabled is text, not a boolean. alert and
     * alertNoDue are separate messages, and either may be null.
     */
    public class TerminatedBillPay {
        private String enabled;
        private String alert;
        private String alertNoDue;

        public String getEnabled() {
            return enabled;
        }

        public String getAlert() {
            return alert;
        }

        public String getAlertNoDue() {
            return alertNoDue;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public void setAlertNoDue(String alertNoDue) {
            this.alertNoDue = alertNoDue;
        }

        @Override
        public String toString() {
            return "TerminatedBillPay{" +
                    "enabled='" + enabled + '\'' +
                    ", alert='" + alert + '\'' +
                    ", alertNoDue='" + alertNoDue + '\'' +
                    '}';
        }
    }

    /**
     * Declared static, unlike the other models here, so it can be created without a
     * SettingsResponse, e.g. new SettingsResponse.PaymentExtension().
     */
    public static class PaymentExtension {
        /**
         * Read as a JSON number. A missing key leaves this at 0. A non-numeric value makes Gson
         * throw JsonSyntaxException, which fails the whole parse rather than just this field. The
         * same applies to maxDaysPastDue.
         */
        private int extensionInDays;
        private int maxDaysPastDue;
        private String description1;
        private String description2;
        private String popUpDescription;
        private String popUpDescIfLastBillPaid;
        private String popUpDescIfNoBills;
        private String pastDuePopupMessage;
        private String errorFilterKeyword;
        private String errorReplacementMessage;
        private String checkPreviousInvoice;
        @SerializedName(value = "previousInvoiceUnpaidAlertV2")
        private String previousInvoiceUnpaidAlert;
        /**
         * Read only from previousInvoiceUnpaidAlertLinkV2, for the same reason as above.
         */
        @SerializedName(value = "previousInvoiceUnpaidAlertLinkV2")
        private String previousInvoiceUnpaidAlertLink;
        /**
         * Read only from previousInvoiceUnpaidAlertCTAV2.
         */
        @SerializedName(value = "previousInvoiceUnpaidAlertCTAV2")
        private String previousInvoiceUnpaidAlertCTA;
        /**
         * Read only from errorFilterCanPaymentExtensionV2. If that key is missing, the list is
         * null, not empty.
         */
        @SerializedName(value = "errorFilterCanPaymentExtensionV2")
        private ArrayList<ErrorFilterCanPaymentExtension> errorFilterCanPaymentExtension;

        public int getExtensionInDays() {
            return extensionInDays;
        }

        public int getMaxDaysPastDue() {
            return maxDaysPastDue;
        }

        public String getDescription1() {
            return description1;
        }

        public String getDescription2() {
            return description2;
        }

        public String getPopUpDescription() {
            return popUpDescription;
        }

        public String getPopUpDescIfLastBillPaid() {
            return popUpDescIfLastBillPaid;
        }

        public String getPopUpDescIfNoBills() {
            return popUpDescIfNoBills;
        }

        public String getPastDuePopupMessage() {
            return pastDuePopupMessage;
        }

        public String getErrorFilterKeyword() {
            return errorFilterKeyword;
        }

        public String getErrorReplacementMessage() {
            return errorReplacementMessage;
        }

        public String getCheckPreviousInvoice() {
            return checkPreviousInvoice;
        }

        public String getPreviousInvoiceUnpaidAlert() {
            return previousInvoiceUnpaidAlert;
        }

        public String getPreviousInvoiceUnpaidAlertLink() {
            return previousInvoiceUnpaidAlertLink;
        }

        public String getPreviousInvoiceUnpaidAlertCTA() {
            return previousInvoiceUnpaidAlertCTA;
        }

        /**
         * Returns the stored list itself. Callers that change it change this object.
         */
        public ArrayList<ErrorFilterCanPaymentExtension> getErrorFilterCanPaymentExtension() {
            return errorFilterCanPaymentExtension;
        }

        public void setExtensionInDays(int extensionInDays) {
            this.extensionInDays = extensionInDays;
        }

        public void setMaxDaysPastDue(int maxDaysPastDue) {
            this.maxDaysPastDue = maxDaysPastDue;
        }

        public void setDescription1(String description1) {
            this.description1 = description1;
        }

        public void setDescription2(String description2) {
            this.description2 = description2;
        }

        public void setPopUpDescription(String popUpDescription) {
            this.popUpDescription = popUpDescription;
        }

        public void setPopUpDescIfLastBillPaid(String popUpDescIfLastBillPaid) {
            this.popUpDescIfLastBillPaid = popUpDescIfLastBillPaid;
        }

        public void setPopUpDescIfNoBills(String popUpDescIfNoBills) {
            this.popUpDescIfNoBills = popUpDescIfNoBills;
        }

        public void setPastDuePopupMessage(String pastDuePopupMessage) {
            this.pastDuePopupMessage = pastDuePopupMessage;
        }

        public void setErrorFilterKeyword(String errorFilterKeyword) {
            this.errorFilterKeyword = errorFilterKeyword;
        }

        public void setErrorReplacementMessage(String errorReplacementMessage) {
            this.errorReplacementMessage = errorReplacementMessage;
        }

        public void setCheckPreviousInvoice(String checkPreviousInvoice) {
            this.checkPreviousInvoice = checkPreviousInvoice;
        }

        public void setPreviousInvoiceUnpaidAlert(String previousInvoiceUnpaidAlert) {
            this.previousInvoiceUnpaidAlert = previousInvoiceUnpaidAlert;
        }

        public void setPreviousInvoiceUnpaidAlertLink(String previousInvoiceUnpaidAlertLink) {
            this.previousInvoiceUnpaidAlertLink = previousInvoiceUnpaidAlertLink;
        }

        public void setPreviousInvoiceUnpaidAlertCTA(String previousInvoiceUnpaidAlertCTA) {
            this.previousInvoiceUnpaidAlertCTA = previousInvoiceUnpaidAlertCTA;
        }

        public void setErrorFilterCanPaymentExtension(ArrayList<ErrorFilterCanPaymentExtension> errorFilterCanPaymentExtension) {
            this.errorFilterCanPaymentExtension = errorFilterCanPaymentExtension;
        }

        @Override
        public String toString() {
            return "PaymentExtension{" +
                    "extensionInDays=" + extensionInDays +
                    ", maxDaysPastDue=" + maxDaysPastDue +
                    ", description1='" + description1 + '\'' +
                    ", description2='" + description2 + '\'' +
                    ", popUpDescription='" + popUpDescription + '\'' +
                    ", popUpDescIfLastBillPaid='" + popUpDescIfLastBillPaid + '\'' +
                    ", popUpDescIfNoBills='" + popUpDescIfNoBills + '\'' +
                    ", pastDuePopupMessage='" + pastDuePopupMessage + '\'' +
                    ", errorFilterKeyword='" + errorFilterKeyword + '\'' +
                    ", errorReplacementMessage='" + errorReplacementMessage + '\'' +
                    ", checkPreviousInvoice='" + checkPreviousInvoice + '\'' +
                    ", previousInvoiceUnpaidAlert='" + previousInvoiceUnpaidAlert + '\'' +
                    ", previousInvoiceUnpaidAlertLink='" + previousInvoiceUnpaidAlertLink + '\'' +
                    ", errorFilterCanPaymentExtension=" + errorFilterCanPaymentExtension +
                    '}';
        }

        /**
         * One entry of the V2 error-filter list. It pairs an errorCode and errorMessage with the
         * replacement text and link to show instead. Because it is static, it can be built without
         * a PaymentExtension.
         */
        public static class ErrorFilterCanPaymentExtension {
            private String errorCode;
            private String errorMessage;
            private String errorReplacementMessage;
            private String errorReplacementMessageLink;
            private String errorReplacementMessageText;

            public String getErrorCode() {
                return errorCode;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            public String getErrorReplacementMessage() {
                return errorReplacementMessage;
            }

            public String getErrorReplacementMessageLink() {
                return errorReplacementMessageLink;
            }

            public String getErrorReplacementMessageText() {
                return errorReplacementMessageText;
            }

            public void setErrorCode(String errorCode) {
                this.errorCode = errorCode;
            }

            public void setErrorMessage(String errorMessage) {
                this.errorMessage = errorMessage;
            }

            public void setErrorReplacementMessage(String errorReplacementMessage) {
                this.errorReplacementMessage = errorReplacementMessage;
            }

            public void setErrorReplacementMessageLink(String errorReplacementMessageLink) {
                this.errorReplacementMessageLink = errorReplacementMessageLink;
            }

            public void setErrorReplacementMessageText(String errorReplacementMessageText) {
                this.errorReplacementMessageText = errorReplacementMessageText;
            }

            @Override
            public String toString() {
                return "ErrorFilterCanPaymentExtension{" +
                        "errorCode='" + errorCode + '\'' +
                        ", errorMessage='" + errorMessage + '\'' +
                        ", errorReplacementMessage='" + errorReplacementMessage + '\'' +
                        ", errorReplacementMessageLink='" + errorReplacementMessageLink + '\'' +
                        ", errorReplacementMessageText='" + errorReplacementMessageText + '\'' +
                        '}';
            }
        }
    }

    /**
     * An expiry title and a list of account strings. accounts is null when the key is missing, and
     * the getter returns the stored list, not a copy.
     */
    public class BarExpiry {
        private String title;
        private List<String> accounts;

        public String getTitle() {
            return title;
        }

        public List<String> getAccounts() {
            return accounts;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAccounts(List<String> accounts) {
            this.accounts = accounts;
        }

        @Override
        public String toString() {
            return "BarExpiry{" +
                    "title='" + title + '\'' +
                    ", accounts=" + accounts +
                    '}';
        }
    }

    /**
     * Marketing-preference texts: a header, a description, and an optional link with its own link
     * text. Each one may be null on its own.
     */
    public class MarketingPreference {
        private String header;
        private String description;
        private String descriptionLink;
        private String descriptionLinkText;

        public String getHeader() {
            return header;
        }

        public String getDescription() {
            return description;
        }

        public String getDescriptionLink() {
            return descriptionLink;
        }

        public String getDescriptionLinkText() {
            return descriptionLinkText;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDescriptionLink(String descriptionLink) {
            this.descriptionLink = descriptionLink;
        }

        public void setDescriptionLinkText(String descriptionLinkText) {
            this.descriptionLinkText = descriptionLinkText;
        }

        @Override
        public String toString() {
            return "MarketingPreference{" +
                    "header='" + header + '\'' +
                    ", description='" + description + '\'' +
                    ", descriptionLink='" + descriptionLink + '\'' +
                    ", descriptionLinkText='" + descriptionLinkText + '\'' +
                    '}';
        }
    }

    /**
     * Rewards-number texts on the login screen. The link and its text are separate fields, so one
     * may be present without the other.
     */
    public class LoginRewardsNumber {
        private String description;
        private String descriptionLink;
        private String descriptionLinkText;

        public String getDescription() {
            return description;
        }

        public String getDescriptionLink() {
            return descriptionLink;
        }

        public String getDescriptionLinkText() {
            return descriptionLinkText;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDescriptionLink(String descriptionLink) {
            this.descriptionLink = descriptionLink;
        }

        public void setDescriptionLinkText(String descriptionLinkText) {
            this.descriptionLinkText = descriptionLinkText;
        }

        @Override
        public String toString() {
            return "LoginRewardsNumber{" +
                    "description='" + description + '\'' +
                    ", descriptionLink='" + descriptionLink + '\'' +
                    ", descriptionLinkText='" + descriptionLinkText + '\'' +
                    '}';
        }
    }

    /**
     * The accessors are named getiFrameURL and setiFrameURL to match the field iFrameURL. Gson
     * does not use them. It reads the field, so the JSON key is exactly iFrameURL, with a
     * lower-case i.
     */
    public class RewardsAuth {
        private String iFrameURL;
        /**
         * Kept as the received string. Nothing in this class compares or checks it.
         */
        private String completionDetectToken;

        public String getiFrameURL() {
            return iFrameURL;
        }

        public String getCompletionDetectToken() {
            return completionDetectToken;
        }

        public void setiFrameURL(String iFrameURL) {
            this.iFrameURL = iFrameURL;
        }

        public void setCompletionDetectToken(String completionDetectToken) {
            this.completionDetectToken = completionDetectToken;
        }

        @Override
        public String toString() {
            return "RewardsAuth{" +
                    "iFrameURL='" + iFrameURL + '\'' +
                    ", completionDetectToken='" + completionDetectToken + '\'' +
                    '}';
        }
    }

    /**
     * Recent-recharge check settings. checkEnabled and hoursToCheck are both text.
     */
    public class RecentRecharge {
        private String checkEnabled;
        /**
         * A string, not a number. For example, "24" becomes the int 24 only once a caller parses
         * it, and parsing null or "" fails at that point.
         */
        private String hoursToCheck;
        private String alertMessage;

        public String getCheckEnabled() {
            return checkEnabled;
        }

        public String getHoursToCheck() {
            return hoursToCheck;
        }

        public String getAlertMessage() {
            return alertMessage;
        }

        public void setCheckEnabled(String checkEnabled) {
            this.checkEnabled = checkEnabled;
        }

        public void setHoursToCheck(String hoursToCheck) {
            this.hoursToCheck = hoursToCheck;
        }

        public void setAlertMessage(String alertMessage) {
            this.alertMessage = alertMessage;
        }

        @Override
        public String toString() {
            return "RecentRecharge{" +
                    "checkEnabled='" + checkEnabled + '\'' +
                    ", hoursToCheck='" + hoursToCheck + '\'' +
                    ", alertMessage='" + alertMessage + '\'' +
                    '}';
        }
    }
}
