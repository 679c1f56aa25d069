/*
 * Holds a text label or link for a tile: its words, a pair of colours for light and dark themes,
 * Android font settings, an underline flag, a type and a target URL. All eight fields are strings,
 * and the class only stores and prints them. Picking the colour for the current theme is left to
 * the caller.
 */
package com.torvetor.connect.product.tabs.myaccount.models;

public class DetailsInfo {
    private String text;
    private String textColorLight;
    private String textColorDark;
    private String fontSizeAndroid;
    private String fontStyleAndroid;
    /**
     * The underline flag is a String, not a boolean, and its getter returns it unchanged. Callers
     * must compare the text themselves, and null means the value was never set.
     */
    private String isUnderlined;
    private String type;
    private String targetURL;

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

    /**
     * Output is tagged "Details" and lists fields in declaration order, with each value quoted.
     */
    @Override
    public String toString() {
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
}
