/*
 * Models a second offers payload with the same data-then-offer nesting as OffersResponse. Here
 * each Offer is read from the "offerV6" key and holds only a referral code, a category and two
 * nested tile objects. Offer parcels its two strings first and then its tiles, leaving each tile's
 * content to that tile's own writeToParcel. The tile classes must therefore keep their own write
 * and read order in step as well.
 */
package com.torvetor.connect.product.tabs.offers.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffersV2Response {

	private List<Data> data;

	public List<Data> getData() {
		return data;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "OffersResponse{" +
				"data=" + data +
				'}';
	}

	public static class Data {

		/**
		 * Binds the JSON key offerV6. For example, {"data":[{"offerV6":[...]}]} fills
		 * getData().get(0).getOffer().
		 */
		@SerializedName("offerV6")
		private List<Offer> offer;

		public List<Offer> getOffer() {
			return offer;
		}

		public void setOffer(List<Offer> offer) {
			this.offer = offer;
		}

		@Override
		public String toString() {
			return "Data{" +
					"offer=" + offer +
					'}';
		}

		public static class Offer implements Parcelable {
			public static final Creator<Offer> CREATOR = new Creator<Offer>() {

				@Override
				public Offer createFromParcel(Parcel parcel) {
					return new Offer(parcel);
				}

				@Override
				public Offer[] newArray(int i) {
					return new Offer[i];
				}
			};

			private String referralCode, category;
			private SmallTile smallTile;
			private LargeTile largeTile;

			public String getCategory() {
				return category;
			}

			public LargeTile getLargeTile() {
				return largeTile;
			}

			public String getReferralCode() {
				return referralCode;
			}

			public SmallTile getSmallTile() {
				return smallTile;
			}

			public void setCategory(String category) {
				this.category = category;
			}

			public void setLargeTile(LargeTile largeTile) {
				this.largeTile = largeTile;
			}

			public void setReferralCode(String referralCode) {
				this.referralCode = referralCode;
			}

			public void setSmallTile(SmallTile smallTile) {
				this.smallTile = smallTile;
			}

			@Override
			public String toString() {
				return "Offer{" +
						"referralCode='" + referralCode + '\'' +
						", category='" + category + '\'' +
						", smallTile=" + smallTile +
						", largeTile=" + largeTile +
						", CREATOR=" + CREATOR +
						'}';
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel parcel, int flags) {
				parcel.writeString(referralCode);
				parcel.writeString(category);
				// writeParcelable stores the tile's class name before its content, so a null tile
				// is written as a null marker and read back as null. flags is passed on to the
				// tile unchanged.
				parcel.writeParcelable(smallTile, flags);
				parcel.writeParcelable(largeTile, flags);
			}

			/**
			 * Must read in write order: two strings, then the small tile, then the large tile.
			 * Each class loader lets readParcelable find that tile's CREATOR.
			 */
			public Offer(Parcel parcel) {
				referralCode = parcel.readString();
				category = parcel.readString();
				smallTile = parcel.readParcelable(SmallTile.class.getClassLoader());
				largeTile = parcel.readParcelable(LargeTile.class.getClassLoader());
			}

			public Offer() {
			}
		}
	}
}
