/*
 * Describes one block of text with separate light and dark colour strings, font settings and a
 * link, all stored as strings behind plain getters and setters. Parcelable support writes the six
 * fields in a set order in writeToParcel. The Parcel constructor, used by CREATOR, reads them back
 * in that order, so the two methods must always be edited together.
 */
package com.torvetor.connect.product.tabs.offers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Description implements Parcelable {

    private String text;
    /**
     * The light and dark colours are independent values; nothing in this class chooses between
     * them, so the caller decides which one applies.
     */
    private String textColorLight;
    private String textColorDark;
    private String fontSizeAndroid;
    private String fontStyleAndroid;
    private String descriptionLinkAndroid;

    public Description() {
    }

    public String getDescriptionLinkAndroid() {
        return descriptionLinkAndroid;
    }

    public String getFontSizeAndroid() {
        return fontSizeAndroid;
    }

    public String getFontStyleAndroid() {
        return fontStyleAndroid;
    }

    public String getText() {
        return text;
    }

    public String getTextColorDark() {
        return textColorDark;
    }

    public String getTextColorLight() {
        return textColorLight;
    }

    public void setDescriptionLinkAndroid(String descriptionLinkAndroid) {
        this.descriptionLinkAndroid = descriptionLinkAndroid;
    }

    public void setFontSizeAndroid(String fontSizeAndroid) {
        this.fontSizeAndroid = fontSizeAndroid;
    }

    public void setFontStyleAndroid(String fontStyleAndroid) {
        this.fontStyleAndroid = fontStyleAndroid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColorDark(String textColorDark) {
        this.textColorDark = textColorDark;
    }

    public void setTextColorLight(String textColorLight) {
        this.textColorLight = textColorLight;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is text, light colour, dark colour, font size, font style, link. A new field must
     * be appended at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeString(textColorLight);
        parcel.writeString(textColorDark);
        parcel.writeString(fontSizeAndroid);
        parcel.writeString(fontStyleAndroid);
        parcel.writeString(descriptionLinkAndroid);

    }

    /**
     * Mirrors writeToParcel read for read. readString returns null for a field written as null, so
     * absent values stay null after the round trip.
     */
    public Description(Parcel parcel) {
        this.text = parcel.readString();
        this.textColorLight = parcel.readString();
        this.textColorDark = parcel.readString();
        this.fontSizeAndroid = parcel.readString();
        this.fontStyleAndroid = parcel.readString();
        this.descriptionLinkAndroid = parcel.readString();
    }

    @Override
    public String toString() {
        // Each value is quoted, so a null link prints as descriptionLinkAndroid='null'.
        return "Description{" +
                "text='" + text + '\'' +
                ", textColorLight='" + textColorLight + '\'' +
                ", textColorDark='" + textColorDark + '\'' +
                ", fontSizeAndroid='" + fontSizeAndroid + '\'' +
                ", fontStyleAndroid='" + fontStyleAndroid + '\'' +
                ", descriptionLinkAndroid='" + descriptionLinkAndroid + '\'' +
                '}';
    }

    /**
     * Parcel.readParcelable and readList locate this CREATOR to rebuild instances. newArray
     * returns a null-filled array of the given size.
     */
    public static final Creator<Description> CREATOR = new Creator<Description>() {
        @Override
        public Description createFromParcel(Parcel parcel) {
            return new Description(parcel);
        }

        @Override
        public Description[] newArray(int i) {
            return new Description[i];
        }
    };
}
