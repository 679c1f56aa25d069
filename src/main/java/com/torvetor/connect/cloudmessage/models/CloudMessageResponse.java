package com.torvetor.connect.cloudmessage.models;

/**
 * Reply to the push token registration; a message means it was registered.
 */
public class CloudMessageResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
