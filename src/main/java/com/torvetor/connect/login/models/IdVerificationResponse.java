/*
 * Response bean from identity verification. It carries a new access and refresh token pair, their
 * expiry, the services and refresh-token URLs, and a referenceId, all as plain strings. There is
 * no validation, and unset fields stay null.
 */
package com.torvetor.connect.login.models;

public class IdVerificationResponse {

    private String accessToken;

    private String refreshToken;

    /**
     * Held as text rather than a number, so any caller computing an expiry time has to parse it
     * and handle null or non-numeric input.
     */
    private String expiresIn;

    private String servicesURL;

    private String refreshTokenURL;

    private String referenceId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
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

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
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

    /**
     * Lists all six fields in quotes, including both tokens.
     */
    @Override
    public String toString() {
        return "IdVerificationResponse{" +
                "accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expiresIn='" + expiresIn + '\'' +
                ", servicesURL='" + servicesURL + '\'' +
                ", refreshTokenURL='" + refreshTokenURL + '\'' +
                ", referenceId='" + referenceId + '\'' +
                '}';
    }
}
