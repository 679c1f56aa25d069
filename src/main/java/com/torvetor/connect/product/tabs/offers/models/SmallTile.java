/*
 * Describes a small tile's look: light and dark background colours as strings, plus nested image,
 * title and button objects. It implements Parcelable so it can travel inside an OffersV2Response
 * offer. writeToParcel and the Parcel constructor share one order: the two strings, then image,
 * title and button.
 */
package com.torvetor.connect.product.tabs.offers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SmallTile implements Parcelable {

	private String bgColorLight, bgColorDark;
	private Image image;
	private Title title;
	private Button button;

	public String getBgColorDark() {
		return bgColorDark;
	}

	public String getBgColorLight() {
		return bgColorLight;
	}

	public Button getButton() {
		return button;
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

	public void setImage(Image image) {
		this.image = image;
	}

	public void setTitle(Title title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "SmallTile{" +
				"bgColorLight='" + bgColorLight + '\'' +
				", bgColorDark='" + bgColorDark + '\'' +
				", image=" + image +
				", title=" + title +
				", button=" + button +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(bgColorLight);
		parcel.writeString(bgColorDark);
		// Each nested object is written with its class name, so any of them may be null and comes
		// back as null. flags is passed on unchanged.
		parcel.writeParcelable(image, flags);
		parcel.writeParcelable(title, flags);
		parcel.writeParcelable(button, flags);
	}

	/**
	 * Reads in the order written. readParcelable picks the creator from the stored class name, so
	 * a swapped order would try to place an object of one class into a field of another.
	 */
	public SmallTile(Parcel parcel) {
		bgColorLight = parcel.readString();
		bgColorDark = parcel.readString();
		image = parcel.readParcelable(Image.class.getClassLoader());
		title = parcel.readParcelable(Title.class.getClassLoader());
		button = parcel.readParcelable(Button.class.getClassLoader());
	}

	public SmallTile() {
	}

	/**
	 * Android rebuilds a SmallTile through this CREATOR, which readParcelable finds through
	 * SmallTile's class loader when OffersV2Response reads its tiles.
	 */
	public static final Creator<SmallTile> CREATOR = new Creator<SmallTile>() {

		@Override
		public SmallTile createFromParcel(Parcel parcel) {
			return new SmallTile(parcel);
		}

		@Override
		public SmallTile[] newArray(int i) {
			return new SmallTile[i];
		}
	};
}
