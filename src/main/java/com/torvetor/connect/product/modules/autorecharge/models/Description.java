/*
 * Holds one line of a structured message as three strings, title, value and identifier, and is
 * Parcelable so lists of it can travel inside MessageV2. writeToParcel and the Parcel constructor
 * use the same order: title, value, identifier. Changing one without the other mixes the fields
 * up.
 */
package com.torvetor.connect.product.modules.autorecharge.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Description implements Parcelable {

    /**
     * Empty constructor for building an entry in code; all three fields stay null until they are
     * set.
     */
    public Description(){

    }

    private String title;
    private String value;
    private String identifier;

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Description{" +
                "title='" + title + '\'' +
                ", value='" + value + '\'' +
                ", identifier='" + identifier + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
        dest.writeString(identifier);
    }

    /**
     * Lets Parcel.readList rebuild each Description from the class name that writeList records for
     * it.
     */
    public static final Parcelable.Creator<Description> CREATOR = new Parcelable.Creator<Description>() {
        public Description createFromParcel(Parcel in) {
            return new Description(in);
        }

        public Description[] newArray(int size) {
            return new Description[size];
        }
    };

    public Description(Parcel in) {
        title = in.readString();
        value = in.readString();
        identifier = in.readString();
    }
}
