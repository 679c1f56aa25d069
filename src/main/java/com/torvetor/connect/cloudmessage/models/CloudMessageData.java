/*
 * Parcelable holder for the values of one cloud message: support contacts, alert texts, a
 * notification category, account details and an offer. writeToParcel and the private Parcel
 * constructor move the fields in one fixed order, and CREATOR calls that constructor to rebuild an
 * instance, so both lists must change together.
 */
package com.torvetor.connect.cloudmessage.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All fields are plain values with getters and setters and no checks, so any field may be null.
 */
public class CloudMessageData implements Parcelable {
    /**
     * The only non-String field; it travels through the parcel as a single byte.
     */
    private boolean scannedQRCode;

    private String supportPhoneNumber;
    private String supportEmail;
    private String supportUrl;
    /**
     * Kept as a String rather than a boolean, so callers compare its text themselves.
     */
    private String alwaysShowAlert;
    private String outageAlert;
    private String outageAlertTitle;
    private String notificationCategory;

    private String phoneNumber;
    private String billingGroup;
    /**
     * The balance is held as text, with no parsing or number format applied here.
     */
    private String accountbalance;
    private String accountType;
    private String expiryDate;
    private String offerUrl;
    private String offerId;
    //getters
    public boolean isScannedQRCode() {
        return scannedQRCode;
    }

    public String getSupportPhoneNumber() {
        return supportPhoneNumber;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getSupportUrl() {
        return supportUrl;
    }

    public String getAlwaysShowAlert() {
        return alwaysShowAlert;
    }

    public String getOutageAlert() {
        return outageAlert;
    }

    public String getOutageAlertTitle() {
        return outageAlertTitle;
    }

    public String getNotificationCategory() {
        return notificationCategory;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getBillingGroup() {
        return billingGroup;
    }

    public String getAccountbalance() {
        return accountbalance;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public String getOfferId() {
        return offerId;
    }

    //setters
    public void setScannedQRCode(boolean scannedQRCode) {
        this.scannedQRCode = scannedQRCode;
    }

    public void setSupportPhoneNumber(String supportPhoneNumber) {
        this.supportPhoneNumber = supportPhoneNumber;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public void setSupportUrl(String supportUrl) {
        this.supportUrl = supportUrl;
    }

    public void setAlwaysShowAlert(String alwaysShowAlert) {
        this.alwaysShowAlert = alwaysShowAlert;
    }

    public void setOutageAlert(String outageAlert) {
        this.outageAlert = outageAlert;
    }

    public void setOutageAlertTitle(String outageAlertTitle) {
        this.outageAlertTitle = outageAlertTitle;
    }

    public void setNotificationCategory(String notificationCategory) {
        this.notificationCategory = notificationCategory;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setBillingGroup(String billingGroup) {
        this.billingGroup = billingGroup;
    }

    public void setAccountbalance(String accountbalance) {
        this.accountbalance = accountbalance;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    @Override
    public String toString() {
        // Every field is printed, including null ones, which show as the text null.
        return "CloudMessageData{" +
                "scannedQRCode='" + scannedQRCode + '\'' +
                "supportPhoneNumber='" + supportPhoneNumber + '\'' +
                ", supportEmail='" + supportEmail + '\'' +
                ", supportUrl='" + supportUrl + '\'' +
                ", alwaysShowAlert='" + alwaysShowAlert + '\'' +
                ", outageAlert='" + outageAlert + '\'' +
                ", outageAlertTitle='" + outageAlertTitle + '\'' +
                ", notificationCategory='" + notificationCategory + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", billingGroup='" + billingGroup + '\'' +
                ", accountbalance='" + accountbalance + '\'' +
                ", accountType='" + accountType + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", offerUrl='" + offerUrl + '\'' +
                ", offerId='" + offerId +
                '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as byte 1 and false as 0; reading treats any non-zero byte as true.
        dest.writeByte((byte) (this.scannedQRCode ? 1 : 0));
        // Parcel.writeString accepts null and readString returns null for it, so empty fields
        // round-trip.
        dest.writeString(this.supportPhoneNumber);
        dest.writeString(this.supportEmail);
        dest.writeString(this.supportUrl);
        dest.writeString(this.alwaysShowAlert);
        dest.writeString(this.outageAlert);
        dest.writeString(this.outageAlertTitle);
        dest.writeString(this.notificationCategory);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.billingGroup);
        dest.writeString(this.accountbalance);
        dest.writeString(this.accountType);
        dest.writeString(this.expiryDate);
        dest.writeString(this.offerUrl);
        // offerId is written last, so a new field added after it must also be read after offerId.
        dest.writeString(this.offerId);
    }

    /**
     * Empty instance for callers that fill it through the setters; every String starts null and
     * the flag false.
     */
    public CloudMessageData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side would shift every
     * later field.
     */
    private CloudMessageData(Parcel in) {
        this.scannedQRCode = in.readByte() != 0;
        this.supportPhoneNumber = in.readString();
        this.supportEmail = in.readString();
        this.supportUrl = in.readString();
        this.alwaysShowAlert = in.readString();
        this.outageAlert = in.readString();
        this.outageAlertTitle = in.readString();
        this.notificationCategory = in.readString();
        this.phoneNumber = in.readString();
        this.billingGroup = in.readString();
        this.accountbalance = in.readString();
        this.accountType = in.readString();
        this.expiryDate = in.readString();
        this.offerUrl = in.readString();
        this.offerId = in.readString();
    }

    /**
     * Android finds the creator through this public static field named CREATOR when unparcelling.
     */
    public static final Creator<CloudMessageData> CREATOR = new Creator<CloudMessageData>() {
        @Override
        public CloudMessageData createFromParcel(Parcel source) {
            return new CloudMessageData(source);
        }

        @Override
        public CloudMessageData[] newArray(int size) {
            // The returned array holds only nulls; Android fills it.
            return new CloudMessageData[size];
        }
    };
}
