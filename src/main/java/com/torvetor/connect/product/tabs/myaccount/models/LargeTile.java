/*
 * Models a large tile by composing the other model types: an ImageInfo, a TitleText title, a list
 * of description items, a ButtonInfo and a DetailsInfo. It also holds light and dark background
 * colours and a close-button colour. Getters hand back the stored objects themselves, so changes a
 * caller makes to the returned list or child objects also change this tile.
 */
package com.torvetor.connect.product.tabs.myaccount.models;

import java.util.ArrayList;

public class LargeTile {
    private String bgColorLight;
    private String bgColorDark;
    private ImageInfo image;
    private TitleText title;
    /**
     * Elements are typed as Object, so nothing here fixes what an entry holds. Readers must check
     * each element's type before using it.
     */
    private ArrayList<Object> description;
    private ButtonInfo button;
    private DetailsInfo details;
    private String closeButtonColor;


    public String getBgColorDark() {
        return bgColorDark;
    }

    public String getBgColorLight() {
        return bgColorLight;
    }

    public ButtonInfo getButton() {
        return button;
    }

    public String getCloseButtonColor() {
        return closeButtonColor;
    }

    public ArrayList<Object> getDescription() {
        return description;
    }

    public DetailsInfo getDetails() {
        return details;
    }

    public ImageInfo getImage() {
        return image;
    }

    public TitleText getTitle() {
        return title;
    }

    public void setBgColorDark(String bgColorDark) {
        this.bgColorDark = bgColorDark;
    }

    public void setBgColorLight(String bgColorLight) {
        this.bgColorLight = bgColorLight;
    }

    public void setButton(ButtonInfo button) {
        this.button = button;
    }

    public void setCloseButtonColor(String closeButtonColor) {
        this.closeButtonColor = closeButtonColor;
    }

    public void setDescription(ArrayList<Object> description) {
        this.description = description;
    }

    public void setDetails(DetailsInfo details) {
        this.details = details;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
    }

    public void setTitle(TitleText title) {
        this.title = title;
    }

    /**
     * Each child's own toString is embedded, so one call prints the whole nested tile. A missing
     * child prints as null without quotes, while unset colour strings print as 'null'.
     */
    @Override
    public String toString() {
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
}
