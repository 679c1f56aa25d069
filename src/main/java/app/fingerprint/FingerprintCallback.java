/*
 * Receives fingerprint authentication outcomes and turns them into a result for the
 * FingerprintActivity passed in as the context, logging each outcome as an analytics event.
 * startListening must run before any callback arrives, and stopListening cancels the scan.
 * Failures and errors share one static counter, so the count carries across instances until a
 * success, a cancel or the fifth failure resets it.
 */
package app.fingerprint;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.hamburgermenu.menuitems.fingerprint.views.FingerprintActivity;

import app.resources.DrawableIds;
import app.resources.StringResourceIds;
import app.util.AnalyticsBase;

public class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
    /**
     * Sentinel passed for success and plain failure so that it never equals a cancel code.
     */
    private final int errorCode = -1;
    private CancellationSignal cancellationSignal;
    private Context context;
    /**
     * Static, so every instance shares it; each outcome that finishes the activity sets it back to
     * zero.
     */
    private static int failedAttempts = 0;

    public FingerprintCallback(Context context) {
        this.context = context;
    }

    public void startListening(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
        // The signal is created before the permission check, so after this call stopListening
        // always has a signal to cancel.
        cancellationSignal = new CancellationSignal();
        // Any result other than PERMISSION_GRANTED (0) returns without starting a scan, so no
        // callback follows.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != 0) {
            return;
        }
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public void handleResult(String message, Boolean success, int errorCode) {
        AnalyticsBase.onSendTrackerEvents("FingerprintStatus", message);
        // The context must be a FingerprintActivity; a null context skips everything after the
        // analytics event.
        FingerprintActivity fingerprintActivity = ((FingerprintActivity) context);
        if (fingerprintActivity != null){
            // The attempt is counted before the outcome is known; the success and cancel branches
            // reset it to zero.
            failedAttempts++;
            // Result codes sent back are 0 for success, 2 for a cancel and 1 after five failed
            // attempts.
            if (success) {
                failedAttempts = 0;
                fingerprintActivity.setResult(0, new Intent());
                fingerprintActivity.finish();
            } else if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED)) {
                // USER_CANCELED is checked only from Android P, since that constant exists only
                // from API 28.
                failedAttempts = 0;
                fingerprintActivity.setResult(2, new Intent());
                fingerprintActivity.finish();
            } else {
                fingerprintActivity.showIconToast(message, DrawableIds.ic_button_close_white);
                // Example: attempts 1 and 2 only show a toast. Attempts 3 and 4 also reveal the
                // logout button and log an event. The fifth finishes the activity with code 1.
                if (failedAttempts >= 5) {
                    failedAttempts = 0;
                    fingerprintActivity.setResult(1, new Intent());
                    fingerprintActivity.finish();
                } else if (failedAttempts >= 3) {
                    fingerprintActivity.logoutButton.setVisibility(View.VISIBLE);
                    fingerprintActivity.logAnalyticsEvent(fingerprintActivity.getString(StringResourceIds.analytics_screen_fingerprint), fingerprintActivity.getString(StringResourceIds.analytics_category_fingerprint), fingerprintActivity.getString(StringResourceIds.analytics_action_fingerprint_logoutButton_visible));
                }
            }
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Errors other than cancels also count toward the five-attempt limit.
        handleResult(errString + "", false, errMsgId);
    }

    @Override
    public void onAuthenticationFailed() {
        handleResult("Fingerprint Authentication failed.", false, errorCode);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help messages are shown only; they neither count as failed attempts nor close the activity.
        AnalyticsBase.onSendTrackerEvents("FingerprintStatus", helpString + "");
        ((FingerprintActivity) context).showIconToast(helpString + "", DrawableIds.ic_button_close_white);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        handleResult("Fingerprint Authentication succeeded.", true, errorCode);
    }
}
