package com.torvetor.connect.settings.models;

import com.google.gson.annotations.SerializedName;
import com.torvetor.connect.product.tabs.options.models.v2.OptionsTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingsResponse {

    /**
     * Non-static inner class: creating one in code needs an enclosing instance, as in response.new
     * CurrentRecharge(). A section missing from the JSON leaves the getter that returns it null,
     * not an empty object.
     */
    public class CurrentRecharge {

        private String alertMessage;
        /**
         * Kept as the raw JSON string, not a boolean. Callers compare text, and an absent key
         * reads as null rather than false.
         */
        private String checkEnabled;
        /**
         * A string as well, so a caller needing a count must parse it. A null or non-numeric value
         * will make Integer.parseInt throw, and the caller has to handle that.
         */
        private String daysToCheck;

        public String getAlertMessage() {
            return alertMessage;
        }

        public String getCheckEnabled() {
            return checkEnabled;
        }

        public String getDaysToCheck() {
            return daysToCheck;
        }

        public void setAlertMessage(String alertMessage) {
            this.alertMessage = alertMessage;
        }

        public void setCheckEnabled(String checkEnabled) {
            this.checkEnabled = checkEnabled;
        }

        public void setDaysToCheck(String daysToCheck) {
            this.daysToCheck = daysToCheck;
        }

        @Override
        public String toString() {
            // For logging only. Fields absent from the JSON print as the text null, because string
            // concatenation turns a null reference into "null".
            return "CurrentRecharge{" +
                    "checkEnabled='" + checkEnabled + '\'' +
                    ", hoursToCheck='" + daysToCheck + '\'' +
                    ", alertMessage='" + alertMessage + '\'' +
                    '}';
        }
    }

    /**
     * Holds one text value for the dashboard. Like the other inner classes, it is bound by field
     * name, so the JSON key must stay descNational.
     */
    public class DashboardDescription {
        private String descNational;

        public String getDescNational() {
            return descNational;
        }

        public void setDescNational(String descNational) {
            this.descNational = descNational;
        }

        @Override
        public String toString() {
            return "Dashboard{" +
                    "descNational='" + descNational + '\'' +
                    '}';
        }
    }

    /**
     * Text plus an optional link for the rewards-number prompt at login. Any of the three values
     * may be null when the payload omits it, so the link and its text should be checked
     * separately.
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
     * Same shape as LoginRewardsNumber plus a header. The two classes are separate types, so Gson
     * binds each only to its own JSON section.
     */
    public class MarketingPreference {

        private String description;
        private String descriptionLink;
        private String descriptionLinkText;
        private String header;

        public String getDescription() {
            return description;
        }

        public String getDescriptionLink() {
            return descriptionLink;
        }

        public String getDescriptionLinkText() {
            return descriptionLinkText;
        }

        public String getHeader() {
            return header;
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

        public void setHeader(String header) {
            this.header = header;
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
     * The id is kept as a string beside the display text. Code that keys on it must compare by
     * string equality, and a missing id is null.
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
            // Prints id first, which differs from the declaration order. Changing this string does
            // not affect parsing.
            return "OneTimeAlertV2Postpaid{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", body='" + body + '\'' +
                    ", bodyLink='" + bodyLink + '\'' +
                    '}';
        }
    }

    /**
     * Root of the remote app configuration. Yes/no switches arrive as strings, not booleans:
     * enableResetSim, noMenu, disablePortDoB and the show and should flags. A missing one is null,
     * so tests should be written as "expected".equals(value) to avoid a NullPointerException.
     */
    public class AppSettings {

        /**
         * Plain fields without an annotation bind to the JSON key that matches their Java name
         * exactly, including case. googleAnalyticsIDiOS therefore needs the key spelled with that
         * casing.
         */
        private String coverageMapURL;
        private CurrentRecharge currentRecharge;
        private DashboardDescription dashboard;
        private DataGifting dataGifting;
        private String disablePortDoB;
        private String discountDescription;
        private String enableResetSim;
        private String errorFilter;
        private String expiryTimeWithZone;
        private String googleAnalyticsIDAndroid;
        private String googleAnalyticsIDiOS;
        private QuanoVik quanoVik;
        private IdVerification idVerification;
        private LoginRewardsNumber loginRewardsNumber;
        private MarketDayOffer marketDayOffer;
        /**
         * The annotation matches the field name. It pins the JSON key, so a later rename of the
         * Java field does not change what is read.
         */
        @SerializedName(value = "marketDayOfferV2")
        private Map<String, MarketDayOffer2> marketDayOfferV2;
        private String marketingOptInMessage;
        private String marketingOptInMessageNegative;
        private String marketingOptInMessagePositive;
        private MarketingPreference marketingPreference;
        private String mbbAlert;
        private String menuBGColor;
        private String noMenu;
        private Notifications notifications;
        private Offers offers;
        private OneTimeAlertV2Postpaid oneTimeAlertV2Postpaid;
        private OneTimeAlertV2Prepaid oneTimeAlertV2Prepaid;
        private OneTimeVerification oneTimeVerification;
        /**
         * The JSON key here differs from the field name. Only a member named orderSimV2 fills this
         * field; a member named plain orderSim is ignored by Gson.
         */
        @SerializedName(value = "orderSimV2")
        private OrderSim orderSim;
        private String outageAlert;
        /**
         * Bound from the key extraBarV2. The getter and setter names keep the V2 suffix so they
         * match the field name.
         */
        private ExtraBar extraBarV2;
        private ForgotEmail forgotEmail;
        private ForgotPassword forgotPassword;
        private InAppReview inAppReview;
        private LoginSessionMonitor loginSessionMonitor;

        /**
         * All getters return the stored reference as is. Nothing is defaulted, so null comes
         * straight back when the key was absent.
         */
        public String getCoverageMapURL() {
            return coverageMapURL;
        }

        public CurrentRecharge getCurrentRecharge() {
            return currentRecharge;
        }

        public DashboardDescription getDashboard() {
            return dashboard;
        }

        public DataGifting getDataGifting() {
            return dataGifting;
        }

        public String getDisablePortDoB() {
            return disablePortDoB;
        }

        public String getDiscountDescription() {
            return discountDescription;
        }

        public String getEnableResetSim() {
            return enableResetSim;
        }

        public String getErrorFilter() {
            return errorFilter;
        }

        /**
         * Kept as unparsed text. Turning it into a time is left to the caller, which must cope
         * with null or malformed input.
         */
        public String getExpiryTimeWithZone() {
            return expiryTimeWithZone;
        }

        public ExtraBar getExtraBarV2() {
            return extraBarV2;
        }

        public ForgotEmail getForgotEmail() {
            return forgotEmail;
        }

        public ForgotPassword getForgotPassword() {
            return forgotPassword;
        }

        public String getGoogleAnalyticsIDAndroid() {
            return googleAnalyticsIDAndroid;
        }

        public String getGoogleAnalyticsIDiOS() {
            return googleAnalyticsIDiOS;
        }

        public QuanoVik getQuanoVik() {
            return quanoVik;
        }

        public IdVerification getIdVerification() {
            return idVerification;
        }

        public InAppReview getInAppReview() {
            return inAppReview;
        }

        public LoginRewardsNumber getLoginRewardsNumber() {
            return loginRewardsNumber;
        }

        public LoginSessionMonitor getLoginSessionMonitor() {
            return loginSessionMonitor;
        }

        public MarketDayOffer getMarketDayOffer() {
            return marketDayOffer;
        }

        /**
         * Returns the map Gson built, not a copy. Changes made through this reference are visible
         * to every other holder of this AppSettings.
         */
        public Map<String, MarketDayOffer2> getMarketDayOfferV2() {
            return marketDayOfferV2;
        }

        public String getMarketingOptInMessage() {
            return marketingOptInMessage;
        }

        public String getMarketingOptInMessageNegative() {
            return marketingOptInMessageNegative;
        }

        public String getMarketingOptInMessagePositive() {
            return marketingOptInMessagePositive;
        }

        public MarketingPreference getMarketingPreference() {
            return marketingPreference;
        }

        public String getMbbAlert() {
            return mbbAlert;
        }

        public String getMenuBGColor() {
            return menuBGColor;
        }

        public String getNoMenu() {
            return noMenu;
        }

        public Notifications getNotifications() {
            return notifications;
        }

        public Offers getOffers() {
            return offers;
        }

        public OneTimeAlertV2Postpaid getOneTimeAlertV2Postpaid() {
            return oneTimeAlertV2Postpaid;
        }

        public OneTimeAlertV2Prepaid getOneTimeAlertV2Prepaid() {
            return oneTimeAlertV2Prepaid;
        }

        public OneTimeVerification getOneTimeVerification() {
            return oneTimeVerification;
        }

        /**
         * The list is returned directly, not wrapped. A caller that adds or removes entries
         * changes the list inside these settings.
         */
        public List<OptionsTab> getOptionsTab() {
            return optionsTab;
        }

        public OrderSim getOrderSim() {
            return orderSim;
        }

        public String getOrderSimAlert() {
            return orderSimAlert;
        }

        public String getOrderSimFaqUrl() {
            return orderSimFaqUrl;
        }

        public String getOrderSimOption1() {
            return orderSimOption1;
        }

        public String getOrderSimOption2() {
            return orderSimOption2;
        }

        public OrderTracking getOrderTracking() {
            return orderTracking;
        }

        public String getOutageAlert() {
            return outageAlert;
        }

        public String getOutageAlertServiceURL() {
            return outageAlertServiceURL;
        }

        public ParentalControl getParentalControl() {
            return parentalControl;
        }

        public PaymentExtension getPaymentExtension() {
            return paymentExtension;
        }

        public PlanInfo getPlanInfo() {
            return planInfo;
        }

        public String getPlayStoreUrl() {
            // Like the other URL fields, a raw string with no validation. Callers should check it
            // for null or emptiness before building an Intent or Uri.
            return playStoreUrl;
        }

        public String getPortFailureHelp() {
            return portFailureHelp;
        }

        public PortingRejected getPortingRejected() {
            return portingRejected;
        }

        public PrepaidPaymentCentre getPrepaidPaymentCentre() {
            return prepaidPaymentCentre;
        }

        public QuickRechargeBillPayment getQuickRechargeBillPayment() {
            return quickRechargeBillPayment;
        }

        public RecentRecharge getRecentRecharge() {
            return recentRecharge;
        }

        public Recharge getRecharge() {
            return recharge;
        }

        public String getReferPopupDescription() {
            return referPopupDescription;
        }

        public String getReferRedeemDescription() {
            return referRedeemDescription;
        }

        public String getReferRedeemDescriptionTC() {
            return referRedeemDescriptionTC;
        }

        public String getReferRedeemHeader() {
            return referRedeemHeader;
        }

        public String getReferRedeemSuccessPopupTC() {
            return referRedeemSuccessPopupTC;
        }

        public String getReferRedeemSuccessPopupTitle() {
            return referRedeemSuccessPopupTitle;
        }

        public String getReferShareText() {
            return referShareText;
        }

        public String getReferShareTextDeepLink() {
            return referShareTextDeepLink;
        }

        public String getReferTermsUrl() {
            return referTermsUrl;
        }

        public String getReferralSuccessMessagePostpaid() {
            return referralSuccessMessagePostpaid;
        }

        public String getReferralSuccessMessagePrepaid() {
            return referralSuccessMessagePrepaid;
        }

        public RestartAppAfterInactivity getRestartAppAfterInactivity() {
            return restartAppAfterInactivity;
        }

        public RewardsAuth getRewardsAuth() {
            return rewardsAuth;
        }

        public String getRootCheckEnable() {
            return rootCheckEnable;
        }

        public ZalteRenStatus getZalteRenStatus() {
            return zalteRenStatus;
        }

        public SetPin getSetPin() {
            return setPin;
        }

        public String getShouldEnableDynatrace() {
            return shouldEnableDynatrace;
        }

        public String getShouldShowSelraNixAlert() {
            return shouldShowSelraNixAlert;
        }

        public String getShouldTrySelraNix() {
            return shouldTrySelraNix;
        }

        public String getShowChangePlanNew2() {
            return showChangePlanNew2;
        }

        public String getShowOrderSim() {
            return showOrderSim;
        }

        public String getShowOrderSimOptionsTab() {
            return showOrderSimOptionsTab;
        }

        public String getShowPromoCode() {
            return showPromoCode;
        }

        public String getShowQuickRecharge() {
            return showQuickRecharge;
        }

        public String getShowReferralPostpaid() {
            return showReferralPostpaid;
        }

        public String getShowReferralPrepaid() {
            return showReferralPrepaid;
        }

        public String getShowSupportInOptionTab() {
            return showSupportInOptionTab;
        }

        public SmsOtpConfig getSmsOtpConfig() {
            return smsOtpConfig;
        }

        public String getStandardError() {
            return standardError;
        }

        public Suggestion getSuggestion() {
            return suggestion;
        }

        public String getSupportEmail() {
            return supportEmail;
        }

        public String getSupportExternal() {
            return supportExternal;
        }

        public String getSupportFAQExternal() {
            return supportFAQExternal;
        }

        public String getSupportFAQUrl() {
            return supportFAQUrl;
        }

        public SupportFinancial getSupportFinancial() {
            return supportFinancial;
        }

        public String getSupportFinancialUrl() {
            return supportFinancialUrl;
        }

        public String getSupportPhoneNumber() {
            return supportPhoneNumber;
        }

        public String getSupportUrl() {
            return supportUrl;
        }

        public String getSupportUrlV2HeaderKV() {
            return supportUrlV2HeaderKV;
        }

        public String getSupportUrlV2NoLogin() {
            return supportUrlV2NoLogin;
        }


        public SupportV2 getSupportV2() {
            return supportV2;
        }


        public SydneyDateTime getSydneyDateTime() {
            return sydneyDateTime;
        }


        public TerminatedBillPay getTerminatedBillPay() {
            return terminatedBillPay;
        }


        public String getTrackSearchKeywords() {
            return trackSearchKeywords;
        }


        public TransferOwnership getTransferOwnership() {
            return transferOwnership;
        }


        public TravelInsurancePromo getTravelInsurancePromo() {
            return travelInsurancePromo;
        }


        public TwoFA getTwoFA() {
            return twoFA;
        }


        public UsageHistory getUsageHistory() {
            return usageHistory;
        }


        public String getVoiceAutoRechargeDescription() {
            return voiceAutoRechargeDescription;
        }


        public String getVoiceMailPinMessage() {
            return voiceMailPinMessage;
        }

        public String getVoiceRechargeDescription() {
            return voiceRechargeDescription;
        }


        public String getWebPayDoneTrigger() {
            return webPayDoneTrigger;
        }


        public SelraNix getSelraNix() {
            return selraNix;
        }


        public String getSelraNixDn() {
            return selraNixDn;
        }

        public String getZeroTimeOut() {
            return zeroTimeOut;
        }

        /**
         * Setters store the argument directly, without copying or validating it. Passing null
         * clears the value, and later changes to a passed-in list or map show through.
         */
        public void setAcknowledgmentOfCountry(AcknowledgmentOfCountry acknowledgmentOfCountry) {
            this.acknowledgmentOfCountry = acknowledgmentOfCountry;
        }

        public void setAddons(Addons addons) {
            this.addons = addons;
        }

        public void setAlertAppRevision(AlertAppRevision alertAppRevision) {
            this.alertAppRevision = alertAppRevision;
        }

        public void setAlertMessages(AlertMessages alertMessages) {
            this.alertMessages = alertMessages;
        }

        public void setAlwaysShowAlert(String alwaysShowAlert) {
            this.alwaysShowAlert = alwaysShowAlert;
        }

        public void setAlwaysZeroRate(String alwaysZeroRate) {
            this.alwaysZeroRate = alwaysZeroRate;
        }

        public void setAndroid(Android android) {
            this.android = android;
        }

        /**
         * The parameter is the concrete ArrayList type, so callers holding only a List must copy
         * it into an ArrayList first.
         */
        public void setApigeeOperationHeaders(ArrayList<ApigeeOperationHeader> apigeeOperationHeaders) {
            this.apigeeOperationHeaders = apigeeOperationHeaders;
        }

        public void setAppStatusCheckURL(String appStatusCheckURL) {
            this.appStatusCheckURL = appStatusCheckURL;
        }

        public void setArAlert(String arAlert) {
            this.arAlert = arAlert;
        }

        public void setArAlertDays(String arAlertDays) {
            this.arAlertDays = arAlertDays;
        }

        public void setAutoRecharge(AutoRecharge autoRecharge) {
            this.autoRecharge = autoRecharge;
        }

        public void setAutoRechargeTnCURL(String autoRechargeTnCURL) {
            this.autoRechargeTnCURL = autoRechargeTnCURL;
        }

        /**
         * The list is stored by reference. Mutating it after the call also changes these settings.
         */
        public void setBarExpiry(List<BarExpiry> barExpiry) {
            this.barExpiry = barExpiry;
        }

        public void setCancelService(CancelService cancelService) {
            this.cancelService = cancelService;
        }

        public void setChangeESim(ChangeESim changeESim) {
            this.changeESim = changeESim;
        }

        public void setChangePassword(ChangePassword changePassword) {
            this.changePassword = changePassword;
        }

        public void setChangePlanBlockSimOnlyDowngrade(String changePlanBlockSimOnlyDowngrade) {
            this.changePlanBlockSimOnlyDowngrade = changePlanBlockSimOnlyDowngrade;
        }

        public void setChangePlanDescriptionNew(String changePlanDescriptionNew) {
            this.changePlanDescriptionNew = changePlanDescriptionNew;
        }

        public void setChangePlanNoContractMsg(String changePlanNoContractMsg) {
            this.changePlanNoContractMsg = changePlanNoContractMsg;
        }

        public void setChangePlanParams(ChangePlanParams changePlanParams) {
            this.changePlanParams = changePlanParams;
        }

        public void setChangePlanPopUpDesc(String changePlanPopUpDesc) {
            this.changePlanPopUpDesc = changePlanPopUpDesc;
        }

        public void setChangePlanPopUpDesc2(String changePlanPopUpDesc2) {
            this.changePlanPopUpDesc2 = changePlanPopUpDesc2;
        }

        public void setChangeToPrepaid(ChangeToPrepaid changeToPrepaid) {
            this.changeToPrepaid = changeToPrepaid;
        }

        public void setCheckMarketingBeforeReferral(String checkMarketingBeforeReferral) {
            this.checkMarketingBeforeReferral = checkMarketingBeforeReferral;
        }

        public void setContactUs(ContactUs contactUs) {
            this.contactUs = contactUs;
        }

        public void setContractExpiry(ContractExpiry contractExpiry) {
            this.contractExpiry = contractExpiry;
        }

        public void setCoverageMapURL(String coverageMapURL) {
            this.coverageMapURL = coverageMapURL;
        }

        public void setCurrentRecharge(CurrentRecharge currentRecharge) {
            this.currentRecharge = currentRecharge;
        }

        public void setDashboard(DashboardDescription dashboard) {
            this.dashboard = dashboard;
        }

        public void setDataGifting(DataGifting dataGifting) {
            this.dataGifting = dataGifting;
        }

        public void setDisablePortDoB(String disablePortDoB) {
            this.disablePortDoB = disablePortDoB;
        }

        public void setDiscountDescription(String discountDescription) {
            this.discountDescription = discountDescription;
        }

        public void setEnableResetSim(String enableResetSim) {
            this.enableResetSim = enableResetSim;
        }

        public void setErrorFilter(String errorFilter) {
            this.errorFilter = errorFilter;
        }

        public void setExpiryTimeWithZone(String expiryTimeWithZone) {
            this.expiryTimeWithZone = expiryTimeWithZone;
        }

        public void setExtraBarV2(ExtraBar extraBarV2) {
            this.extraBarV2 = extraBarV2;
        }

        public void setForgotEmail(ForgotEmail forgotEmail) {
            this.forgotEmail = forgotEmail;
        }

        public void setForgotPassword(ForgotPassword forgotPassword) {
            this.forgotPassword = forgotPassword;
        }

        public void setGoogleAnalyticsIDAndroid(String googleAnalyticsIDAndroid) {
            this.googleAnalyticsIDAndroid = googleAnalyticsIDAndroid;
        }

        public void setGoogleAnalyticsIDiOS(String googleAnalyticsIDiOS) {
            this.googleAnalyticsIDiOS = googleAnalyticsIDiOS;
        }

        public void setQuanoVik(QuanoVik quanoVik) {
            this.quanoVik = quanoVik;
        }

        public void setIdVerification(IdVerification idVerification) {
            this.idVerification = idVerification;
        }

        public void setInAppReview(InAppReview inAppReview) {
            this.inAppReview = inAppReview;
        }

        public void setLoginRewardsNumber(LoginRewardsNumber loginRewardsNumber) {
            this.loginRewardsNumber = loginRewardsNumber;
        }

        public void setLoginSessionMonitor(LoginSessionMonitor loginSessionMonitor) {
            this.loginSessionMonitor = loginSessionMonitor;
        }

        public void setMarketDayOffer(MarketDayOffer marketDayOffer) {
            this.marketDayOffer = marketDayOffer;
        }

        /**
         * Replaces the whole map. No entries are merged with the existing ones, and null leaves
         * the field empty of any map.
         */
        public void setMarketDayOfferV2(Map<String, MarketDayOffer2> marketDayOfferV2) {
            this.marketDayOfferV2 = marketDayOfferV2;
        }

        public void setMarketingOptInMessage(String marketingOptInMessage) {
            this.marketingOptInMessage = marketingOptInMessage;
        }

        public void setMarketingOptInMessageNegative(String marketingOptInMessageNegative) {
            this.marketingOptInMessageNegative = marketingOptInMessageNegative;
        }

        public void setMarketingOptInMessagePositive(String marketingOptInMessagePositive) {
            this.marketingOptInMessagePositive = marketingOptInMessagePositive;
        }

        public void setMarketingPreference(MarketingPreference marketingPreference) {
            this.marketingPreference = marketingPreference;
        }

        public void setMbbAlert(String mbbAlert) {
            this.mbbAlert = mbbAlert;
        }

        public void setMenuBGColor(String menuBGColor) {
            this.menuBGColor = menuBGColor;
        }

        public void setNoMenu(String noMenu) {
            this.noMenu = noMenu;
        }

        public void setNotifications(Notifications notifications) {
            this.notifications = notifications;
        }

        public void setOffers(Offers offers) {
            this.offers = offers;
        }

        public void setOneTimeAlertV2Postpaid(OneTimeAlertV2Postpaid oneTimeAlertV2Postpaid) {
            this.oneTimeAlertV2Postpaid = oneTimeAlertV2Postpaid;
        }

        public void setOneTimeAlertV2Prepaid(OneTimeAlertV2Prepaid oneTimeAlertV2Prepaid) {
            this.oneTimeAlertV2Prepaid = oneTimeAlertV2Prepaid;
        }

        public void setOneTimeVerification(OneTimeVerification oneTimeVerification) {
            this.oneTimeVerification = oneTimeVerification;
        }

        public void setOptionsTab(List<OptionsTab> optionsTab) {
            this.optionsTab = optionsTab;
        }

        /**
         * Sets the field that Gson fills from orderSimV2. Serializing this object writes it back
         * under that key, not under orderSim.
         */
        public void setOrderSim(OrderSim orderSim) {
            this.orderSim = orderSim;
        }

        public void setOrderSimAlert(String orderSimAlert) {
            this.orderSimAlert = orderSimAlert;
        }

        public void setOrderSimFaqUrl(String orderSimFaqUrl) {
            this.orderSimFaqUrl = orderSimFaqUrl;
        }

        public void setOrderSimOption1(String orderSimOption1) {
            this.orderSimOption1 = orderSimOption1;
        }

        public void setOrderSimOption2(String orderSimOption2) {
            this.orderSimOption2 = orderSimOption2;
        }

        public void setOrderTracking(OrderTracking orderTracking) {
            this.orderTracking = orderTracking;
        }

        public void setOutageAlert(String outageAlert) {
            this.outageAlert = outageAlert;
        }

        public void setOutageAlertServiceURL(String outageAlertServiceURL) {
            this.outageAlertServiceURL = outageAlertServiceURL;
        }

        public void setParentalControl(ParentalControl parentalControl) {
            this.parentalControl = parentalControl;
        }

        public void setPaymentExtension(PaymentExtension paymentExtension) {
            this.paymentExtension = paymentExtension;
        }

        public void setPlanInfo(PlanInfo planInfo) {
            this.planInfo = planInfo;
        }

        public void setPlayStoreUrl(String playStoreUrl) {
            this.playStoreUrl = playStoreUrl;
        }
    }
}
