/*
 * Mutable holder for the five string values of an OTP send request, each with a plain getter and
 * setter. Fields start null, and setters store any value without checks.
 */
package app.otp;

public class SendOtpRequest {

    private String deviceID;
    private String screenID;
    private String operation;
    private String firstName;
    private String msn;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getScreenID() {
        return screenID;
    }

    public void setScreenID(String screenID) {
        this.screenID = screenID;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMsn() {
        return msn;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    /**
     * Writes every field in single quotes under the label SendOTPRequest, which is spelled
     * differently from the class name. An unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "SendOTPRequest{" +
                "deviceID='" + deviceID + '\'' +
                ", screenID='" + screenID + '\'' +
                ", operation='" + operation + '\'' +
                ", firstName='" + firstName + '\'' +
                ", msn='" + msn + '\'' +
                '}';
    }
}
