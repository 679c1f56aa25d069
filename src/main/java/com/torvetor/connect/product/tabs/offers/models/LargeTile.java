/*
 * Gathers everything one tile shows: light and dark background colours, an Image, a Title, a list
 * of Description blocks, a Button, a Details block and a close-button colour. writeToParcel writes
 * the strings directly and the nested objects through writeParcelable and writeList, which defer
 * to each model's own writeToParcel. The Parcel constructor reads them back in the same order,
 * passing each class's loader so the Parcel can find that class's CREATOR. Getters return the held
 * references, so changes made through them alter this tile.
 */
package com.torvetor.connect.product.tabs.offers.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LargeTile implements Parcelable {

    private String bgColorLight;
    private String bgColorDark;
    private Image image;
    private Title title;
    /**
     * Can be null after setDescription(null), but a tile rebuilt from a Parcel always has a list
     * here, possibly empty.
     */
    private ArrayList<Description> description;
    private Button button;
    private Details details;

    private String closeButtonColor;

    public LargeTile() {
    }

    public String getBgColorDark() {
        return bgColorDark;
    }

    public String getBgColorLight() {
        return bgColorLight;
    }

    public Button getButton() {
        return button;
    }

    public String getCloseButtonColor() {
        return closeButtonColor;
    }

    public ArrayList<Description> getDescription() {
        return description;
    }

    public Details getDetails() {
        return details;
    }

    public Image getImage() {
        return image;
    }

    public Title getTitle() {
        return title;
    }

    public void setBgColorDark(String bgColorDark) {
        this.bgColorDark = bgColorDark;
    }

    public void setBgColorLight(String bgColorLight) {
        this.bgColorLight = bgColorLight;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public void setCloseButtonColor(String closeButtonColor) {
        this.closeButtonColor = closeButtonColor;
    }

    public void setDescription(ArrayList<Description> description) {
        this.description = description;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Nested objects use their own toString without quotes, and a null list prints as
        // description=null.
        return "LargeTile{" +
                "bgColorLight='" + bgColorLight + '\'' +
                ", bgColorDark='" + bgColorDark + '\'' +
                ", image=" + image +
                ", title=" + title +
                ", description=" + description +
                ", button=" + button +
                ", details=" + details +
                ", closeButtonColor='" + closeButtonColor + '\'' +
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
     * Nested objects get the same flags i. writeParcelable records the class name before the
     * object's data and writes a null marker for a null object, which readParcelable turns back
     * into null. Moving any of these eight writes requires the same move in the constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bgColorLight);
        parcel.writeString(bgColorDark);
        parcel.writeParcelable(image, i);
        parcel.writeParcelable(title, i);
        parcel.writeList(description);
        parcel.writeParcelable(button, i);
        parcel.writeParcelable(details, i);
        parcel.writeString(closeButtonColor);


    }

    /**
     * Reads in the write order. The class loaders let the Parcel resolve the class names that
     * writeParcelable and writeList recorded.
     */
    public LargeTile(Parcel parcel) {
        this.bgColorLight = parcel.readString();
        this.bgColorDark = parcel.readString();
        this.image = parcel.readParcelable(Image.class.getClassLoader());
        this.title = parcel.readParcelable(Title.class.getClassLoader());
        // readList fills an existing list, so a fresh one is made first. If a null list was
        // written, nothing is read, and description ends up empty rather than null.
        this.description = new ArrayList<>();
        parcel.readList(this.description, Description.class.getClassLoader());
        this.button = parcel.readParcelable(Button.class.getClassLoader());
        this.details = parcel.readParcelable(Details.class.getClassLoader());
        this.closeButtonColor = parcel.readString();
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild tiles. newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<LargeTile> CREATOR = new Creator<LargeTile>() {
        @Override
        public LargeTile createFromParcel(Parcel parcel) {
            return new LargeTile(parcel);
        }

        @Override
        public LargeTile[] newArray(int i) {
            return new LargeTile[i];
        }
    };
}
