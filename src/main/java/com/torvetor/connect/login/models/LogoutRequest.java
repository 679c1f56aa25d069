package com.torvetor.connect.login.models;

/**
 * Logout request: the push token of this device, so the backend stops sending to it.
 */
public class LogoutRequest {

    private String fcmToken;

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
