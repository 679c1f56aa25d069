/*
 * Carries a two-factor response: an email, its masked form and a list of subscription entries. It
 * can be moved between Android components as a Parcel. The outer writeToParcel writes its two
 * strings, then passes the list to writeTypedList, which calls each Subscriptions' own
 * writeToParcel. The Parcel constructors read the values back in the same order, and the outer one
 * rebuilds the list through the nested CREATOR. Instances can also be created empty and filled
 * through setters.
 */
package com.torvetor.connect.servicelist.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ServiceList2FAResponse implements Parcelable, Cloneable {

    private String email;
    private String emailMasked;
    /**
     * May be null; a null list goes through the Parcel round trip as null rather than as an empty
     * list.
     */
    private ArrayList<Subscriptions> subscriptions;

    public ServiceList2FAResponse() {
    }

    /**
     * super.clone copies fields by reference, so the copy and the original share one subscriptions
     * list and the same Subscriptions objects, and adding to one's list shows in the other. The
     * declared exception is not thrown here because the class implements Cloneable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getEmail() {
        return this.email;
    }

    public String getEmailMasked() {
        return this.emailMasked;
    }

    public ArrayList<Subscriptions> getSubscriptions() {
        return this.subscriptions;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setEmailMasked(final String emailMasked) {
        this.emailMasked = emailMasked;
    }

    public void setSubscriptions(final ArrayList<Subscriptions> subscriptions) {
        this.subscriptions = subscriptions;
    }

    /**
     * The list is rendered by ArrayList.toString, which calls each element's
     * Subscriptions.toString inside square brackets.
     */
    @Override
    public String toString() {
        return "ServiceList2FAResponse{" +
                "email='" + email + '\'' +
                ", emailMasked='" + emailMasked + '\'' +
                ", subscriptions=" + subscriptions +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells the Parcel framework the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order email, emailMasked, list is a contract with the Parcel constructor below;
        // reordering either side would put values into the wrong fields.
        dest.writeString(this.email);
        dest.writeString(this.emailMasked);
        // writeTypedList writes the list size, or -1 for null, and then each element through its
        // writeToParcel.
        dest.writeTypedList(this.subscriptions);
    }

    public ServiceList2FAResponse(Parcel in) {
        this.email = in.readString();
        this.emailMasked = in.readString();
        // Reads the size written above, returns null for -1, and otherwise builds each element
        // with Subscriptions.CREATOR.
        this.subscriptions = in.createTypedArrayList(Subscriptions.CREATOR);
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel; newArray serves
     * typed-array reads.
     */
    public static final Parcelable.Creator<ServiceList2FAResponse> CREATOR = new Parcelable.Creator<ServiceList2FAResponse>() {
        @Override
        public ServiceList2FAResponse createFromParcel(Parcel source) {
            return new ServiceList2FAResponse(source);
        }

        @Override
        public ServiceList2FAResponse[] newArray(int size) {
            return new ServiceList2FAResponse[size];
        }
    };

    public static class Subscriptions implements Parcelable {
        /**
         * These three int fields start at 0 and keep that value unless a setter or the Parcel
         * constructor changes it.
         */
        private int portingFailed = 0;
        private int waitingForActivation = 0;
        private int dontShowMSNIn2FADropDown = 0;
        private String phoneNumber;
        private String phoneNumberMasked;
        private String serviceType;
        private String serviceTypeNew;
        private String activationURL;
        private String addHistoryURL;

        public Subscriptions() {
        }

        public String getActivationURL() {
            return this.activationURL;
        }

        public String getAddHistoryURL() {
            return this.addHistoryURL;
        }

        public int getDontShowMSNIn2FADropDown() {
            return this.dontShowMSNIn2FADropDown;
        }

        public String getPhoneNumber() {
            return this.phoneNumber;
        }

        public String getPhoneNumberMasked() {
            return this.phoneNumberMasked;
        }

        public int getPortingFailed() {
            return this.portingFailed;
        }

        public String getServiceType() {
            return this.serviceType;
        }

        public String getServiceTypeNew() {
            return this.serviceTypeNew;
        }

        public int getWaitingForActivation() {
            return this.waitingForActivation;
        }

        public void setActivationURL(final String activationURL) {
            this.activationURL = activationURL;
        }

        public void setAddHistoryURL(final String addHistoryURL) {
            this.addHistoryURL = addHistoryURL;
        }

        public void setDontShowMSNIn2FADropDown(final int dontShowMSNIn2FADropDown) {
            this.dontShowMSNIn2FADropDown = dontShowMSNIn2FADropDown;
        }

        public void setPhoneNumber(final String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setPhoneNumberMasked(final String phoneNumberMasked) {
            this.phoneNumberMasked = phoneNumberMasked;
        }

        public void setPortingFailed(final int portingFailed) {
            this.portingFailed = portingFailed;
        }

        public void setServiceType(final String serviceType) {
            this.serviceType = serviceType;
        }

        public void setServiceTypeNew(final String serviceTypeNew) {
            this.serviceTypeNew = serviceTypeNew;
        }

        public void setWaitingForActivation(final int waitingForActivation) {
            this.waitingForActivation = waitingForActivation;
        }

        @Override // java.lang.Object
        public String toString() {
            // Unlike the outer toString, this one reads the fields through this and closes each
            // string value with a single quote.
            return "Subscriptions{portingFailed=" + this.portingFailed + ", waitingForActivation=" + this.waitingForActivation + ", dontShowMSNIn2FADropDown=" + this.dontShowMSNIn2FADropDown + ", phoneNumber='" + this.phoneNumber + "', phoneNumberMasked='" + this.phoneNumberMasked + "', serviceType='" + this.serviceType + "', serviceTypeNew='" + this.serviceTypeNew + "', activationURL='" + this.activationURL + "', addHistoryURL='" + this.addHistoryURL + "'}";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three ints come first and six strings follow. The constructor at the next method
            // must read the same count in the same order, or every later field would be shifted.
            dest.writeInt(this.portingFailed);
            dest.writeInt(this.waitingForActivation);
            dest.writeInt(this.dontShowMSNIn2FADropDown);
            dest.writeString(this.phoneNumber);
            dest.writeString(this.phoneNumberMasked);
            dest.writeString(this.serviceType);
            dest.writeString(this.serviceTypeNew);
            dest.writeString(this.activationURL);
            dest.writeString(this.addHistoryURL);
        }

        /**
         * Used both directly by CREATOR and, for list elements, by the outer class's
         * createTypedArrayList.
         */
        public Subscriptions(Parcel in) {
            this.portingFailed = in.readInt();
            this.waitingForActivation = in.readInt();
            this.dontShowMSNIn2FADropDown = in.readInt();
            this.phoneNumber = in.readString();
            this.phoneNumberMasked = in.readString();
            this.serviceType = in.readString();
            this.serviceTypeNew = in.readString();
            this.activationURL = in.readString();
            this.addHistoryURL = in.readString();
        }

        /**
         * Although private, this field can be reached from the enclosing class, which passes it to
         * createTypedArrayList to rebuild the subscriptions list.
         */
        private static final Creator<Subscriptions> CREATOR = new Creator<Subscriptions>() {
            @Override
            public Subscriptions createFromParcel(Parcel source) {
                return new Subscriptions(source);
            }

            @Override
            public Subscriptions[] newArray(int size) {
                return new Subscriptions[size];
            }
        };
    }
}
