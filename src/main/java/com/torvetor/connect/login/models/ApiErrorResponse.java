package com.torvetor.connect.login.models;

/**
 * Reply to the token refresh request: the new tokens and their expiry.
 */
public class ApiErrorResponse {

    private String accessToken;

    private String refreshToken;

    /**
     * Kept as a String, as in LoginResponse.
     */
    private String expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }
}
