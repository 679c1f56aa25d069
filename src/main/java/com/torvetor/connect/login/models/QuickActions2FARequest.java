/*
 * Request bean for a quick-actions two-factor call, carrying username, customerEmail and deviceID
 * as plain strings. Unset fields stay null, and toString prints all three in quotes.
 */
package com.torvetor.connect.login.models;

public class QuickActions2FARequest {

    private String username;

    private String customerEmail;

    private String deviceID;

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getUsername() {
        return username;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "QuickActions2FARequest{" +
                "username='" + username + '\'' +
                ", customerEmail='" + customerEmail + '\'' +
                ", deviceID='" + deviceID + '\'' +
                '}';
    }
}
