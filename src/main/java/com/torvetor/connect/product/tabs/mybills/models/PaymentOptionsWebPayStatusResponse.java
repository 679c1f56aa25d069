/*
 * Holds three strings from a web payment status check, error, message and statusMessage, with
 * plain getters and setters and no logic. Any field not set reads as null, and toString quotes all
 * three.
 */
package com.torvetor.connect.product.tabs.mybills.models;

public class PaymentOptionsWebPayStatusResponse {
    /**
     * Text rather than a flag, so callers must compare its content instead of testing it as true
     * or false.
     */
    private String error;
    private String message;
    private String statusMessage;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "PaymentOptionsWebPayStatusResponse{" +
                "error='" + error + '\'' +
                ", message='" + message + '\'' +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }
}
