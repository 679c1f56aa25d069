package esim;

/**
 * Body that moves the service to the SIM with the given serial number.
 */
public class ChangeSimSerialRequest {
    private String simSerialNumber;

    public void setSimSerialNumber(String simSerialNumber) {
        this.simSerialNumber = simSerialNumber;
    }
}
