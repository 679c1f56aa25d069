/*
 * Holds one line of title text with separate colours for light and dark display, plus font size
 * and style strings for Android, all kept as received with no parsing. It is Parcelable so it can
 * be nested inside SmallTile. Its five strings are written and read in one fixed order.
 */
package com.torvetor.connect.product.tabs.offers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Title  implements Parcelable {

	/**
	 * All five values are strings, so a size such as "14" must be converted by whoever applies it.
	 * Null values stay null through a parcel.
	 */
	private String text, textColorLight, textColorDark, fontSizeAndroid, fontStyleAndroid;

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
		return "Title{" +
				"text='" + text + '\'' +
				", textColorLight='" + textColorLight + '\'' +
				", textColorDark='" + textColorDark + '\'' +
				", fontSizeAndroid='" + fontSizeAndroid + '\'' +
				", fontStyleAndroid='" + fontStyleAndroid + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(text);
		parcel.writeString(textColorLight);
		parcel.writeString(textColorDark);
		parcel.writeString(fontSizeAndroid);
		parcel.writeString(fontStyleAndroid);
	}

	/**
	 * Reads text, light colour, dark colour, font size and font style, the same order
	 * writeToParcel uses. Because all five are strings, a swapped order would not fail; it would
	 * silently exchange the values.
	 */
	public Title(Parcel parcel) {
		text = parcel.readString();
		textColorLight = parcel.readString();
		textColorDark = parcel.readString();
		fontSizeAndroid = parcel.readString();
		fontStyleAndroid = parcel.readString();
	}

	public Title() {
	}

	public static final Creator<Title> CREATOR = new Creator<Title>() {
		@Override
		public Title createFromParcel(Parcel parcel) {
			return new Title(parcel);
		}

		@Override
		public Title[] newArray(int i) {
			return new Title[i];
		}
	};
}
