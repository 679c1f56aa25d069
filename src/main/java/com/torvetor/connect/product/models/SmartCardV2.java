/*
 * Extends SmartCard with one string id that travels with it through a Parcel and shows in
 * toString.
 */
package com.torvetor.connect.product.models;

import android.os.Parcel;

/**
 * A SmartCard with the id under which a dismissed card is remembered (SmartCardIds).
 */
public class SmartCardV2 extends SmartCard {
    /**
     * Lets Android rebuild a SmartCardV2 from a Parcel, through the Parcel constructor, and make
     * arrays of it.
     */
    public static final Creator<SmartCardV2> CREATOR = new Creator<SmartCardV2>() {
        @Override
        public SmartCardV2 createFromParcel(Parcel parcel) {
            return new SmartCardV2(parcel);
        }

        @Override
        public SmartCardV2[] newArray(int i) {
            return new SmartCardV2[i];
        }
    };
    private String id;

    public SmartCardV2() {
    }

    public SmartCardV2(Parcel parcel) {
        super(parcel);
        // Read after the parent's fields because writeToParcel writes the id last; changing either
        // order would misread the values.
        this.id = parcel.readString();
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.id);
    }

    @Override
    public String toString() {
        return "SmartCardV2{id='" + this.id + '\'' + ", " + super.toString() + '}';
    }
}
