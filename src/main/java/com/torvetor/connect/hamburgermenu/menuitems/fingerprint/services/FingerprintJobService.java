/*
 * Probes fingerprint support when the service is created and writes the result into the shared
 * FingerprintState through FingerprintPrefs. All the work happens in onCreate. The saved state is
 * loaded, then four checks run in order: hardware, the use-fingerprint permission, enrolled
 * fingerprints and a secure lock screen. When a later check fails, the service saves the partial
 * state, stops itself and returns. onHandleWork is empty, so enqueueing work only starts the
 * service and thereby runs this probe.
 */
package com.torvetor.connect.hamburgermenu.menuitems.fingerprint.services;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import com.torvetor.connect.common.services.BaseJobService;

import app.fingerprint.prefs.FingerprintPrefs;
import app.fingerprint.state.FingerprintState;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintJobService extends BaseJobService {

    public static void enqueueWork(Context context, Intent intent) {
        // JobIntentService needs one fixed job id per service class, here 3001, on every enqueue.
        JobIntentService.enqueueWork(context, FingerprintJobService.class, 3001, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Starting from the saved state means flags not set on a given path keep their stored
        // values.
        FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();
        try {
            KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
            FingerprintManager fingerprintManager = (FingerprintManager) this.getSystemService(Context.FINGERPRINT_SERVICE);

            // A null manager and absent hardware are handled alike: all three capability flags are
            // cleared and control falls through to the save after the if.
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
                fingerprintState.setHardwareDetected(false);
                fingerprintState.setEnrolledFingerprints(false);
                fingerprintState.setKeyguardSecure(false);

            } else {
                fingerprintState.setHardwareDetected(true);
                // Checks whether the fingerprint permission has been granted
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                    fingerprintState.setPermissionGranted(true);
                } else {
                    // Returning here skips the enrolment and keyguard queries; the hardware flag
                    // set above is still saved first.
                    FingerprintPrefs.saveFingerprintState(fingerprintState);
                    stopSelf();
                    return;
                }

                // Checks whether at least one fingerprint is enrolled in device
                if (fingerprintManager.hasEnrolledFingerprints()) {
                    fingerprintState.setEnrolledFingerprints(true);
                } else {
                    fingerprintState.setEnrolledFingerprints(false);
                    FingerprintPrefs.saveFingerprintState(fingerprintState);
                    stopSelf();
                    return;
                }

                // Checks whether lock screen security is enabled or not
                if (keyguardManager != null && keyguardManager.isKeyguardSecure()) {
                    fingerprintState.setKeyguardSecure(true);
                } else {
                    FingerprintPrefs.saveFingerprintState(fingerprintState);
                    stopSelf();
                    return;
                }
            }

            FingerprintPrefs.saveFingerprintState(fingerprintState);

        } catch (Exception e) {
            e.printStackTrace();

            // Any exception from the queries is recorded as no hardware, no enrolment and no
            // secure keyguard before saving.
            fingerprintState.setHardwareDetected(false);
            fingerprintState.setEnrolledFingerprints(false);
            fingerprintState.setKeyguardSecure(false);
            FingerprintPrefs.saveFingerprintState(fingerprintState);
        }

        // Reached after the full check or the exception path; the early returns call stopSelf
        // themselves, so every path ends the service.
        stopSelf();
    }
}
