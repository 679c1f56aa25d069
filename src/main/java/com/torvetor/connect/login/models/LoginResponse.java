/*
 * Login result deserialized with Gson. It holds a token pair and its expiry, the user's title and
 * name, service, refresh-token, logout and two-factor URLs, the client IP, a referenceId, and
 * masked email and phone contacts. Two booleans, executedRefreshToken and activate, default to
 * false when absent. Getters hand out stored references directly, and setters replace them without
 * copying or validation.
 */
package com.torvetor.connect.login.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoginResponse {

    private boolean executedRefreshToken;

    private boolean activate;

    private String accessToken;

    private String refreshToken;

    /**
     * Kept as a string, so any numeric use requires parsing by the caller.
     */
    private String expiresIn;

    private String title;

    private String firstName;

    private String lastName;

    private String servicesURL;

    private String refreshTokenURL;

    private String logoutURL;

    private String clientIP;

    @SerializedName("twoFAURLv2") private String twoFAURL;

    private String referenceId;

    private String emailMasked;

    /**
     * Stays null when the key is absent, so callers must check for null before iterating.
     */
    private ArrayList<String> phoneNumbersMasked;

    public String getAccessToken() {
        return accessToken;
    }

    public String getClientIP() {
        return clientIP;
    }

    public String getEmailMasked() {
        return emailMasked;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLogoutURL() {
        return logoutURL;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this
     * response.
     */
    public ArrayList<String> getPhoneNumbersMasked() {
        return phoneNumbersMasked;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRefreshTokenURL() {
        return refreshTokenURL;
    }

    public String getServicesURL() {
        return servicesURL;
    }

    public String getTitle() {
        return title;
    }

    public String getTwoFAURL() {
        return twoFAURL;
    }

    public boolean isActivate() {
        return activate;
    }

    public boolean isExecutedRefreshToken() {
        return executedRefreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setActivate(boolean activate) {
        this.activate = activate;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public void setEmailMasked(String emailMasked) {
        this.emailMasked = emailMasked;
    }

    public void setExecutedRefreshToken(boolean executedRefreshToken) {
        this.executedRefreshToken = executedRefreshToken;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLogoutURL(String logoutURL) {
        this.logoutURL = logoutURL;
    }

    public void setPhoneNumbersMasked(ArrayList<String> phoneNumbersMasked) {
        this.phoneNumbersMasked = phoneNumbersMasked;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRefreshTokenURL(String refreshTokenURL) {
        this.refreshTokenURL = refreshTokenURL;
    }

    public void setServicesURL(String servicesURL) {
        this.servicesURL = servicesURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTwoFAURL(String twoFAURL) {
        this.twoFAURL = twoFAURL;
    }

    /**
     * Booleans and the phone list are unquoted while strings are quoted; the list prints through
     * ArrayList.toString, for example [a, b], or null when unset.
     */
    @Override public String toString() {
        return "LoginResponse{"
            + "executedRefreshToken="
            + executedRefreshToken
            + ", activate="
            + activate
            + ", accessToken='"
            + accessToken
            + '\''
            + ", refreshToken='"
            + refreshToken
            + '\''
            + ", expiresIn='"
            + expiresIn
            + '\''
            + ", title='"
            + title
            + '\''
            + ", firstName='"
            + firstName
            + '\''
            + ", lastName='"
            + lastName
            + '\''
            + ", servicesURL='"
            + servicesURL
            + '\''
            + ", refreshTokenURL='"
            + refreshTokenURL
            + '\''
            + ", logoutURL='"
            + logoutURL
            + '\''
            + ", clientIP='"
            + clientIP
            + '\''
            + ", twoFAURL='"
            + twoFAURL
            + '\''
            + ", referenceId='"
            + referenceId
            + '\''
            + ", emailMasked='"
            + emailMasked
            + '\''
            + ", phoneNumbersMasked="
            + phoneNumbersMasked
            + '}';
    }
}
