package com.torvetor.connect.cloudmessage.models;

/**
 * Body that registers the device push token with the backend.
 */
public class CloudMessageRequest {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
