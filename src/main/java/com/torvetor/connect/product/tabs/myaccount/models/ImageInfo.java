/*
 * Groups the visuals for a tile as three strings: a foreground image URL, a background image URL
 * and a background colour. Each is stored and returned as given, with no checks or defaults.
 */
package com.torvetor.connect.product.tabs.myaccount.models;

public class ImageInfo {
    private String imageURL;
    private String bgImageURL;
    private String bgColor;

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

    /**
     * Tagged "Image"; unset fields show as 'null'.
     */
    @Override
    public String toString() {
        return "Image{" +
                "imageURL='" + imageURL + '\'' +
                ", bgImageURL='" + bgImageURL + '\'' +
                ", bgColor='" + bgColor + '\'' +
                '}';
    }
}
