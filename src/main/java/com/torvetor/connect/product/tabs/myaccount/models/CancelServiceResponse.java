package com.torvetor.connect.product.tabs.myaccount.models;

/**
 * Reply to the early termination charges request: the message that tells the charges.
 */
public class CancelServiceResponse {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "CancelServiceResponse{" +
                "message='" + message + '\'' +
                '}';
    }
}
