/*
 * Mutable request bean asking whether the registered email can be changed. It carries deviceID,
 * screenID, referenceId, msn, dob and address as unvalidated strings, and has a toString that
 * lists all six.
 */
package com.torvetor.connect.login.models;

public class CanChangeRegisteredEmailRequest {

    private String deviceID;

    private String screenID;

    private String referenceId;

    private String msn;

    private String dob;

    private String address;

    public String getAddress() {
        return address;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDob() {
        return dob;
    }

    public String getMsn() {
        return msn;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getScreenID() {
        return screenID;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setScreenID(String screenID) {
        this.screenID = screenID;
    }

    /**
     * Wraps every field in single quotes, so a null field prints as 'null' and looks the same as
     * the literal text null.
     */
    @Override
    public String toString() {
        return "CanChangeRegisteredEmailRequest{" +
                "deviceID='" + deviceID + '\'' +
                ", screenID='" + screenID + '\'' +
                ", referenceId='" + referenceId + '\'' +
                ", msn='" + msn + '\'' +
                ", dob='" + dob + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
