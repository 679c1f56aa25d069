package com.torvetor.connect.settings.models;

import com.google.gson.annotations.SerializedName;

public class SettingsResponse {

    /**
     * This is the only static nested class here, so it can be created without an enclosing
     * SettingsResponse. The other nested classes are inner classes, and each one keeps an implicit
     * reference to an enclosing instance.
     */
    public static class SmsOtpConfig {
        /**
         * Stays null when the payload has no messageKeyword key, so callers must handle null
         * before matching it against message text.
         */
        private String messageKeyword;
        /**
         * This is a String, not a boolean, so Gson takes the value as sent and callers decide what
         * counts as enabled. A missing key leaves it null, not false.
         */
        private String shouldAutoFillEnabled;

        public String getMessageKeyword() {
            return messageKeyword;
        }

        public String getShouldAutoFillEnabled() {
            return shouldAutoFillEnabled;
        }

        public void setMessageKeyword(String messageKeyword) {
            this.messageKeyword = messageKeyword;
        }

        /**
         * Gson writes the field directly and does not call this setter. The setter only matters
         * for code that builds or changes the object by hand.
         */
        public void setShouldAutoFillEnabled(String shouldAutoFillEnabled) {
            this.shouldAutoFillEnabled = shouldAutoFillEnabled;
        }

        @Override
        public String toString() {
            return "SmsOtpConfig{" +
                    ", messageKeyword='" + messageKeyword + '\'' +
                    ", shouldAutoFillEnabled='" + shouldAutoFillEnabled + '\'' +
                    '}';
        }
    }

    /**
     * Restart settings for Android. Both values stay strings, so parsing and validation happen
     * wherever they are read.
     */
    public class RestartAppAfterInactivity {
        private String enabledAndroid;
        /**
         * Holds a minute count as text, for example "15" for fifteen minutes. Turning it into a
         * number is up to the reader. A missing key gives null, and a non-numeric value is stored
         * unchanged.
         */
        private String timeoutMinutesAndroid;

        /**
         * Holds whatever text the payload sent, or null if the key is absent. It is not converted
         * to a boolean here.
         */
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
     * Holds the values needed to show the rewards sign-in in an embedded frame.
     */
    public class RewardsAuth {
        private String completionDetectToken;

        /**
         * The field is filled from the JSON key "iFrameURL", matching this spelling exactly.
         * Changing its case would stop the value from loading.
         */
        private String iFrameURL;

        public String getCompletionDetectToken() {
            return completionDetectToken;
        }

        /**
         * The getter name follows the field name with its lowercase "i". Gson reads fields, not
         * getters, so renaming this method does not change deserialization.
         */
        public String getiFrameURL() {
            return iFrameURL;
        }

        public void setCompletionDetectToken(String completionDetectToken) {
            this.completionDetectToken = completionDetectToken;
        }

