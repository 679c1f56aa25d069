package com.torvetor.connect.servicelist.models;

/**
 * Registers a new SIM card, by its serial number, on a number.
 */
public class ActivationRequest {

    private String simSerial;

    public void setSimSerial(String simSerial) {
        this.simSerial = simSerial;
    }
}
