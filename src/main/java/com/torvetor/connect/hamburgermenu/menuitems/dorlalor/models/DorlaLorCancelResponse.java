package com.torvetor.connect.hamburgermenu.menuitems.dorlalor.models;

/**
 * Reply to a DorlaLor cancellation: the message to show.
 */
public class DorlaLorCancelResponse {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
