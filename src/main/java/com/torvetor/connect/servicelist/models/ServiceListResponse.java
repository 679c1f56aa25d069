/*
 * Carries a customer's list of subscriptions with a message and a customer number. Each
 * Subscriptions entry holds an id, name, phone number, service types, a start date, many link
 * strings and a few int flags. Gson can fill the fields from JSON keys of the same name, except
 * where the SerializedName annotation renames one. Both levels can be flattened into an Android
 * Parcel and rebuilt through their CREATOR objects, and the outer writeToParcel passes each entry
 * to that entry's own writeToParcel. Parcel reads must follow writes in exactly the same order,
 * and clone gives a shallow copy that shares the subscription list.
 */
package com.torvetor.connect.servicelist.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Implements Cloneable so that clone can call Object.clone without that call throwing
 * CloneNotSupportedException.
 */
public class ServiceListResponse implements Parcelable, Cloneable {

    /**
     * Lives only in memory: writeToParcel never writes it, so an object rebuilt from a Parcel has
     * appWidgetId 0 whatever the sender held.
     */
    private int appWidgetId;
    private String message;
    private String customerNumber;
    private ArrayList<Subscriptions> subscriptions;

    /**
     * Stored as a String rather than a boolean. Like appWidgetId, it is not carried through the
     * Parcel, so it comes back null after a Parcel round trip.
     */
    private String phoneNumberMaskEnabled;

    /**
     * Leaves every field at its Java default (0 or null). A reflective builder such as Gson can
     * call it, while the Parcel constructor further down is used for rebuilding from a Parcel.
     */
    public ServiceListResponse() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies field values one by one, so the copy holds the same subscriptions
        // ArrayList and the same Subscriptions entries. Adding to the list or changing an entry
        // through one object shows in the other. The declared exception cannot arise here, because
        // the class implements Cloneable.
        return super.clone();
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getMessage() {
        return message;
    }