        public void setiFrameURL(String iFrameURL) {
            this.iFrameURL = iFrameURL;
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
     * Settings for the recent-recharge check. All three values arrive as strings and are stored
     * without conversion.
     */
    public class RecentRecharge {
        private String alertMessage;
        /**
         * Stored as text, not a boolean. A missing key leaves null, so a reader has to choose a
         * default for that case.
         */
        private String checkEnabled;
        /**
         * Holds an hour count as text, for example "24" for one day. Parsing it and handling null
         * or non-numeric input is left to callers.
         */
        private String hoursToCheck;

        public String getAlertMessage() {
            return alertMessage;
        }

        public String getCheckEnabled() {
            return checkEnabled;
        }

        public String getHoursToCheck() {
            return hoursToCheck;
        }

        public void setAlertMessage(String alertMessage) {
            this.alertMessage = alertMessage;
        }

        public void setCheckEnabled(String checkEnabled) {
            this.checkEnabled = checkEnabled;
        }

        public void setHoursToCheck(String hoursToCheck) {
            this.hoursToCheck = hoursToCheck;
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

    public class AppSettings {
        @SerializedName("loginButtonTitleAndroid")
        private String rootCheckEnable;
        /**
         * Reads the Android-specific key "shouldEnableDynatraceAndroid". A plain
         * "shouldEnableDynatrace" key in the payload is not mapped to this field.
         */
        @SerializedName("shouldEnableDynatraceAndroid")
        private String shouldEnableDynatrace;
        /**
         * Nested objects like this stay null when their key is absent. Gson does not create an
         * empty instance for them.
         */
        private SetPin setPin;
        private RestartAppAfterInactivity restartAppAfterInactivity;
        private RecentRecharge recentRecharge;
        private Android android;
        private Recharge recharge;
        private PrepaidPaymentCentre prepaidPaymentCentre;
        /**
         * Reads the key "smsOtpConfigAndroid". The field name alone would not match that key.
         */
        @SerializedName("smsOtpConfigAndroid")
        private SmsOtpConfig smsOtpConfig;
        private QuickRechargeBillPayment quickRechargeBillPayment;
        private String supportFinancialUrl;
        private String standardError;
        private String supportEmail;
        /**
         * This zero-rating flag and the one further down arrive as strings. Their meaning depends
         * on how callers compare the text.
         */
        private String shouldShowSelraNixAlert;
        private RewardsAuth rewardsAuth;
        private Suggestion suggestion;
        private String showOrderSimOptionsTab;
        private String referPopupDescription;
        private String supportUrlV2NoLogin;
        private String referRedeemHeader;
        private String showReferralPostpaid;
        private String referRedeemSuccessPopupTC;
        private String supportUrlV2HeaderKV;
        private String supportPhoneNumber;
        /**
         * Reads the "showQuickRechargeV3" key. A payload that only has "showQuickRecharge" leaves
         * this field null.
         */
        @SerializedName("showQuickRechargeV3")
        private String showQuickRecharge;
        private String supportFAQUrl;
        private String referRedeemSuccessPopupTitle;
        private String showChangePlanNew2;
        private String referRedeemDescriptionTC;
        private String referShareTextDeepLink;
        private String showPromoCode;
        private String showOrderSim;
        private String referShareText;
        private SupportFinancial supportFinancial;
        private String portFailureHelp;
        /**
         * Reads the "supportUrlV2" key into a field named supportUrl. The separate
         * supportUrlV2NoLogin and supportUrlV2HeaderKV fields are filled from their own keys.
         */
        @SerializedName("supportUrlV2")
        private String supportUrl;
        private String shouldTrySelraNix;
        private String referralSuccessMessagePostpaid;
        private String supportFAQExternal;
        /**
         * Reads the "supportExternalV2" key. A "supportExternal" key in the payload is not mapped
         * here.
         */
        @SerializedName("supportExternalV2")
        private String supportExternal;
        private String showReferralPrepaid;
        private String referTermsUrl;
        private PortingRejected portingRejected;
        private String referRedeemDescription;
        private String referralSuccessMessagePrepaid;
        private ZalteRenStatus zalteRenStatus;
        private String showSupportInOptionTab;
        /**
         * These setters assign values as given, with no parsing or null checks. Passing null
         * clears the setting.
         */
        public void setPortFailureHelp(String portFailureHelp) {
            this.portFailureHelp = portFailureHelp;
        }
        public void setPortingRejected(PortingRejected portingRejected) {
            this.portingRejected = portingRejected;
        }
        public void setPrepaidPaymentCentre(PrepaidPaymentCentre prepaidPaymentCentre) {
            this.prepaidPaymentCentre = prepaidPaymentCentre;
        }
        public void setQuickRechargeBillPayment(QuickRechargeBillPayment quickRechargeBillPayment) {
            this.quickRechargeBillPayment = quickRechargeBillPayment;
        }
        public void setRecentRecharge(RecentRecharge recentRecharge) {
            this.recentRecharge = recentRecharge;
        }
        public void setRecharge(Recharge recharge) {
            this.recharge = recharge;
        }
        public void setReferPopupDescription(String referPopupDescription) {
            this.referPopupDescription = referPopupDescription;
        }
        public void setReferRedeemDescription(String referRedeemDescription) {
            this.referRedeemDescription = referRedeemDescription;
        }
        public void setReferRedeemDescriptionTC(String referRedeemDescriptionTC) {
            this.referRedeemDescriptionTC = referRedeemDescriptionTC;
        }
        public void setReferRedeemHeader(String referRedeemHeader) {
            this.referRedeemHeader = referRedeemHeader;
        }
        public void setReferRedeemSuccessPopupTC(String referRedeemSuccessPopupTC) {
            this.referRedeemSuccessPopupTC = referRedeemSuccessPopupTC;
        }
        public void setReferRedeemSuccessPopupTitle(String referRedeemSuccessPopupTitle) {
            this.referRedeemSuccessPopupTitle = referRedeemSuccessPopupTitle;
        }
        public void setReferShareText(String referShareText) {
            this.referShareText = referShareText;
        }
        public void setReferShareTextDeepLink(String referShareTextDeepLink) {
            this.referShareTextDeepLink = referShareTextDeepLink;
        }
        public void setReferTermsUrl(String referTermsUrl) {
            this.referTermsUrl = referTermsUrl;
        }
        public void setReferralSuccessMessagePostpaid(String referralSuccessMessagePostpaid) {
            this.referralSuccessMessagePostpaid = referralSuccessMessagePostpaid;
        }
        public void setReferralSuccessMessagePrepaid(String referralSuccessMessagePrepaid) {
            this.referralSuccessMessagePrepaid = referralSuccessMessagePrepaid;
        }
        public void setRestartAppAfterInactivity(RestartAppAfterInactivity restartAppAfterInactivity) {
            this.restartAppAfterInactivity = restartAppAfterInactivity;
        }
        public void setRewardsAuth(RewardsAuth rewardsAuth) {
            this.rewardsAuth = rewardsAuth;
        }
        /**
         * Sets the value that Gson would otherwise fill from the key given on the field. Calling
         * it overrides whatever the payload supplied.
         */
        public void setRootCheckEnable(String rootCheckEnable) {
            this.rootCheckEnable = rootCheckEnable;
        }
        public void setZalteRenStatus(ZalteRenStatus zalteRenStatus) {
            this.zalteRenStatus = zalteRenStatus;
        }
        public void setSetPin(SetPin setPin) {
            this.setPin = setPin;
        }
        public void setShouldEnableDynatrace(String shouldEnableDynatrace) {
            this.shouldEnableDynatrace = shouldEnableDynatrace;
        }
        public void setShouldShowSelraNixAlert(String shouldShowSelraNixAlert) {
            this.shouldShowSelraNixAlert = shouldShowSelraNixAlert;
        }
        public void setShouldTrySelraNix(String shouldTrySelraNix) {
            this.shouldTrySelraNix = shouldTrySelraNix;
        }
        public void setShowChangePlanNew2(String showChangePlanNew2) {
            this.showChangePlanNew2 = showChangePlanNew2;
        }
        public void setShowOrderSim(String showOrderSim) {
            this.showOrderSim = showOrderSim;
        }
        public void setShowOrderSimOptionsTab(String showOrderSimOptionsTab) {
            this.showOrderSimOptionsTab = showOrderSimOptionsTab;
        }
        public void setShowPromoCode(String showPromoCode) {
            this.showPromoCode = showPromoCode;
        }
        /**
         * Sets the field that the "showQuickRechargeV3" key normally fills.
         */
        public void setShowQuickRecharge(String showQuickRecharge) {
            this.showQuickRecharge = showQuickRecharge;
        }
        public void setShowReferralPostpaid(String showReferralPostpaid) {
            this.showReferralPostpaid = showReferralPostpaid;
        }
        public void setShowReferralPrepaid(String showReferralPrepaid) {
            this.showReferralPrepaid = showReferralPrepaid;
        }
        public void setShowSupportInOptionTab(String showSupportInOptionTab) {
            this.showSupportInOptionTab = showSupportInOptionTab;
        }
        public void setSmsOtpConfig(SmsOtpConfig smsOtpConfig) {
            this.smsOtpConfig = smsOtpConfig;
        }
        public void setStandardError(String standardError) {
            this.standardError = standardError;
        }
        public void setSuggestion(Suggestion suggestion) {
            this.suggestion = suggestion;
        }
        public void setSupportEmail(String supportEmail) {
            this.supportEmail = supportEmail;
        }
        public void setSupportExternal(String supportExternal) {
            this.supportExternal = supportExternal;
        }
        public void setSupportFAQExternal(String supportFAQExternal) {
            this.supportFAQExternal = supportFAQExternal;
        }
        public void setSupportFAQUrl(String supportFAQUrl) {
            this.supportFAQUrl = supportFAQUrl;
        }
        public void setSupportFinancial(SupportFinancial supportFinancial) {
            this.supportFinancial = supportFinancial;
        }
        public void setSupportFinancialUrl(String supportFinancialUrl) {
            this.supportFinancialUrl = supportFinancialUrl;
        }
        public void setSupportPhoneNumber(String supportPhoneNumber) {
            this.supportPhoneNumber = supportPhoneNumber;
        }
        /**
         * Sets the field that the "supportUrlV2" key normally fills.
         */
        public void setSupportUrl(String supportUrl) {
            this.supportUrl = supportUrl;
        }
        public void setSupportUrlV2HeaderKV(String supportUrlV2HeaderKV) {
            this.supportUrlV2HeaderKV = supportUrlV2HeaderKV;
        }
        public void setSupportUrlV2NoLogin(String supportUrlV2NoLogin) {
            this.supportUrlV2NoLogin = supportUrlV2NoLogin;
        }
        public void setSupportV2(SupportV2 supportV2) {
            this.supportV2 = supportV2;
        }
        public void setSydneyDateTime(SydneyDateTime sydneyDateTime) {
            this.sydneyDateTime = sydneyDateTime;
        }
        public void setTerminatedBillPay(TerminatedBillPay terminatedBillPay) {
            this.terminatedBillPay = terminatedBillPay;
        }
        public void setTrackSearchKeywords(String trackSearchKeywords) {
            this.trackSearchKeywords = trackSearchKeywords;
        }
        public void setTransferOwnership(TransferOwnership transferOwnership) {
            this.transferOwnership = transferOwnership;
        }
        public void setTravelInsurancePromo(TravelInsurancePromo travelInsurancePromo) {
            this.travelInsurancePromo = travelInsurancePromo;
        }
        public void setTwoFA(TwoFA twoFA) {
            this.twoFA = twoFA;
        }
        public void setUsageHistory(UsageHistory usageHistory) {
            this.usageHistory = usageHistory;
        }
        public void setVoiceAutoRechargeDescription(String voiceAutoRechargeDescription) {
            this.voiceAutoRechargeDescription = voiceAutoRechargeDescription;
        }
        public void setVoiceMailPinMessage(String voiceMailPinMessage) {
            this.voiceMailPinMessage = voiceMailPinMessage;
        }
        public void setVoiceRechargeDescription(String voiceRechargeDescription) {
            this.voiceRechargeDescription = voiceRechargeDescription;
        }
        public void setWebPayDoneTrigger(String webPayDoneTrigger) {
            this.webPayDoneTrigger = webPayDoneTrigger;
        }
        public void setSelraNix(SelraNix selraNix) {
            this.selraNix = selraNix;
        }
        public void setSelraNixDn(String selraNixDn) {
            this.selraNixDn = selraNixDn;
        }
        public void setZeroTimeOut(String zeroTimeOut) {
            this.zeroTimeOut = zeroTimeOut;
        }

        /**
         * Builds a debug string from the stored values by plain concatenation. Null fields print
         * as "null" and nested objects use their own toString.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "outageAlertServiceURL='" + outageAlertServiceURL + '\'' +
                    "playStoreUrl='" + playStoreUrl + '\'' +
                    ", autoRechargeTnCURL='" + autoRechargeTnCURL + '\'' +
                    ", appStatusCheckURL='" + appStatusCheckURL + '\'' +
                    ", coverageMapURL='" + coverageMapURL + '\'' +
                    ", supportPhoneNumber='" + supportPhoneNumber + '\'' +
                    ", supportEmail='" + supportEmail + '\'' +
                    ", supportUrl='" + supportUrl + '\'' +
                    ", supportUrlV2NoLogin='" + supportUrlV2NoLogin + '\'' +
                    ", supportUrlV2HeaderKV='" + supportUrlV2HeaderKV + '\'' +
                    ", supportFAQUrl='" + supportFAQUrl + '\'' +
                    ", supportFAQExternal='" + supportFAQExternal + '\'' +
                    ", supportFinancialUrl='" + supportFinancialUrl + '\'' +
                    ", showSupportInOptionTab='" + showSupportInOptionTab + '\'' +
                    ", googleAnalyticsIDAndroid='" + googleAnalyticsIDAndroid + '\'' +
                    ", googleAnalyticsIDiOS='" + googleAnalyticsIDiOS + '\'' +
                    ", webPayDoneTrigger='" + webPayDoneTrigger + '\'' +
                    ", zeroTimeOut='" + zeroTimeOut + '\'' +
                    ", shouldShowSelraNixAlert='" + shouldShowSelraNixAlert + '\'' +
                    ", shouldTrySelraNix='" + shouldTrySelraNix + '\'' +
                    ", alwaysZeroRate='" + alwaysZeroRate + '\'' +
                    ", selraNixDn='" + selraNixDn + '\'' +
                    ", showPromoCode='" + showPromoCode + '\'' +
                    ", alwaysShowAlert='" + alwaysShowAlert + '\'' +
                    ", outageAlert='" + outageAlert + '\'' +
                    ", disablePortDoB='" + disablePortDoB + '\'' +
                    ", showQuickRecharge='" + showQuickRecharge + '\'' +
                    ", mbbAlert='" + mbbAlert + '\'' +
                    ", arAlert='" + arAlert + '\'' +
                    ", arAlertDays='" + arAlertDays + '\'' +
                    ", expiryTimeWithZone='" + expiryTimeWithZone + '\'' +
                    ", voiceRechargeDescription='" + voiceRechargeDescription + '\'' +
                    ", voiceAutoRechargeDescription='" + voiceAutoRechargeDescription + '\'' +
                    ", voiceMailPinMessage='" + voiceMailPinMessage + '\'' +
                    ", standardError='" + standardError + '\'' +
                    ", showChangePlanNew2='" + showChangePlanNew2 + '\'' +
                    ", changePlanDescriptionNew='" + changePlanDescriptionNew + '\'' +
                    ", changePlanPopUpDesc='" + changePlanPopUpDesc + '\'' +
                    ", changePlanPopUpDesc2='" + changePlanPopUpDesc2 + '\'' +
                    ", changePlanNoContractMsg='" + changePlanNoContractMsg + '\'' +
                    ", showReferralPostpaid='" + showReferralPostpaid + '\'' +
                    ", showReferralPrepaid='" + showReferralPrepaid + '\'' +
                    ", referPopupDescription='" + referPopupDescription + '\'' +
                    ", referShareText='" + referShareText + '\'' +
                    ", referShareTextDeepLink='" + referShareTextDeepLink + '\'' +
                    ", referTermsUrl='" + referTermsUrl + '\'' +
                    ", referRedeemHeader='" + referRedeemHeader + '\'' +
                    ", referRedeemDescription='" + referRedeemDescription + '\'' +
                    ", referRedeemDescriptionTC='" + referRedeemDescriptionTC + '\'' +
                    ", referRedeemSuccessPopupTC='" + referRedeemSuccessPopupTC + '\'' +
                    ", referRedeemSuccessPopupTitle='" + referRedeemSuccessPopupTitle + '\'' +
                    ", referralSuccessMessagePrepaid='" + referralSuccessMessagePrepaid + '\'' +
                    ", referralSuccessMessagePostpaid='" + referralSuccessMessagePostpaid + '\'' +
                    ", showOrderSim='" + showOrderSim + '\'' +
                    ", showOrderSimOptionsTab='" + showOrderSimOptionsTab + '\'' +
                    ", orderSimAlert='" + orderSimAlert + '\'' +
                    ", orderSimFaqUrl='" + orderSimFaqUrl + '\'' +
                    ", orderSimOption1='" + orderSimOption1 + '\'' +
                    ", orderSimOption2='" + orderSimOption2 + '\'' +
                    ", discountDescription='" + discountDescription + '\'' +
                    ", errorFilter='" + errorFilter + '\'' +
                    ", portFailureHelp='" + portFailureHelp + '\'' +
                    ", checkMarketingBeforeReferral='" + checkMarketingBeforeReferral + '\'' +
                    ", marketingOptInMessage='" + marketingOptInMessage + '\'' +
                    ", marketingOptInMessagePositive='" + marketingOptInMessagePositive + '\'' +
                    ", marketingOptInMessageNegative='" + marketingOptInMessageNegative + '\'' +
                    ", menuBGColor='" + menuBGColor + '\'' +
                    ", changePlanBlockSimOnlyDowngrade='" + changePlanBlockSimOnlyDowngrade + '\'' +
                    ", enableResetSim='" + enableResetSim + '\'' +
                    ", supportExternal='" + supportExternal + '\'' +
                    ", noMenu='" + noMenu + '\'' +
                    ", quanoVik=" + quanoVik +
                    ", parentalControl=" + parentalControl +
                    ", extraBarV2=" + extraBarV2 +
                    ", android=" + android +
                    ", recentRecharge=" + recentRecharge +
                    ", currentRecharge=" + currentRecharge +
                    ", changePlanParams=" + changePlanParams +
                    ", terminatedBillPay=" + terminatedBillPay +
                    ", contractExpiry=" + contractExpiry +
                    ", rewardsAuth=" + rewardsAuth +
                    ", barExpiry=" + barExpiry +
                    ", alertMessages=" + alertMessages +
                    ", changeToPrepaid=" + changeToPrepaid +
                    ", cancelService=" + cancelService +
                    ", marketingPreference=" + marketingPreference +
                    ", loginRewardsNumber=" + loginRewardsNumber +
                    ", paymentExtension=" + paymentExtension +
                    ", planInfo=" + planInfo +
                    ", changePassword=" + changePassword +
                    ", dataGifting=" + dataGifting +
                    ", marketDayOffer=" + marketDayOffer +
                    ", marketDayOfferV2=" + marketDayOfferV2 +
                    ", sydneyDateTime=" + sydneyDateTime +
                    ", apigeeOperationHeaders=" + apigeeOperationHeaders +
                    ", autoRecharge=" + autoRecharge +
                    ", oneTimeAlertV2Prepaid=" + oneTimeAlertV2Prepaid +
                    ", oneTimeAlertV2Postpaid=" + oneTimeAlertV2Postpaid +
                    ", recharge=" + recharge +
                    ", restartAppAfterInactivity=" + restartAppAfterInactivity +
                    ", changeESim=" + changeESim +
                    ", optionsTab=" + optionsTab +
                    ", orderSim=" + orderSim +
                    ", oneTimeVerification=" + oneTimeVerification +
                    ", dashboard=" + dashboard +
                    ", trackSearchKeywords='" + trackSearchKeywords + '\'' +
                    ", suggestion=" + suggestion +
                    ", twoFA=" + twoFA +
                    ", supportV2=" + supportV2 +
                    ", setPin=" + setPin +
                    ", orderTracking=" + orderTracking +
                    ", transferOwnership=" + transferOwnership +
                    ", forgotPassword=" + forgotPassword +
                    ", acknowledgmentOfCountry=" + acknowledgmentOfCountry +
                    ", contactUs=" + contactUs +
                    ", forgotEmail=" + forgotEmail +
                    ", inAppReview=" + inAppReview +
                    ", supportFinancial=" + supportFinancial +
                    ", notifications=" + notifications +
                    ", addons=" + addons +
                    ", zalteRenStatus=" + zalteRenStatus +
                    ", travelInsurancePromo=" + travelInsurancePromo +
                    ", prepaidPaymentCentre=" + prepaidPaymentCentre +
                    ", loginSessionMonitor=" + loginSessionMonitor +
                    ", usageHistory=" + usageHistory +
                    ", portingRejected=" + portingRejected +
                    ", shouldEnableDynatrace=" + shouldEnableDynatrace +
                    ", selraNix=" + selraNix +
                    ", quickRechargeBillPayment=" + quickRechargeBillPayment +
                    ", offers=" + offers +
                    ", alertAppRevision=" + alertAppRevision +
                    ", smsOtpConfig=" + smsOtpConfig +
                    ", idVerification=" + idVerification +
                    '}';
        }
    }
}
