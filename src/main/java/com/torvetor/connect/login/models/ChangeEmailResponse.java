package com.torvetor.connect.login.models;

/**
 * Answer to a registered-email change: the message to show. Null if the response leaves it out.
 */
public class ChangeEmailResponse {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
