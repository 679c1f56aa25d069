/*
 * Holds the string fields of a request about changing ownership (device and screen IDs, operation,
 * customer, OTP, password, email) as a mutable bean with one getter and setter per field. Nothing
 * is checked or converted: setters store exactly what they get, including null.
 */
package ownership;

public class CanChangeOwnershipRequest {

    private String customer;
    private String deviceID;
    private String email;
    private String operation;
    private String otp;
    private String password;
    private String screenID;

    public String getCustomer() {
        return this.customer;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public String getEmail() {
        return this.email;
    }

    public String getOperation() {
        return this.operation;
    }

    public String getOtp() {
        return this.otp;
    }

    public String getPassword() {
        return this.password;
    }

    public String getScreenID() {
        return this.screenID;
    }

    public void setCustomer(String str) {
        this.customer = str;
    }

    public void setDeviceID(String str) {
        this.deviceID = str;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setOperation(String str) {
        this.operation = str;
    }

    public void setOtp(String str) {
        this.otp = str;
    }

    public void setPassword(String str) {
        this.password = str;
    }

    public void setScreenID(String str) {
        this.screenID = str;
    }

    /**
     * Every field goes into the text as is, the otp and password values included, so anything that
     * logs this string also records them.
     */
    public String toString() {
        return "CanChangeOwnershipRequest{deviceID='" + this.deviceID + '\'' + ", screenID='" + this.screenID + '\'' + ", operation='" + this.operation + '\'' + ", customer='" + this.customer + '\'' + ", otp='" + this.otp + '\'' + ", password='" + this.password + '\'' + ", email='" + this.email + '\'' + '}';
    }
}
