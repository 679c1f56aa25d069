/*
 * Plain mutable holder for a user's profile values: name, contact details, company numbers,
 * rewards figures, codes such as icc, puk and activationCode, and account identifiers. Each of its
 * 19 fields is a String with one matching getter and one matching setter, and none of them checks
 * its input. Values are stored exactly as given, including null and empty text. No constructor is
 * declared, so a new instance has every field null until its setters are called.
 */
package com.torvetor.connect.hamburgermenu.menuitems.profile.models;

/**
 * equals and hashCode are not overridden, so two instances holding identical values still compare
 * unequal and act as separate keys in hash-based collections.
 */
public class ProfileResponse
{
	private String name;
	private String birthDay;
	private String address;
	private String phone;
	private String email;
	private String company;
	private String abn;
	private String acn;
	private String edrNumber;
	/**
	 * Rewards points and dollars are held as text, so any arithmetic or formatting needs the
	 * caller to parse them first; a value such as "12.50" stays the string "12.50".
	 */
	private String rewardsPoints;
	private String rewardsDollars;
	private String icc;
	private String activationCode;
	private String qrCode;
	private String puk;
	private String nickName;
	/**
	 * The three identifiers are Strings, so callers comparing them against other ids need equals
	 * rather than ==.
	 */
	private String accountId;
	private String userId;
	private String subscriptionId;
	
	public String getAbn()
	{
		return abn;
	}
	
	public String getAccountId()
	{
		return accountId;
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
	
	public String getIcc()
	{
		return icc;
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
	
	public String getRewardsDollars()
	{
		return rewardsDollars;
	}
	
	public String getRewardsPoints()
	{
		return rewardsPoints;
	}
	
	public String getSubscriptionId()
	{
		return subscriptionId;
	}
	
	public String getUserId()
	{
		return userId;
	}
	
	public void setAbn(String abn)
	{
		this.abn = abn;
	}
	
	public void setAccountId(String accountId)
	{
		this.accountId = accountId;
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
	
	public void setIcc(String icc)
	{
		this.icc = icc;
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
	
	public void setRewardsDollars(String rewardsDollars)
	{
		this.rewardsDollars = rewardsDollars;
	}
	
	public void setRewardsPoints(String rewardsPoints)
	{
		this.rewardsPoints = rewardsPoints;
	}
	
	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	@Override
	public String toString() {
		// Each field is written between single quotes, and a null field prints as the word null
		// inside them, so an unset name appears as name='null' rather than being left out.
		return "ProfileResponse{" +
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
				'}';
	}
}
