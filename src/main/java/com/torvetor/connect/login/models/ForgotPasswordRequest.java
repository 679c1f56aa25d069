/*
 * Request bean for a forgot-password call. It carries phone, customerEmail, dob, deviceID and
 * token as plain strings with unchecked getters and setters. Unset fields remain null, and
 * toString lists all five.
 */
package com.torvetor.connect.login.models;

public class ForgotPasswordRequest {

    private String phone;

    private String customerEmail;

    private String dob;

    private String deviceID;

    private String token;

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDob() {
        return dob;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Every field is quoted, including null ones, which print as 'null'.
     */
    @Override
    public String toString() {
        return "ForgotPasswordRequest{" +
                "phone='" + phone + '\'' +
                ", customerEmail='" + customerEmail + '\'' +
                ", dob='" + dob + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
