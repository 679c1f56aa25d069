/*
 * Holds an image URL, a background image URL and a background colour as strings. writeToParcel
 * flattens them into a Parcel in that order, and the Parcel constructor, reached via CREATOR,
 * reads them back in the same order.
 */
package com.torvetor.connect.product.tabs.offers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {

    private String imageURL;
    private String bgImageURL;
    private String bgColor;

    public Image() {
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImageURL() {
        return bgImageURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImageURL(String bgImageURL) {
        this.bgImageURL = bgImageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    @Override
    public String toString() {
        return "Image{" +
                "imageURL='" + imageURL + '\'' +
                ", bgImageURL='" + bgImageURL + '\'' +
                ", bgColor='" + bgColor + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three writes fix the layout. The constructor must read imageURL, bgImageURL, bgColor in
     * this order, or the two URLs would be swapped.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imageURL);
        parcel.writeString(bgImageURL);
        parcel.writeString(bgColor);

    }

    public Image(Parcel parcel) {
        this.imageURL = parcel.readString();
        this.bgImageURL = parcel.readString();
        this.bgColor = parcel.readString();
    }


    /**
     * LargeTile's readParcelable finds this CREATOR through the class loader to rebuild its nested
     * Image.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel parcel) {
            return new Image(parcel);
        }

        @Override
        public Image[] newArray(int i) {
            return new Image[i];
        }
    };
}
