/*
 * A Parcelable holder for a card's title, description, button text, screen ID and link URL, with
 * plain getters and setters.
 */
package com.torvetor.connect.product.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SmartCard implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel. newArray returns an array of nulls
     * of the requested length.
     */
    public static final Creator<SmartCard> CREATOR = new Creator<SmartCard>() {
        @Override
        public SmartCard createFromParcel(Parcel parcel) {
            return new SmartCard(parcel);
        }

        @Override
        public SmartCard[] newArray(int i) {
            return new SmartCard[i];
        }
    };
    private String button;
    private String description;
    private String linkURL;
    private String screenID;
    private String title;

    public SmartCard() {
    }

    public String getButton() {
        return this.button;
    }

    public String getDescription() {
        return this.description;
    }

    public String getLinkURL() {
        return this.linkURL;
    }

    public String getScreenID() {
        return this.screenID;
    }

    public String getTitle() {
        return this.title;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public void setScreenID(String screenID) {
        this.screenID = screenID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String toString() {
        return "SmartCard{title='" + this.title + '\'' + ", description='" + this.description + '\'' + ", button='" + this.button + '\'' + ", screenID='" + this.screenID + '\'' + ", linkURL='" + this.linkURL + '\'' + '}';
    }

    /**
     * Returns 0 because the card holds only strings and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Strings are written in the order title, description, button, screenID, linkURL, which is
        // not declaration order. Parcel reads by position, so adding or reordering a field means
        // changing the parcel constructor in step.
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.button);
        parcel.writeString(this.screenID);
        parcel.writeString(this.linkURL);
    }

    /**
     * Reads the five strings in the same order writeToParcel writes them. A mismatch would not
     * fail but would put, for example, the description into title.
     */
    public SmartCard(Parcel parcel) {
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.button = parcel.readString();
        this.screenID = parcel.readString();
        this.linkURL = parcel.readString();
    }
}
