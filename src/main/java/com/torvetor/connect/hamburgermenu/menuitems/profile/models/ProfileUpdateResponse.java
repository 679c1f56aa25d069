/*
 * Holds two text messages, message and messageV2, which are set and read independently; nothing
 * links them, so either may be null while the other is filled.
 */
package com.torvetor.connect.hamburgermenu.menuitems.profile.models;

public class ProfileUpdateResponse {
	private String message;
	private String messageV2;
	
	public String getMessage()
	{
		return message;
	}
	
	public String getMessageV2() {
		return messageV2;
	}
	
	public void setMessage(String message)
	{
		this.message = message;
	}
	
	public void setMessageV2(String messageV2) {
		this.messageV2 = messageV2;
	}
	
	@Override
	public String toString()
	{
		return "ProfileUpdateResponse{" +
				"message='" + message + '\'' +
				", messageV2='" + messageV2 + '\'' +
				'}';
	}
}
