/*
 * Describes one tappable button using strings only: its label, colours, an Android font size and
 * style, a type, and two possible targets (a URL and a screen ID). Nothing here parses, validates
 * or chooses between the targets. Any rule about whether targetURL or targetScreenID wins must
 * live in the code that reads this object.
 */
package com.torvetor.connect.product.tabs.myaccount.models;

public class ButtonInfo {
    private String text;
    private String textColor;
    private String bgColor;
    /**
     * Font size is held as text, so a caller must convert it to a number and handle null or
     * non-numeric values.
     */
    private String fontSizeAndroid;
    private String fontStyleAndroid;
    private String type;
    private String targetURL;
    private String targetScreenID;

    public String getBgColor() {
        return bgColor;
    }

    public String getFontSizeAndroid() {
        return fontSizeAndroid;
    }

    public String getFontStyleAndroid() {
        return fontStyleAndroid;
    }

    public String getTargetScreenID() {
        return targetScreenID;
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

    public void setTargetScreenID(String targetScreenID) {
        this.targetScreenID = targetScreenID;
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
     * The debug string is tagged "Button" and lists fields in declaration order; unset fields
     * appear as 'null'.
     */
    @Override
    public String toString() {
        return "Button{" +
                "text='" + text + '\'' +
                ", textColor='" + textColor + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", fontSizeAndroid='" + fontSizeAndroid + '\'' +
                ", fontStyleAndroid='" + fontStyleAndroid + '\'' +
                ", type='" + type + '\'' +
                ", targetURL='" + targetURL + '\'' +
                ", targetScreenID='" + targetScreenID + '\'' +
                '}';
    }
}
