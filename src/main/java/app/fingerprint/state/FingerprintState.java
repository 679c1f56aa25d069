/*
 * Mutable holder for the fingerprint flags and timestamps that FingerprintPrefs saves as Gson JSON
 * and FingerprintLockPolicy reads. Gson maps the private fields by their names, so renaming a
 * field changes the JSON key, and data saved earlier would no longer fill it. The no-argument
 * constructor leaves every flag false and both timestamps null.
 */
package app.fingerprint.state;

public class FingerprintState {
    /**
     * Paired with lastBackgroundAlive. FingerprintLockPolicy clears it once that time is at least
     * five minutes old.
     */
    private boolean backgroundAlive;
    private boolean hardwareDetected;
    private boolean permissionGranted;
    /**
     * enrolledFingerprints, keyguardSecure, authenticated and enabled must all be true for
     * FingerprintLockPolicy.isFingerprintAuthReady to return true.
     */
    private boolean enrolledFingerprints;
    private boolean keyguardSecure;
    private boolean authenticated;
    /**
     * yyyy-MM-dd HH:mm:ss text written by FingerprintLockPolicy.recordAuthentication. A value
     * without content counts as expired.
     */
    private String lastAuthenticated;
    /**
     * Same format. FingerprintLockPolicy sets it to an empty string, not null, when the background
     * flag is cleared.
     */
    private String lastBackgroundAlive;
    private boolean foundFingerprintWithoutPasscode;
    private boolean enabled;
    private boolean wasFacingFingerPrintSilentCrash;

    public FingerprintState() {
    }

    public String getLastAuthenticated() {
        return lastAuthenticated;
    }

    public String getLastBackgroundAlive() {
        return lastBackgroundAlive;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public boolean isBackgroundAlive() {
        return backgroundAlive;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEnrolledFingerprints() {
        return enrolledFingerprints;
    }

    public boolean isFoundFingerprintWithoutPasscode() { return foundFingerprintWithoutPasscode; }

    public boolean isHardwareDetected() {
        return hardwareDetected;
    }

    public boolean isKeyguardSecure() {
        return keyguardSecure;
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public void setBackgroundAlive(boolean backgroundAlive) {
        this.backgroundAlive = backgroundAlive;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnrolledFingerprints(boolean enrolledFingerprints) {
        this.enrolledFingerprints = enrolledFingerprints;
    }

    public void setFoundFingerprintWithoutPasscode(boolean foundFingerprintWithoutPasscode) { this.foundFingerprintWithoutPasscode = foundFingerprintWithoutPasscode; }

    public void setHardwareDetected(boolean hardwareDetected) {
        this.hardwareDetected = hardwareDetected;
    }

    public void setKeyguardSecure(boolean keyguardSecure) {
        this.keyguardSecure = keyguardSecure;
    }

    public void setLastAuthenticated(String date) {
        this.lastAuthenticated = date;
    }

    public void setLastBackgroundAlive(String lastBackgroundAlive) {
        this.lastBackgroundAlive = lastBackgroundAlive;
    }

    public void setPermissionGranted(boolean permissionGranted) {
        this.permissionGranted = permissionGranted;
    }

    public void setWasFacingFingerPrintSilentCrash(boolean b) {
        this.wasFacingFingerPrintSilentCrash = b;
    }

    public boolean wasFacingFingerPrintSilentCrash() {
        return wasFacingFingerPrintSilentCrash;
    }
}
