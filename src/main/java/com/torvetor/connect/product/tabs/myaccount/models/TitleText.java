/*
 * Mutable holder for a text string, two color strings and two Android font strings. All are kept
 * as given, without parsing, and start null.
 */
package com.torvetor.connect.product.tabs.myaccount.models;

public class TitleText {
    private String text;
    private String textColorLight;
    private String textColorDark;
    /**
     * Size and style are strings, not numbers, so any parsing or validation has to happen wherever
     * they are read.
     */
    private String fontSizeAndroid;
    private String fontStyleAndroid;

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

    @Override
    public String toString() {
        // The output label is "Title", not the class name, so a log search for TitleText will not
        // find it; a null field prints as 'null' in quotes.
        return "Title{" +
                "text='" + text + '\'' +
                ", textColorLight='" + textColorLight + '\'' +
                ", textColorDark='" + textColorDark + '\'' +
                ", fontSizeAndroid='" + fontSizeAndroid + '\'' +
                ", fontStyleAndroid='" + fontStyleAndroid + '\'' +
                '}';
    }
}
