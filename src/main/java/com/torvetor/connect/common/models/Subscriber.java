/*
 * A Parcelable holder for a subscriber's availability flag, ICC, IMSI, operator name and phone
 * number, with plain getters and setters.
 */
package com.torvetor.connect.common.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Subscriber implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel. newArray returns an array of nulls
     * of the requested length.
     */
    public static final Creator<Subscriber> CREATOR = new Creator<Subscriber>() {
        @Override
        public Subscriber createFromParcel(Parcel parcel) {
            return new Subscriber(parcel);
        }

        @Override
        public Subscriber[] newArray(int i) {
            return new Subscriber[i];
        }
    };
    private boolean available;
    private String  icc;
    private String  imsi;
    private String  operatorName;
    private String  phoneNumber;

    public Subscriber() {
    }

    public String getIcc() {
        return this.icc;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setIcc(String icc) {
        this.icc = icc;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The output includes the IMSI, ICC and phone number as they stand.
     */
    public String toString() {
        return "Subscriber{available=" + this.available + ", imsi='" + this.imsi + '\'' + ", phoneNumber='" + this.phoneNumber + '\'' + ", operatorName='" + this.operatorName + '\'' + ", icc='" + this.icc + '\'' + '}';
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // The flag is written as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        parcel.writeByte((byte) (this.available ? 1 : 0));
        // Fields are written in the order imsi, phoneNumber, operatorName, icc, which is not
        // declaration order. Parcel reads by position, so the parcel constructor must use exactly
        // this order, or values silently land in the wrong fields.
        parcel.writeString(this.imsi);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.operatorName);
        parcel.writeString(this.icc);
    }

    /**
     * Reads the flag first and then the four strings, in the same order writeToParcel writes them.
     * A null string that was written comes back as null.
     */
    public Subscriber(Parcel parcel) {
        this.available = parcel.readByte() != (byte) 0;
        this.imsi = parcel.readString();
        this.phoneNumber = parcel.readString();
        this.operatorName = parcel.readString();
        this.icc = parcel.readString();
    }
}
