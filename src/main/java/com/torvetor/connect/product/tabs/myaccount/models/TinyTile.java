/*
 * Plain mutable holder that groups two color strings with nested image, button and alert objects.
 * Every field starts null and changes only through its setter, which does no checks or copying.
 */
package com.torvetor.connect.product.tabs.myaccount.models;

public class TinyTile {
    private String bgColorLight;
    private String bgColorDark;
    /**
     * The nested objects are stored by reference, so later changes to a passed ImageInfo,
     * ButtonInfo or AlertMessage show through this tile.
     */
    private ImageInfo image;
    private ButtonInfo button;
    private AlertMessage alert;

    public AlertMessage getAlert() {
        return alert;
    }

    public String getBgColorDark() {
        return bgColorDark;
    }

    public String getBgColorLight() {
        return bgColorLight;
    }

    public ButtonInfo getButton() {
        return button;
    }

    public ImageInfo getImage() {
        return image;
    }

    public void setAlert(AlertMessage alert) {
        this.alert = alert;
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

    public void setImage(ImageInfo image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // Each color string is quoted, and each nested object prints through its own toString, so
        // an unset one prints as null.
        return "TinyTile{" +
                "bgColorLight='" + bgColorLight + '\'' +
                ", bgColorDark='" + bgColorDark + '\'' +
                ", image=" + image +
                ", button=" + button +
                ", alert=" + alert +
                '}';
    }
}
