/*
 * Carries a username, a customer email and a device identifier as a mutable bean with no checks,
 * and any field that is never set stays null.
 */
package com.torvetor.connect.login.models;

public class QuickActionsUserValidateRequest {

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

    /**
     * Prints all three values quoted, the email included, so any log of this object records them,
     * and an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "QuickActionsUserValidateRequest{" +
                "username='" + username + '\'' +
                ", customerEmail='" + customerEmail + '\'' +
                ", deviceID='" + deviceID + '\'' +
                '}';
    }
}
