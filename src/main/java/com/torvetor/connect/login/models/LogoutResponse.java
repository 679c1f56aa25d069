package com.torvetor.connect.login.models;

/**
 * Answer to a logout: a message. Null if the response leaves it out.
 */
public class LogoutResponse {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
