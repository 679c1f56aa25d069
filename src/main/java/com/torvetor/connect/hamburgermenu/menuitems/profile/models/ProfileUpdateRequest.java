/*
 * Collects the values of a profile update. It repeats the 19 String fields of ProfileResponse
 * under the same names and adds the four values that EdrAuth carries: the card-updated flag, the
 * access and refresh tokens and the staff-rewards marker. It also adds accountReferenceNumber and
 * existingEDRCard. Each of its 25 fields has one getter and one setter that store and return the
 * value as given. Because names and types match the other two classes, callers can move values
 * across setter by setter.
 */
package com.torvetor.connect.hamburgermenu.menuitems.profile.models;

public class ProfileUpdateRequest
{
	private String name;
	private String birthDay;
	private String address;
	private String phone;
	private String email;
	private String company;
	private String abn;
	private String acn;
	/**
	 * edrNumber, rewardsPoints and rewardsDollars stay text here as in ProfileResponse, so a value
	 * such as "1500" is passed on unparsed.
	 */
	private String edrNumber;
	private String rewardsPoints;
	private String rewardsDollars;
	private String icc;
	private String activationCode;
	private String qrCode;
	private String puk;
	private String nickName;
	private String accountId;
	private String userId;
	private String subscriptionId;
	/**
	 * accountReferenceNumber and existingEDRCard have no counterpart in ProfileResponse or
	 * EdrAuth, so copying only from those classes leaves them null.
	 */
	private String accountReferenceNumber;
	/**
	 * These four fields mirror the EdrAuth fields of the same names and types, so an EdrAuth's
	 * getters can feed these setters one to one.
	 */
	private String rewardsAccessToken;
	private String rewardsRefreshToken;
	private String isStaffRewards;
	/**
	 * A primitive boolean, so it starts false and can't be null; an unset flag and an explicit
	 * false look the same to isRewardsCardUpdated.
	 */
	private boolean rewardsCardUpdated;
	private String existingEDRCard;
	
	public String getAbn()
	{
		return abn;
	}
	
	public String getAccountId()
	{
		return accountId;
	}
	
	public String getAccountReferenceNumber()
	{
		return accountReferenceNumber;
	}
	
	public String getAcn()
	{
		return acn;
	}
	
	public String getActivationCode()
	{
		return activationCode;
	}
	
	public String getAddress()
	{
		return address;
	}
	
	public String getBirthDay()
	{
		return birthDay;
	}
	
	public String getCompany()
	{
		return company;
	}
	
	public String getEdrNumber()
	{
		return edrNumber;
	}
	
	public String getEmail()
	{
		return email;
	}
	
	public String getExistingEDRCard() {
		return existingEDRCard;
	}
	
	public String getIcc()
	{
		return icc;
	}
	
	public String getIsStaffRewards() {
		return isStaffRewards;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getNickName()
	{
		return nickName;
	}
	
	public String getPhone()
	{
		return phone;
	}
	
	public String getPuk()
	{
		return puk;
	}
	
	public String getQrCode()
	{
		return qrCode;
	}
	
	public String getRewardsAccessToken() {
		return rewardsAccessToken;
	}
	
	public String getRewardsDollars()
	{
		return rewardsDollars;
	}
	
	public String getRewardsPoints()
	{
		return rewardsPoints;
	}
	
	public String getRewardsRefreshToken() {
		return rewardsRefreshToken;
	}
	
	public String getSubscriptionId()
	{
		return subscriptionId;
	}
	
	public String getUserId()
	{
		return userId;
	}
	
	public boolean isRewardsCardUpdated() {
		return rewardsCardUpdated;
	}
	
	public void setAbn(String abn)
	{
		this.abn = abn;
	}
	
	public void setAccountId(String accountId)
	{
		this.accountId = accountId;
	}
	
	public void setAccountReferenceNumber(String accountReferenceNumber)
	{
		this.accountReferenceNumber = accountReferenceNumber;
	}
	
	public void setAcn(String acn)
	{
		this.acn = acn;
	}
	
	public void setActivationCode(String activationCode)
	{
		this.activationCode = activationCode;
	}
	
	public void setAddress(String address)
	{
		this.address = address;
	}
	
	public void setBirthDay(String birthDay)
	{
		this.birthDay = birthDay;
	}
	
	public void setCompany(String company)
	{
		this.company = company;
	}
	
	public void setEdrNumber(String edrNumber)
	{
		this.edrNumber = edrNumber;
	}
	
	public void setEmail(String email)
	{
		this.email = email;
	}
	
	public void setExistingEDRCard(String existingEDRCard) {
		this.existingEDRCard = existingEDRCard;
	}
	
	public void setIcc(String icc)
	{
		this.icc = icc;
	}
	
	/**
	 * Stores the marker as text, so a value like "true" stays the string "true" and is not
	 * converted.
	 */
	public void setIsStaffRewards(String isStaffRewards)
	{
		this.isStaffRewards = isStaffRewards;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}
	
	public void setPhone(String phone)
	{
		this.phone = phone;
	}
	
	public void setPuk(String puk)
	{
		this.puk = puk;
	}
	
	public void setQrCode(String qrCode)
	{
		this.qrCode = qrCode;
	}
	
	public void setRewardsAccessToken(String rewardsAccessToken)
	{
		this.rewardsAccessToken = rewardsAccessToken;
	}
	
	public void setRewardsCardUpdated(boolean rewardsCardUpdated) {
		this.rewardsCardUpdated = rewardsCardUpdated;
	}
	
	public void setRewardsDollars(String rewardsDollars)
	{
		this.rewardsDollars = rewardsDollars;
	}
	
	public void setRewardsPoints(String rewardsPoints)
	{
		this.rewardsPoints = rewardsPoints;
	}
	
	public void setRewardsRefreshToken(String rewardsRefreshToken)
	{
		this.rewardsRefreshToken = rewardsRefreshToken;
	}
	
	public void setSubscriptionId(String subscriptionId)
	{
		this.subscriptionId = subscriptionId;
	}
	
	public void setUserId(String userId)
	{
		this.userId = userId;
	}
	
	@Override
	public String toString()
	{
		// Strings are quoted except existingEDRCard, which is appended bare. A null there shows as
		// existingEDRCard=null, while a null name shows as name='null'; rewardsCardUpdated prints
		// as true or false.
		return "ProfileUpdateRequest{" +
				"name='" + name + '\'' +
				", birthDay='" + birthDay + '\'' +
				", address='" + address + '\'' +
				", phone='" + phone + '\'' +
				", email='" + email + '\'' +
				", company='" + company + '\'' +
				", abn='" + abn + '\'' +
				", acn='" + acn + '\'' +
				", edrNumber='" + edrNumber + '\'' +
				", rewardsPoints='" + rewardsPoints + '\'' +
				", rewardsDollars='" + rewardsDollars + '\'' +
				", icc='" + icc + '\'' +
				", activationCode='" + activationCode + '\'' +
				", qrCode='" + qrCode + '\'' +
				", puk='" + puk + '\'' +
				", nickName='" + nickName + '\'' +
				", accountId='" + accountId + '\'' +
				", userId='" + userId + '\'' +
				", subscriptionId='" + subscriptionId + '\'' +
				", accountReferenceNumber='" + accountReferenceNumber + '\'' +
				", rewardsAccessToken='" + rewardsAccessToken + '\'' +
				", rewardsRefreshToken='" + rewardsRefreshToken + '\'' +
				", isStaffRewards='" + isStaffRewards + '\'' +
				", rewardsCardUpdated=" + rewardsCardUpdated +
				", existingEDRCard=" + existingEDRCard +
				'}';
	}
}
