package com.torvetor.connect.product.tabs.offers.models;

/**
 * Reply to subscribing to Family Zone from an offer: a status (success or not) and the message to
 * show.
 */
public class SubscribeFzResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "SubscribeFzResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
