/*
 * Receives the result of a two-step verification as a mutable bean of strings: two message fields,
 * access and refresh tokens with their lifetime, the user's title and names, several endpoint
 * URLs, a client IP and a parental control token. No field is parsed or checked, expiresIn
 * included, and every field starts null until its setter runs.
 */
package com.torvetor.connect.login.models;

public class TwoStepsVerificationResponse {
    /**
     * responseMessage and message are separate fields; neither is filled from the other.
     */
    private String responseMessage;
    private String message;
    /**
     * Token values are stored exactly as given and are returned unchanged by their getters.
     */
    private String accessToken;
    private String refreshToken;
    /**
     * Kept as text, so converting it to a duration or an expiry time is left to callers.
     */
    private String expiresIn;
    private String title;
    private String firstName;
    private String lastName;
    /**
     * The services, refresh-token and logout URLs are stored as received, with no format check.
     */
    private String servicesURL;
    private String refreshTokenURL;
    private String logoutURL;
    private String clientIP;
    /**
     * twoFAURL and twoFAURLv2 are separate fields, so setting one leaves the other as it was.
     */
    private String twoFAURL;
    private String twoFAURLv2;
    private String parentalControlToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getClientIP() {
        return clientIP;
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

    public String getMessage() {
        return message;
    }

    public String getParentalControlToken() {
        return parentalControlToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRefreshTokenURL() {
        return refreshTokenURL;
    }

    public String getResponseMessage() {
        return responseMessage;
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

    public String getTwoFAURLv2() {
        return twoFAURLv2;
    }

    /**
     * Accepts null or empty values without complaint, like every other setter in this class.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParentalControlToken(String parentalControlToken) {
        this.parentalControlToken = parentalControlToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRefreshTokenURL(String refreshTokenURL) {
        this.refreshTokenURL = refreshTokenURL;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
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

    public void setTwoFAURLv2(String twoFAURLv2) {
        this.twoFAURLv2 = twoFAURLv2;
    }

    @Override
    public String toString() {
        // Puts message before responseMessage, the reverse of their declaration order, and quotes
        // every field, so a null shows as 'null'. Tokens are printed in full, so logging this
        // object records them.
        return "TwoStepsVerificationResponse{" +
                "message='" + message + '\'' +
                ", responseMessage='" + responseMessage + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expiresIn='" + expiresIn + '\'' +
                ", title='" + title + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", servicesURL='" + servicesURL + '\'' +
                ", refreshTokenURL='" + refreshTokenURL + '\'' +
                ", logoutURL='" + logoutURL + '\'' +
                ", clientIP='" + clientIP + '\'' +
                ", twoFAURL='" + twoFAURL + '\'' +
                ", twoFAURLv2='" + twoFAURLv2 + '\'' +
                ", parentalControlToken='" + parentalControlToken + '\'' +
                '}';
    }
}
