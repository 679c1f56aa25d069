/*
 * Holds the style and action of a piece of text: light and dark colour strings, font settings, an
 * underline flag, a type and a target URL, all stored as strings. writeToParcel flattens the eight
 * fields in a fixed order, and the Parcel constructor, invoked by CREATOR, reads them back in the
 * same order. Those two methods must stay aligned. No method here interprets any value; rendering
 * and acting on them is up to the reader.
 */
package com.torvetor.connect.product.tabs.offers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Details implements Parcelable {

    private String text;
    private String textColorLight;
    private String textColorDark;
    private String fontSizeAndroid;
    private String fontStyleAndroid;
    /**
     * The underline flag is a string, not a boolean. Whatever text the source supplied, such as
     * "true", is kept as is, and the reader must compare it.
     */
    private String isUnderlined;
    private String type;
    private String targetURL;

    public Details() {
    }

    public String getFontSizeAndroid() {
        return fontSizeAndroid;
    }

    public String getFontStyleAndroid() {
        return fontStyleAndroid;
    }

    public String getIsUnderlined() {
        return isUnderlined;
    }

    public String getTargetURL() {
        return targetURL;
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

    public String getType() {
        return type;
    }

    public void setFontSizeAndroid(String fontSizeAndroid) {
        this.fontSizeAndroid = fontSizeAndroid;
    }

    public void setFontStyleAndroid(String fontStyleAndroid) {
        this.fontStyleAndroid = fontStyleAndroid;
    }

    public void setIsUnderlined(String isUnderlined) {
        this.isUnderlined = isUnderlined;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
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

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Values are quoted, so a null field prints as isUnderlined='null', indistinguishable from
        // the text "null".
        return "Details{" +
                "text='" + text + '\'' +
                ", textColorLight='" + textColorLight + '\'' +
                ", textColorDark='" + textColorDark + '\'' +
                ", fontSizeAndroid='" + fontSizeAndroid + '\'' +
                ", fontStyleAndroid='" + fontStyleAndroid + '\'' +
                ", isUnderlined='" + isUnderlined + '\'' +
                ", type='" + type + '\'' +
                ", targetURL='" + targetURL + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * There are eight writes, and their order matters. isUnderlined sits between fontStyleAndroid
     * and type, so moving it here alone would shift type and targetURL by one slot on read. The
     * flags argument is unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeString(textColorLight);
        parcel.writeString(textColorDark);
        parcel.writeString(fontSizeAndroid);
        parcel.writeString(fontStyleAndroid);
        parcel.writeString(isUnderlined);
        parcel.writeString(type);
        parcel.writeString(targetURL);

    }

    /**
     * Reads the eight strings in writeToParcel's order. A field written as null is read back as
     * null.
     */
    public Details(Parcel parcel) {
        this.text = parcel.readString();
        this.textColorLight = parcel.readString();
        this.textColorDark = parcel.readString();
        this.fontSizeAndroid = parcel.readString();
        this.fontStyleAndroid = parcel.readString();
        this.isUnderlined = parcel.readString();
        this.type = parcel.readString();
        this.targetURL = parcel.readString();
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild instances from a Parcel. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<Details> CREATOR = new Creator<Details>() {
        @Override
        public Details createFromParcel(Parcel parcel) {
            return new Details(parcel);
        }

        @Override
        public Details[] newArray(int i) {
            return new Details[i];
        }
    };
}