    public String getPhoneNumberMaskEnabled() {
        return phoneNumberMaskEnabled;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * object. It is null until setSubscriptions, the Parcel constructor or a deserializer fills
     * it.
     */
    public ArrayList<Subscriptions> getSubscriptions() {
        return subscriptions;
    }

    /**
     * The value is kept only in memory, so after the object is rebuilt from a Parcel the caller
     * must set it again if it is needed.
     */
    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhoneNumberMaskEnabled(String phoneNumberMaskEnabled) {
        this.phoneNumberMaskEnabled = phoneNumberMaskEnabled;
    }

    /**
     * Keeps a reference to the caller's list, so later changes the caller makes to that list show
     * here and in any shallow clone.
     */
    public void setSubscriptions(ArrayList<Subscriptions> subscriptions) {
        this.subscriptions = subscriptions;
    }

    @Override
    public String toString() {
        // ArrayList's toString calls Subscriptions.toString for each entry, so a customer with
        // several subscriptions produces one very long line, and a null list prints as null.
        return "ServiceListResponse{" +
                "appWidgetId=" + appWidgetId +
                ", message='" + message + '\'' +
                ", customerNumber='" + customerNumber + '\'' +
                ", phoneNumberMaskEnabled='" + phoneNumberMaskEnabled + '\'' +
                ", subscriptions=" + subscriptions +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three values in this order: message, customerNumber, subscriptions. The Parcel
        // constructor must read them in the same order, because a Parcel stores no field names.
        // writeString accepts null and readString returns it as null.
        dest.writeString(this.message);
        dest.writeString(this.customerNumber);
        // writeTypedList writes the item count and then calls each entry's writeToParcel. A null
        // list is written as a negative count, which createTypedArrayList turns back into null, so
        // a missing list stays null rather than becoming empty.
        dest.writeTypedList(this.subscriptions);
    }

    /**
     * Mirrors writeToParcel step by step. Fields that are never written, appWidgetId and
     * phoneNumberMaskEnabled, keep their defaults of 0 and null.
     */
    public ServiceListResponse(Parcel in) {
        this.message = in.readString();
        this.customerNumber = in.readString();
        // Uses the nested class's CREATOR, which this outer class can reach because Subscriptions
        // is nested in it. Each entry is built by new Subscriptions(in), which reads that entry's
        // 54 values before the next entry starts.
        this.subscriptions = in.createTypedArrayList(Subscriptions.CREATOR);
    }

    /**
     * The Android framework uses this public static final CREATOR to rebuild the object from a
     * Parcel, for example when the object is passed in an Intent or Bundle.
     */
    public static final Parcelable.Creator<ServiceListResponse> CREATOR = new Parcelable.Creator<ServiceListResponse>() {
        @Override
        public ServiceListResponse createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so only message, customerNumber and the list
            // are restored.
            return new ServiceListResponse(source);
        }

        @Override
        public ServiceListResponse[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel fills when it
            // reads arrays of this type.
            return new ServiceListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * One subscription entry. Its only constructor reads a Parcel, and its fields are 2 longs, 4
     * ints and 48 strings, read and written in declaration order.
     */
    public static class Subscriptions implements Parcelable {
        private long id;
        private String name;
        private String phoneNumber;
        private String serviceNickname;
        private String serviceType;
        private String serviceTypeNew;
        /**
         * Stored and passed through as a raw long; no code here converts it, so its unit is
         * whatever the source supplies.
         */
        private long startDate;
        /**
         * From here on, most fields are link strings kept exactly as given. Nothing checks their
         * format, and null means none was supplied.
         */
        private String accountDetailsURL;
        private String invoiceDetailsURL;
        private String addonDetailsURL;
        private String usageDetailsURL;
        private String rechargeHistoryURL;
        private String prepaidSaveCard;
        private String postpaidPayURL;
        private String postpaidSaveCard;
        private String postpaidPaymentHistory;
        private String autoPaymentURL;
        private String removeAutoPaymentURL;
        private String viewProfileURL;
        private String viewRewardTransactionURL;
        private String updateProfileURL;
        private String autoCompleteAddress;
        private String simSwapURL;
        /**
         * An int flag rather than a boolean. The explicit 0 equals Java's default for int, and the
         * value changes only through setPortingFailed, a deserializer or the Parcel constructor.
         */
        private int portingFailed = 0;
        private String portingError;
        private String resubmitURL;
        private String voiceMailURL;
        private String resetVoiceMailURL;
        private String postpaidReccuringAddonURL;
        private String postpaidUnSubscribeReccuringAddonURL;
        /**
         * The flags waitingForActivation and waitingForRecharge, like orderTrackingEnabled below,
         * are ints that start at 0. Callers compare the raw int themselves, since no method here
         * interprets the value.
         */
        private int waitingForActivation = 0;
        private int waitingForRecharge = 0;
        private String activationURL;
        /**
         * Gson fills this field from the JSON key feedbackURLv2, not feedbackURL. Renaming the
         * Java field keeps the mapping, while changing the annotation value changes which key is
         * read.
         */
        @SerializedName("feedbackURLv2")
        private String feedbackURL;
        private String popPDFURL;
        private String etcURL;
        private String registerPushTokenURL;
        private String advertiseURL;
        private String redeemURL;
        private String referralURL;
        private String orderSIM;
        private String blockDataStatusURL;
        private String blockDataForSubscriptionURL;
        private String scheduleDataURL;
        private String quanoVikURL;
        private String addHistoryURL;
        private String changePlanNewURL;
        private String offersURL;
        private String subscribeFZUrl;
        private String rewardsAuthURL;
        private String paymentExtensionURL;
        private String canPaymentExtensionURL;
        private int orderTrackingEnabled=0;
        private String unreadMessageCountURL;

        /**
         * Reads 54 values in exactly the order writeToParcel writes them. A new field must go in
         * at the same position in both methods. Otherwise, for example, the readInt for
         * portingFailed would read bytes of the added string, and every later value would land in
         * the wrong field.
         */
        public Subscriptions(Parcel in) {
            this.id = in.readLong();
            this.name = in.readString();
            this.phoneNumber = in.readString();
            this.serviceNickname = in.readString();
            this.serviceType = in.readString();
            this.serviceTypeNew = in.readString();
            this.startDate = in.readLong();
            this.accountDetailsURL = in.readString();
            this.invoiceDetailsURL = in.readString();
            this.addonDetailsURL = in.readString();
            this.usageDetailsURL = in.readString();
            this.rechargeHistoryURL = in.readString();

            this.prepaidSaveCard = in.readString();
            this.postpaidPayURL = in.readString();
            this.postpaidSaveCard = in.readString();
            this.postpaidPaymentHistory = in.readString();
            this.autoPaymentURL = in.readString();
            this.removeAutoPaymentURL = in.readString();
            this.viewProfileURL = in.readString();
            this.viewRewardTransactionURL = in.readString();
            this.updateProfileURL = in.readString();
            this.autoCompleteAddress = in.readString();
            this.simSwapURL = in.readString();

            // The first int in the sequence. It pairs with the writeInt that writeToParcel issues
            // right after simSwapURL.
            this.portingFailed = in.readInt();
            this.portingError = in.readString();
            this.resubmitURL = in.readString();
            this.voiceMailURL = in.readString();
            this.resetVoiceMailURL = in.readString();
            this.postpaidReccuringAddonURL = in.readString();
            this.postpaidUnSubscribeReccuringAddonURL = in.readString();

            // Two ints read back to back, matching the two writeInt calls that come after
            // postpaidUnSubscribeReccuringAddonURL in writeToParcel.
            this.waitingForActivation = in.readInt();
            this.waitingForRecharge = in.readInt();
            this.activationURL = in.readString();
            this.feedbackURL = in.readString();
            this.popPDFURL = in.readString();
            this.etcURL = in.readString();
            this.registerPushTokenURL = in.readString();
            this.advertiseURL = in.readString();
            this.redeemURL = in.readString();
            this.referralURL = in.readString();
            this.orderSIM = in.readString();
            this.blockDataStatusURL = in.readString();
            this.blockDataForSubscriptionURL = in.readString();
            this.scheduleDataURL = in.readString();
            this.quanoVikURL = in.readString();
            this.addHistoryURL = in.readString();
            this.changePlanNewURL = in.readString();
            this.offersURL = in.readString();
            this.subscribeFZUrl = in.readString();
            this.rewardsAuthURL = in.readString();
            this.paymentExtensionURL = in.readString();
            this.canPaymentExtensionURL = in.readString();
            // The last int comes just before the final string, unreadMessageCountURL, which
            // mirrors the end of writeToParcel.
            this.orderTrackingEnabled = in.readInt();
            this.unreadMessageCountURL = in.readString();
        }

        /**
         * Getters return stored values unchanged. Strings that were never set return null, and int
         * and long fields return 0.
         */
        public String getAccountDetailsURL() {
            return accountDetailsURL;
        }

        public String getActivationURL() {
            return activationURL;
        }

        public String getAddHistoryURL() {
            return addHistoryURL;
        }

        public String getAddonDetailsURL() {
            return addonDetailsURL;
        }

        public String getAdvertiseURL() {
            return advertiseURL;
        }

        public String getAutoCompleteAddress() {
            return autoCompleteAddress;
        }

        public String getAutoPaymentURL() {
            return autoPaymentURL;
        }

        public String getBlockDataForSubscriptionURL() {
            return blockDataForSubscriptionURL;
        }

        public String getBlockDataStatusURL() {
            return blockDataStatusURL;
        }

        public String getCanPaymentExtensionURL() {
            return canPaymentExtensionURL;
        }

        public String getChangePlanNewURL() {
            return changePlanNewURL;
        }

        public String getEtcURL() {
            return etcURL;
        }

        public String getFeedbackURL() {
            return feedbackURL;
        }

        public String getQuanoVikURL() {
            return quanoVikURL;
        }

        /**
         * id is a long, so it is never null; 0 can mean either that it was never set or that the
         * source sent 0.
         */
        public long getId() {
            return id;
        }

        public String getInvoiceDetailsURL() {
            return invoiceDetailsURL;
        }

        public String getName() {
            return name;
        }

        public String getOffersURL() {
            return offersURL;
        }

        public String getOrderSIM() {
            return orderSIM;
        }

        /**
         * Returns the raw int. Only the default 0 is set here, so the meaning of nonzero values is
         * left to callers.
         */
        public int getOrderTrackingEnabled() {
            return orderTrackingEnabled;
        }

        public String getPaymentExtensionURL() {
            return paymentExtensionURL;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getPopPDFURL() {
            return popPDFURL;
        }

        public String getPortingError() {
            return portingError;
        }

        public int getPortingFailed() {
            return portingFailed;
        }

        public String getPostpaidPayURL() {
            return postpaidPayURL;
        }

        public String getPostpaidPaymentHistory() {
            return postpaidPaymentHistory;
        }

        public String getPostpaidReccuringAddonURL() {
            return postpaidReccuringAddonURL;
        }

        public String getPostpaidSaveCard() {
            return postpaidSaveCard;
        }

        public String getPostpaidUnSubscribeReccuringAddonURL() {
            return postpaidUnSubscribeReccuringAddonURL;
        }

        public String getPrepaidSaveCard() {
            return prepaidSaveCard;
        }

        public String getRechargeHistoryURL() {
            return rechargeHistoryURL;
        }

        public String getRedeemURL() {
            return redeemURL;
        }

        public String getReferralURL() {
            return referralURL;
        }

        public String getRegisterPushTokenURL() {
            return registerPushTokenURL;
        }

        public String getRemoveAutoPaymentURL() {
            return removeAutoPaymentURL;
        }

        public String getResetVoiceMailURL() {
            return resetVoiceMailURL;
        }

        public String getResubmitURL() {
            return resubmitURL;
        }

        public String getRewardsAuthURL() {
            return rewardsAuthURL;
        }

        public String getScheduleDataURL() {
            return scheduleDataURL;
        }

        public String getServiceNickname() {
            return serviceNickname;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getServiceTypeNew() {
            return serviceTypeNew;
        }

        public String getSimSwapURL() {
            return simSwapURL;
        }

        public long getStartDate() {
            return startDate;
        }

        public String getSubscribeFZUrl() {
            return subscribeFZUrl;
        }

        public String getUnreadMessageCountURL() {
            return unreadMessageCountURL;
        }

        public String getUpdateProfileURL() {
            return updateProfileURL;
        }

        public String getUsageDetailsURL() {
            return usageDetailsURL;
        }

        public String getViewProfileURL() {
            return viewProfileURL;
        }

        public String getViewRewardTransactionURL() {
            return viewRewardTransactionURL;
        }

        public String getVoiceMailURL() {
            return voiceMailURL;
        }

        public int getWaitingForActivation() {
            return waitingForActivation;
        }

        public int getWaitingForRecharge() {
            return waitingForRecharge;
        }

        /**
         * Setters store the value as given, with no check for null, empty or malformed links. A
         * change reaches a Parcel only on the next writeToParcel.
         */
        public void setAccountDetailsURL(String accountDetailsURL) {
            this.accountDetailsURL = accountDetailsURL;
        }

        public void setActivationURL(String activationURL) {
            this.activationURL = activationURL;
        }

        public void setAddHistoryURL(String addHistoryURL) {
            this.addHistoryURL = addHistoryURL;
        }

        public void setAddonDetailsURL(String addonDetailsURL) {
            this.addonDetailsURL = addonDetailsURL;
        }

        public void setAdvertiseURL(String advertiseURL) {
            this.advertiseURL = advertiseURL;
        }

        public void setAutoCompleteAddress(String autoCompleteAddress) {
            this.autoCompleteAddress = autoCompleteAddress;
        }

        public void setAutoPaymentURL(String autoPaymentURL) {
            this.autoPaymentURL = autoPaymentURL;
        }

        public void setBlockDataForSubscriptionURL(String blockDataForSubscriptionURL) {
            this.blockDataForSubscriptionURL = blockDataForSubscriptionURL;
        }

        public void setBlockDataStatusURL(String blockDataStatusURL) {
            this.blockDataStatusURL = blockDataStatusURL;
        }

        public void setCanPaymentExtensionURL(String canPaymentExtensionURL) {
            this.canPaymentExtensionURL = canPaymentExtensionURL;
        }

        public void setChangePlanNewURL(String changePlanNewURL) {
            this.changePlanNewURL = changePlanNewURL;
        }

        public void setEtcURL(String etcURL) {
            this.etcURL = etcURL;
        }

        public void setFeedbackURL(String feedbackURL) {
            this.feedbackURL = feedbackURL;
        }

        public void setQuanoVikURL(String quanoVikURL) {
            this.quanoVikURL = quanoVikURL;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInvoiceDetailsURL(String invoiceDetailsURL) {
            this.invoiceDetailsURL = invoiceDetailsURL;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOffersURL(String offersURL) {
            this.offersURL = offersURL;
        }

        public void setOrderSIM(String orderSIM) {
            this.orderSIM = orderSIM;
        }

        public void setOrderTrackingEnabled(int orderTrackingEnabled) {
            this.orderTrackingEnabled = orderTrackingEnabled;
        }

        public void setPaymentExtensionURL(String paymentExtensionURL) {
            this.paymentExtensionURL = paymentExtensionURL;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setPopPDFURL(String popPDFURL) {
            this.popPDFURL = popPDFURL;
        }

        public void setPortingError(String portingError) {
            this.portingError = portingError;
        }

        public void setPortingFailed(int portingFailed) {
            this.portingFailed = portingFailed;
        }

        public void setPostpaidPayURL(String postpaidPayURL) {
            this.postpaidPayURL = postpaidPayURL;
        }

        public void setPostpaidPaymentHistory(String postpaidPaymentHistory) {
            this.postpaidPaymentHistory = postpaidPaymentHistory;
        }

        public void setPostpaidReccuringAddonURL(String postpaidReccuringAddonURL) {
            this.postpaidReccuringAddonURL = postpaidReccuringAddonURL;
        }

        public void setPostpaidSaveCard(String postpaidSaveCard) {
            this.postpaidSaveCard = postpaidSaveCard;
        }

        public void setPostpaidUnSubscribeReccuringAddonURL(String postpaidUnSubscribeReccuringAddonURL) {
            this.postpaidUnSubscribeReccuringAddonURL = postpaidUnSubscribeReccuringAddonURL;
        }

        public void setPrepaidSaveCard(String prepaidSaveCard) {
            this.prepaidSaveCard = prepaidSaveCard;
        }

        public void setRechargeHistoryURL(String rechargeHistoryURL) {
            this.rechargeHistoryURL = rechargeHistoryURL;
        }

        public void setRedeemURL(String redeemURL) {
            this.redeemURL = redeemURL;
        }

        public void setReferralURL(String referralURL) {
            this.referralURL = referralURL;
        }

        public void setRegisterPushTokenURL(String registerPushTokenURL) {
            this.registerPushTokenURL = registerPushTokenURL;
        }

        public void setRemoveAutoPaymentURL(String removeAutoPaymentURL) {
            this.removeAutoPaymentURL = removeAutoPaymentURL;
        }

        public void setResetVoiceMailURL(String resetVoiceMailURL) {
            this.resetVoiceMailURL = resetVoiceMailURL;
        }

        public void setResubmitURL(String resubmitURL) {
            this.resubmitURL = resubmitURL;
        }

        public void setRewardsAuthURL(String rewardsAuthURL) {
            this.rewardsAuthURL = rewardsAuthURL;
        }

        public void setScheduleDataURL(String scheduleDataURL) {
            this.scheduleDataURL = scheduleDataURL;
        }

        public void setServiceNickname(String serviceNickname) {
            this.serviceNickname = serviceNickname;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setServiceTypeNew(String serviceTypeNew) {
            this.serviceTypeNew = serviceTypeNew;
        }

        public void setSimSwapURL(String simSwapURL) {
            this.simSwapURL = simSwapURL;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setSubscribeFZUrl(String subscribeFZUrl) {
            this.subscribeFZUrl = subscribeFZUrl;
        }

        public void setUnreadMessageCountURL(String unreadMessageCountURL) {
            this.unreadMessageCountURL = unreadMessageCountURL;
        }

        public void setUpdateProfileURL(String updateProfileURL) {
            this.updateProfileURL = updateProfileURL;
        }

        public void setUsageDetailsURL(String usageDetailsURL) {
            this.usageDetailsURL = usageDetailsURL;
        }

        public void setViewProfileURL(String viewProfileURL) {
            this.viewProfileURL = viewProfileURL;
        }

        public void setViewRewardTransactionURL(String viewRewardTransactionURL) {
            this.viewRewardTransactionURL = viewRewardTransactionURL;
        }

        public void setVoiceMailURL(String voiceMailURL) {
            this.voiceMailURL = voiceMailURL;
        }

        public void setWaitingForActivation(int waitingForActivation) {
            this.waitingForActivation = waitingForActivation;
        }

        public void setWaitingForRecharge(int waitingForRecharge) {
            this.waitingForRecharge = waitingForRecharge;
        }

        @Override
        public String toString() {
            // Prints every field, wrapping most strings in single quotes, so a null string shows
            // as 'null' and an empty one as ''. The output includes the phone number and every
            // link, so it goes wherever the string is logged.
            return "Subscriptions{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", serviceNickname='" + serviceNickname + '\'' +
                    ", serviceType='" + serviceType + '\'' +
                    ", serviceTypeNew='" + serviceTypeNew + '\'' +
                    ", startDate=" + startDate +
                    ", accountDetailsURL='" + accountDetailsURL + '\'' +
                    ", invoiceDetailsURL='" + invoiceDetailsURL + '\'' +
                    ", addonDetailsURL='" + addonDetailsURL + '\'' +
                    ", usageDetailsURL='" + usageDetailsURL + '\'' +
                    ", rechargeHistoryURL='" + rechargeHistoryURL + '\'' +
                    ", prepaidSaveCard='" + prepaidSaveCard + '\'' +
                    ", postpaidPayURL='" + postpaidPayURL + '\'' +
                    ", postpaidSaveCard='" + postpaidSaveCard + '\'' +
                    ", postpaidPaymentHistory='" + postpaidPaymentHistory + '\'' +
                    ", autoPaymentURL='" + autoPaymentURL + '\'' +
                    ", removeAutoPaymentURL='" + removeAutoPaymentURL + '\'' +
                    ", viewProfileURL='" + viewProfileURL + '\'' +
                    ", viewRewardTransactionURL='" + viewRewardTransactionURL + '\'' +
                    ", updateProfileURL='" + updateProfileURL + '\'' +
                    ", autoCompleteAddress='" + autoCompleteAddress + '\'' +
                    ", simSwapURL='" + simSwapURL + '\'' +
                    ", portingFailed=" + portingFailed +
                    ", portingError='" + portingError + '\'' +
                    ", resubmitURL='" + resubmitURL + '\'' +
                    ", voiceMailURL='" + voiceMailURL + '\'' +
                    ", resetVoiceMailURL='" + resetVoiceMailURL + '\'' +
                    ", postpaidReccuringAddonURL='" + postpaidReccuringAddonURL + '\'' +
                    ", postpaidUnSubscribeReccuringAddonURL='" + postpaidUnSubscribeReccuringAddonURL + '\'' +
                    ", waitingForActivation=" + waitingForActivation +
                    ", waitingForRecharge=" + waitingForRecharge +
                    ", activationURL='" + activationURL + '\'' +
                    ", feedbackURL='" + feedbackURL + '\'' +
                    ", popPDFURL='" + popPDFURL + '\'' +
                    ", etcURL='" + etcURL + '\'' +
                    ", registerPushTokenURL='" + registerPushTokenURL + '\'' +
                    ", advertiseURL='" + advertiseURL + '\'' +
                    ", redeemURL='" + redeemURL + '\'' +
                    ", referralURL='" + referralURL + '\'' +
                    ", orderSIM='" + orderSIM + '\'' +
                    ", blockDataStatusURL='" + blockDataStatusURL + '\'' +
                    ", blockDataForSubscriptionURL='" + blockDataForSubscriptionURL + '\'' +
                    ", scheduleDataForSubscriptionURL='" + scheduleDataURL + '\'' +
                    ", quanoVikURL='" + quanoVikURL + '\'' +
                    ", addHistoryURL='" + addHistoryURL + '\'' +
                    ", changePlanNewURL='" + changePlanNewURL + '\'' +
                    ", offersURL='" + offersURL + '\'' +
                    ", subscribeFZUrl='" + subscribeFZUrl + '\'' +
                    ", rewardsAuthURL='" + rewardsAuthURL + '\'' +
                    ", paymentExtensionURL='" + paymentExtensionURL + '\'' +
                    ", canPaymentExtensionURL='" + canPaymentExtensionURL + '\'' +
                    ", orderTrackingEnabled=" + orderTrackingEnabled +
                    ", getUnreadMessageCountURL=" + unreadMessageCountURL +
                    '}';
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes fields in declaration order, and the Parcel constructor repeats that order
            // exactly. The flags argument is not used.
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeString(this.phoneNumber);
            dest.writeString(this.serviceNickname);
            dest.writeString(this.serviceType);
            dest.writeString(this.serviceTypeNew);
            dest.writeLong(this.startDate);
            dest.writeString(this.accountDetailsURL);
            dest.writeString(this.invoiceDetailsURL);
            dest.writeString(this.addonDetailsURL);
            dest.writeString(this.usageDetailsURL);
            dest.writeString(this.rechargeHistoryURL);
            dest.writeString(this.prepaidSaveCard);
            dest.writeString(this.postpaidPayURL);
            dest.writeString(this.postpaidSaveCard);
            dest.writeString(this.postpaidPaymentHistory);
            dest.writeString(this.autoPaymentURL);
            dest.writeString(this.removeAutoPaymentURL);
            dest.writeString(this.viewProfileURL);
            dest.writeString(this.viewRewardTransactionURL);
            dest.writeString(this.updateProfileURL);
            dest.writeString(this.autoCompleteAddress);
            dest.writeString(this.simSwapURL);
            // This writeInt, and the writeInt for each other int field, must stay paired with a
            // readInt in the constructor. Writing a string here instead would misalign every value
            // read after it.
            dest.writeInt(this.portingFailed);
            dest.writeString(this.portingError);
            dest.writeString(this.resubmitURL);
            dest.writeString(this.voiceMailURL);
            dest.writeString(this.resetVoiceMailURL);
            dest.writeString(this.postpaidReccuringAddonURL);
            dest.writeString(this.postpaidUnSubscribeReccuringAddonURL);
            dest.writeInt(this.waitingForActivation);
            dest.writeInt(this.waitingForRecharge);
            dest.writeString(this.activationURL);
            dest.writeString(this.feedbackURL);
            dest.writeString(this.popPDFURL);
            dest.writeString(this.etcURL);
            dest.writeString(this.registerPushTokenURL);
            dest.writeString(this.advertiseURL);
            dest.writeString(this.redeemURL);
            dest.writeString(this.referralURL);
            dest.writeString(this.orderSIM);
            dest.writeString(this.blockDataStatusURL);
            dest.writeString(this.blockDataForSubscriptionURL);
            dest.writeString(this.scheduleDataURL);
            dest.writeString(this.quanoVikURL);
            dest.writeString(this.addHistoryURL);
            dest.writeString(this.changePlanNewURL);
            dest.writeString(this.offersURL);
            dest.writeString(this.subscribeFZUrl);
            dest.writeString(this.rewardsAuthURL);
            dest.writeString(this.paymentExtensionURL);
            dest.writeString(this.canPaymentExtensionURL);
            dest.writeInt(this.orderTrackingEnabled);
            dest.writeString(this.unreadMessageCountURL);
        }

        /**
         * createTypedArrayList in the outer class calls createFromParcel once for each list entry,
         * and each call runs the Parcel constructor.
         */
        private static final Creator<Subscriptions> CREATOR
                = new Creator<Subscriptions>() {
            public Subscriptions createFromParcel(Parcel in) {
                return new Subscriptions(in);
            }

            // Returns an array of nulls of the requested size, which the caller fills.
            public Subscriptions[] newArray(int size) {
                return new Subscriptions[size];
            }
        };
    }
}
