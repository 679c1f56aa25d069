/*
 * Request bean pairing a referenceId and deviceID with a nested Identification object that holds
 * the identity details being verified.
 */
package com.torvetor.connect.login.models;

public class IdVerificationRequest {

    private String referenceId;

    private String deviceID;

    private Identification identification;

    public String getDeviceID() {
        return deviceID;
    }

    public Identification getIdentification() {
        return identification;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * The nested Identification is printed through its own toString without quotes; a null
     * reference prints as bare null.
     */
    @Override
    public String toString() {
        return "IdVerificationRequest{" +
                "referenceId='" + referenceId + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", identification=" + identification +
                '}';
    }
}
