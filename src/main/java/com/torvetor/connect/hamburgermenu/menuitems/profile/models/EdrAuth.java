/*
 * Carries a card-updated flag, a rewards access token, a rewards refresh token and a staff-rewards
 * marker, and lets Android pass them between components as a Parcel. A Parcel holds no field
 * names, so writeToParcel and the private Parcel constructor must handle the fields in the same
 * order: one byte, then three strings. CREATOR is what the platform calls to rebuild instances
 * from that stream.
 */
package com.torvetor.connect.hamburgermenu.menuitems.profile.models;

import android.os.Parcel;
import android.os.Parcelable;

public class EdrAuth implements Parcelable {
	/**
	 * Android finds this field by name when unpacking EdrAuth objects, so it has to stay public,
	 * static and called CREATOR.
	 */
	public static final Creator<EdrAuth> CREATOR = new Creator<EdrAuth>()
	{
		@Override
		public EdrAuth createFromParcel(Parcel source)
		{
			return new EdrAuth(source);
		}
		
		@Override
		public EdrAuth[] newArray(int size)
		{
			return new EdrAuth[size];
		}
	};
	
	private boolean rewardsCardUpdated;
	private String rewardsAccessToken;
	private String rewardsRefreshToken;
	/**
	 * Kept as a String rather than a boolean, so whatever text is set passes through the parcel
	 * unchanged.
	 */
	private String isStaffRewards;
	
	public EdrAuth() {
	}
	
	private EdrAuth(Parcel source)
	{
		// The flag travels as a byte: true is written as 1 and read back as 1 != 0, which gives
		// true.
		rewardsCardUpdated = source.readByte() != 0;
		rewardsAccessToken = source.readString();
		rewardsRefreshToken = source.readString();
		isStaffRewards = source.readString();
	}
	
	public String getIsStaffRewards() {
		return isStaffRewards;
	}
	
	public String getRewardsAccessToken() {
		return rewardsAccessToken;
	}
	
	public String getRewardsRefreshToken() {
		return rewardsRefreshToken;
	}
	
	public boolean isRewardsCardUpdated() {
		return rewardsCardUpdated;
	}
	
	public void setIsStaffRewards(String isStaffRewards) {
		this.isStaffRewards = isStaffRewards;
	}
	
	public void setRewardsAccessToken(String rewardsAccessToken) {
		this.rewardsAccessToken = rewardsAccessToken;
	}
	
	public void setRewardsCardUpdated(boolean rewardsCardUpdated) {
		this.rewardsCardUpdated = rewardsCardUpdated;
	}
	
	public void setRewardsRefreshToken(String rewardsRefreshToken) {
		this.rewardsRefreshToken = rewardsRefreshToken;
	}
	
	@Override
	public String toString() {
		return "EdrAuth{" +
				"rewardsCardUpdated=" + rewardsCardUpdated +
				", rewardsAccessToken='" + rewardsAccessToken + '\'' +
				", rewardsRefreshToken='" + rewardsRefreshToken + '\'' +
				", isStaffRewards='" + isStaffRewards + '\'' +
				'}';
	}
	
	@Override
	public int describeContents()
	{
		// Returns 0 because no field is a file descriptor.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeByte((byte) (rewardsCardUpdated ? 1 : 0));
		dest.writeString(rewardsAccessToken);
		dest.writeString(rewardsRefreshToken);
		dest.writeString(isStaffRewards);
	}
}
