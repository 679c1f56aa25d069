/*
 * Request bean for a username and password login. Alongside the credentials it carries deviceID,
 * deviceModel, a referenceId, a token and parentalControlMSN, all held as plain strings. Getters
 * and setters do no checking, and unset fields remain null.
 */
package com.torvetor.connect.login.models;

public class LoginRequest {

    private String username;

    private String password;

    private String deviceID;

    private String deviceModel;

    private String referenceId;

    private String token;

    private String parentalControlMSN;

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getParentalControlMSN() {
        return parentalControlMSN;
    }

    public String getPassword() {
        return password;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setParentalControlMSN(String parentalControlMSN) {
        this.parentalControlMSN = parentalControlMSN;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Includes every field in single quotes, password and token among them, so null values appear
     * as 'null'.
     */
    @Override
    public String toString() {
        return "LoginRequest{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", referenceId='" + referenceId + '\'' +
                ", token='" + token + '\'' +
                ", parentalControlMSN='" + parentalControlMSN + '\'' +
                '}';
    }
}
