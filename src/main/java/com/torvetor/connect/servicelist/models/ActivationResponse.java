package com.torvetor.connect.servicelist.models;

/**
 * Response of {@link ActivationRequest}: the message to show once the SIM card is registered.
 */
public class ActivationResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
