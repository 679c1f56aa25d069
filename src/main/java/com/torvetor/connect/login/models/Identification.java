/*
 * Identity details for verification: name parts, an id type and number, card number, code, country
 * and expiry. The class implements Parcelable so an instance can be passed between Android
 * components. writeToParcel and the private Parcel constructor serialize the same thirteen fields
 * in one fixed order, and CREATOR rebuilds instances from that stream. The public no-arg
 * constructor lets callers and reflection-based mappers create an empty instance and fill it
 * through the setters.
 */
package com.torvetor.connect.login.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Identification implements Parcelable {

    /**
     * Defaults to false; the class does not check it against middleName, so both can be set at
     * once.
     */
    private boolean noMiddleName;

    private String title;

    private String firstName;

    private String lastName;

    private String middleName;

    private String idType;

    private String idNumber;

    private String cardNumber;

    private String code;

    private String country;

    /**
     * expiry, expiryMonth and expiryYear are stored independently, and setting one does not update
     * the others.
     */
    private String expiry;

    private String expiryMonth;

    private String expiryYear;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNoMiddleName() {
        return noMiddleName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setNoMiddleName(boolean noMiddleName) {
        this.noMiddleName = noMiddleName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The boolean is unquoted while every string is quoted, so a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "Identification{" +
                "noMiddleName=" + noMiddleName +
                ", title='" + title + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", middleName='" + middleName + '\'' +
                ", idType='" + idType + '\'' +
                ", idNumber='" + idNumber + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", code='" + code + '\'' +
                ", country='" + country + '\'' +
                ", expiry='" + expiry + '\'' +
                ", expiryMonth='" + expiryMonth + '\'' +
                ", expiryYear='" + expiryYear + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor field for field;
     * swapping two writes would silently put values into the wrong fields on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel is written as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (this.noMiddleName ? 1 : 0));
        dest.writeString(this.title);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.middleName);
        dest.writeString(this.idType);
        dest.writeString(this.idNumber);
        dest.writeString(this.cardNumber);
        dest.writeString(this.code);
        dest.writeString(this.country);
        dest.writeString(this.expiry);
        dest.writeString(this.expiryMonth);
        dest.writeString(this.expiryYear);
    }

    /**
     * Needed explicitly, because declaring the private Parcel constructor removes the implicit
     * default constructor.
     */
    public Identification() {

    }

    /**
     * Private so that instances are rebuilt from a parcel only through CREATOR.
     */
    private Identification(Parcel in) {
        // Reads in exactly the sequence writeToParcel used: flag byte first, then title through
        // expiryYear.
        this.noMiddleName = in.readByte() != 0;
        this.title = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.middleName = in.readString();
        this.idType = in.readString();
        this.idNumber = in.readString();
        this.cardNumber = in.readString();
        this.code = in.readString();
        this.country = in.readString();
        this.expiry = in.readString();
        this.expiryMonth = in.readString();
        this.expiryYear = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel Identification
     * objects, so it must keep this name and signature.
     */
    public static final Creator<Identification> CREATOR = new Creator<Identification>() {
        @Override
        public Identification createFromParcel(Parcel source) {
            return new Identification(source);
        }

        @Override
        public Identification[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcel expects when reading
            // typed arrays.
            return new Identification[size];
        }
    };
}
