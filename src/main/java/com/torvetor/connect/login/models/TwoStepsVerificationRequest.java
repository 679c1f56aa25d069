/*
 * Collects the fields of one two-step verification call in a mutable bean: operation and screen
 * identifiers, device details, a first name, three one-time-code strings and two int selectors.
 * Nothing is validated or derived; setters store values as given. Unset strings stay null, while
 * sendOption and index stay 0.
 */
package com.torvetor.connect.login.models;

public class TwoStepsVerificationRequest {
    private String operation;
    private String screenID;
    private String deviceID;
    private String deviceModel;
    private String firstName;
    /**
     * otp, emailOtp and phoneNumberOtp are independent, and nothing here requires any of them to
     * be set or to agree.
     */
    private String otp;
    private String emailOtp;
    private String phoneNumberOtp;
    /**
     * Reads 0 when unset, the same value as an explicit 0, and no allowed range is checked.
     */
    private int sendOption;
    /**
     * Shares the 0 default with sendOption and is not bounds-checked against any list.
     */
    private int index;

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getEmailOtp() {
        return emailOtp;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getIndex() {
        return index;
    }

    public String getOperation() {
        return operation;
    }

    public String getOtp() {
        return otp;
    }

    public String getPhoneNumberOtp() {
        return phoneNumberOtp;
    }

    public String getScreenID() {
        return screenID;
    }

    public int getSendOption() {
        return sendOption;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setEmailOtp(String emailOtp) {
        this.emailOtp = emailOtp;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPhoneNumberOtp(String phoneNumberOtp) {
        this.phoneNumberOtp = phoneNumberOtp;
    }

    public void setScreenID(String screenID) {
        this.screenID = screenID;
    }

    public void setSendOption(int sendOption) {
        this.sendOption = sendOption;
    }

    @Override
    public String toString() {
        // Prints all three code fields in plain text alongside the device data, so logging this
        // object records them. sendOption and index appear unquoted.
        return "TwoStepsVerificationRequest{" +
                "operation='" + operation + '\'' +
                ", screenID='" + screenID + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", firstName='" + firstName + '\'' +
                ", otp='" + otp + '\'' +
                ", emailOtp='" + emailOtp + '\'' +
                ", phoneNumberOtp='" + phoneNumberOtp + '\'' +
                ", sendOption=" + sendOption +
                ", index=" + index +
                '}';
    }
}
