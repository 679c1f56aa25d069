/*
 * Gson-serialized pair saved by PasscodeBackupPrefs. It counts as a valid backup only when
 * biometricAuthenticated is true and passcode has a value.
 */
package app.fingerprint.state;

public class PasscodeBackupState {
    private String passcode;
    private boolean biometricAuthenticated;

    public String getPasscode() {
        return passcode;
    }

    public boolean isBiometricAuthenticated() {
        return biometricAuthenticated;
    }

    public void setBiometricAuthenticated(boolean biometricAuthenticated) {
        this.biometricAuthenticated = biometricAuthenticated;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }
}
