/*
 * Mutable holder for an eSIM change request: an eSIM flag, a first name and a one-time code. Each
 * value is set and read through plain accessors, with no checks.
 */
package app.connect.esim;

public class ChangeESimRequest {
    /**
     * Starts false; the two strings start null until their setters are called.
     */
    private boolean esim;
    private String firstName;
    private String otp;

    public String getFirstName() {
        return this.firstName;
    }

    public String getOtp() {
        return this.otp;
    }

    public boolean isEsim() {
        return this.esim;
    }

    public void setEsim(boolean esim) {
        this.esim = esim;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    @Override
    public String toString() {
        return "ChangeESimRequest{esim=" + this.esim + ", firstName='" + this.firstName + "', otp='" + this.otp + "'}";
    }
}
