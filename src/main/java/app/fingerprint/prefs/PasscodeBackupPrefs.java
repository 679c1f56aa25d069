/*
 * Stores a PasscodeBackupState as Gson JSON under one preference key and reports whether the
 * stored backup can be used. The SharedPreferences handle is taken lazily from CommonApplication
 * and cached.
 */
package app.fingerprint.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.CommonApplication;

import app.fingerprint.state.PasscodeBackupState;
import app.util.StringUtils;

public abstract class PasscodeBackupPrefs {
    private static SharedPreferences prefs;

    public static boolean isPasscodeBackupValid() {
        PasscodeBackupState passcodeBackupState = getPasscodeBackup();
        if (passcodeBackupState != null) {
            // A backup is valid only when the biometric flag is set and the passcode has a value.
            // With nothing stored, getPasscodeBackup returns a blank state, so this returns false.
            return passcodeBackupState.isBiometricAuthenticated() && StringUtils.hasValue(passcodeBackupState.getPasscode());
        } else {
            return false;
        }
    }

    public static PasscodeBackupState getPasscodeBackup() {
        if (prefs == null) {
            prefs = CommonApplication.getPreferences();
        }
        String val = prefs.getString("key_passcode_backup", null);
        // A stored string without a value gives a new empty state instead of being parsed.
        if (StringUtils.hasValue(val)) {
            return new Gson().fromJson(val, PasscodeBackupState.class);
        }
        return new PasscodeBackupState();
    }

    public static void savePasscodeBackup(Object passcodeBackupState) {
        if (prefs == null) {
            prefs = CommonApplication.getPreferences();
        }
        String passcodeBackupStateJson = new Gson().toJson(passcodeBackupState);
        prefs.edit().putString("key_passcode_backup", passcodeBackupStateJson).apply();
    }
}
