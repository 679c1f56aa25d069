/*
 * Wraps a single referral code in a Parcelable so it can be passed between Android components.
 * writeToParcel writes the one string and the private Parcel constructor reads it back, keeping
 * null as null.
 */
package com.torvetor.connect.product.tabs.offers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RedeemData implements Parcelable {

	private String referralCode;

	public String getReferralCode() {
		return referralCode;
	}

	public void setReferralCode(String referralCode) {
		this.referralCode = referralCode;
	}

	@Override
	public String toString() {
		return "RedeemData{" +
				"referralCode='" + referralCode + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(referralCode);
	}

	public RedeemData() {
	}

	private RedeemData(Parcel parcel) {
		referralCode = parcel.readString();
	}

	/**
	 * The only route to the private constructor. Slots in an array from newArray start as null.
	 */
	public static final Creator<RedeemData> CREATOR  = new Creator<RedeemData>() {
		@Override
		public RedeemData createFromParcel(Parcel parcel) {
			return new RedeemData(parcel);
		}

		@Override
		public RedeemData[] newArray(int i) {
			return new RedeemData[i];
		}
	};
}
