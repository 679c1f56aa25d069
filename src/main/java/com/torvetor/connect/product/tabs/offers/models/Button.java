/*
 * Holds the text, colours, font settings, type and target URL of one tappable element as plain
 * strings, with getters and setters that store and return values without any checks or parsing. It
 * implements Parcelable so an instance can be carried inside a Parcel. writeToParcel writes the
 * seven fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.torvetor.connect.product.tabs.offers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Button implements Parcelable {

    private String text;
    private String textColor;
    private String bgColor;
    /**
     * Font size is kept as a string, so any conversion to a number is left to whoever reads it.
     */
    private String fontSizeAndroid;
    private String fontStyleAndroid;
    private String type;
    private String targetURL;

    public Button() {
    }

    @Override
    public String toString() {
        // Null fields print inside quotes as the word null, for example text='null', which looks
        // the same as the literal text "null".
        return "Button{" +
                "text='" + text + '\'' +
                ", textColor='" + textColor + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", fontSizeAndroid='" + fontSizeAndroid + '\'' +
                ", fontStyleAndroid='" + fontStyleAndroid + '\'' +
                ", type='" + type + '\'' +
                ", targetURL='" + targetURL + '\'' +
                '}';
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getFontSizeAndroid() {
        return fontSizeAndroid;
    }

    public String getFontStyleAndroid() {
        return fontStyleAndroid;
    }

    public String getTargetURL() {
        return targetURL;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getType() {
        return type;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setFontSizeAndroid(String fontSizeAndroid) {
        this.fontSizeAndroid = fontSizeAndroid;
    }

    public void setFontStyleAndroid(String fontStyleAndroid) {
        this.fontStyleAndroid = fontStyleAndroid;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the wire format and must match the constructor's read order field for
     * field. For example, swapping textColor and bgColor here would restore each colour into the
     * other field. writeString accepts null, so unset fields come back as null. The flags argument
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeString(textColor);
        parcel.writeString(bgColor);
        parcel.writeString(fontSizeAndroid);
        parcel.writeString(fontStyleAndroid);
        parcel.writeString(type);
        parcel.writeString(targetURL);

    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; adding or dropping one read
     * shifts every later field.
     */
    public Button(Parcel parcel) {
        this.text = parcel.readString();
        this.textColor = parcel.readString();
        this.bgColor = parcel.readString();
        this.fontSizeAndroid = parcel.readString();
        this.fontStyleAndroid = parcel.readString();
        this.type = parcel.readString();
        this.targetURL =  parcel.readString();
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild instances. newArray returns an
     * array of the requested size filled with nulls.
     */
    public static final Creator<Button> CREATOR = new Creator<Button>() {
        @Override
        public Button createFromParcel(Parcel parcel) {
            return new Button(parcel);
        }

        @Override
        public Button[] newArray(int i) {
            return new Button[i];
        }
    };


}
