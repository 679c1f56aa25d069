/*
 * Shows a fingerprint prompt and reports the outcome to its launcher through activity result
 * codes. startFingerprintListening builds an AES/CBC/PKCS7 key in the Android keystore that needs
 * user authentication. It initialises an encrypting Cipher with that key and hands it, wrapped in
 * a CryptoObject, to FingerprintCallback to listen. A failure in any step goes to
 * finishWithFailure, which marks fingerprint unavailable and finishes with result 3; Cancel
 * finishes with 2. A static count of started instances decides when listening stops.
 */
package com.torvetor.connect.hamburgermenu.menuitems.fingerprint.views;

import app.theme.ThemeColors;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.widget.Button;

import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;

import app.fingerprint.FingerprintCallback;
import app.fingerprint.prefs.FingerprintPrefs;
import app.fingerprint.state.FingerprintState;

import tracing.ClickTracer;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintActivity extends HamburgerMenuActivity {

    /**
     * Static, so it counts started instances across all objects of this activity; onStop stops
     * listening only when it falls back to zero.
     */
    private static int activeCount = 0;
    private FingerprintCallback fingerprintAuth;
    private String analyticsAction;
    public Button logoutButton;
    private KeyStore keyStore;
    private Cipher cipher;

    /**
     * Finishes the screen for either outcome; no result code is set in this method.
     */
    public void onAuthenticationResult(Boolean success) {
        new StringBuilder().append("FingerprintActivity - ").append(success);

        finish();
    }

    @Override
    public void onBackPressed() {
        // Only logs the back-button event; super is not called, so back does not close this
        // screen.
        logAnalyticsEvent(getString(StringResourceIds.analytics_screen_fingerprint), getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_backButton_clicked));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_fingerprint_dark : LayoutIds.activity_fingerprint);

        screenName = this.getClass().getSimpleName();

        // The launcher's display action is appended to each analytics message logged during setup,
        // with a fixed fallback text when the extra is missing or empty.
        if (getIntent() != null && StringUtils.hasValue(getIntent().getStringExtra("KEY_GA_ACTION_DISPLAY"))) {
            analyticsAction = getIntent().getStringExtra("KEY_GA_ACTION_DISPLAY");
        } else {
            analyticsAction = "Didn't received any action";
        }

        logoutButton = (Button) findViewById(ResourceIds.action_logout);
        logoutButton.setVisibility(View.GONE);

        logoutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    logAnalyticsEvent(getString(StringResourceIds.analytics_screen_fingerprint), getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_logoutButton_clicked));
                    logout("", true, 0);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        Button cancel = (Button) findViewById(ResourceIds.action_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracer.onClickEnter(v);
                try {
                    logAnalyticsEvent(getString(StringResourceIds.analytics_screen_fingerprint), getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_cancelButton_clicked));
                    // Result 2 is one of the codes SetPinActivity treats as a failed confirmation.
                    setResult(2, new Intent());
                    finish();
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        // This sets fingerprintAuth, so the onStart that follows onCreate finds it non-null and
        // does not start a second listen.
        startFingerprintListening();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ++activeCount;
        if (fingerprintAuth == null) {
            startFingerprintListening();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The guard keeps the count from going below zero if onStop runs more often than onStart.
        if (activeCount > 0) {
            --activeCount;
        }
        if (activeCount == 0) {
            if (fingerprintAuth != null) {
                fingerprintAuth.stopListening();
                // Cleared so the next onStart builds a new key, cipher and callback.
                fingerprintAuth = null;
            }
        }
    }

    /**
     * Each call generates a new AES key under the same fixed alias that initCipher reads back. It
     * returns false when no generator is available or on any exception, and the exception path has
     * already finished the activity.
     */
    private boolean createKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");

            if (keyStore != null) {
                // The Android keystore must be loaded, with a null parameter, before keys can be
                // generated or read.
                keyStore.load(null);
            }

            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            if (keyGenerator != null) {
                // Block mode and padding here must match the transformation built in initCipher,
                // or cipher init fails. Because user authentication is required, the key is usable
                // only after the user authenticates.
                KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder("WoolworthsMobile", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build();

                keyGenerator.init(keyGenParameterSpec);
                keyGenerator.generateKey();
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_fingerprint), "generateKey crash avoided - " + analyticsAction);

            finishWithFailure();

            return false;
        }

        return true;
    }

    /**
     * Reloads the keystore, fetches the key created by createKey and sets the cipher up for
     * encryption; returns false on any failure, finishing the activity on the exception path.
     */
    private boolean initCipher() {
        try {
            // Joins algorithm, block mode and padding with slashes from the same constants as the
            // key spec.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);

            if (keyStore != null) {
                keyStore.load(null);
            }

            if (cipher != null) {
                // Android keystore keys take no password, hence the null.
                SecretKey key = (SecretKey) keyStore.getKey("WoolworthsMobile", null);
                cipher.init(Cipher.ENCRYPT_MODE, key);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            logException(e);
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_fingerprint), "cipherInit crash avoided - " + analyticsAction);

            finishWithFailure();

            return false;
        }

        return true;
    }

    /**
     * Clears the hardware, enrolment and keyguard flags so later reads of the stored state see
     * fingerprint as unavailable. It then stops any active listening and returns result 3, which
     * SetPinActivity logs as an authentication exception.
     */
    private void finishWithFailure() {
        FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();
        fingerprintState.setHardwareDetected(false);
        fingerprintState.setEnrolledFingerprints(false);
        fingerprintState.setKeyguardSecure(false);
        FingerprintPrefs.saveFingerprintState(fingerprintState);

        if (fingerprintAuth != null) {
            fingerprintAuth.stopListening();
        }

        setResult(3, new Intent());
        finish();
    }

    private void startFingerprintListening() {
        try {

            FingerprintManager fingerprintManager = (FingerprintManager) this.getSystemService(Context.FINGERPRINT_SERVICE);
            // Assigned before key setup, so even a failed start leaves a non-null callback and
            // onStart will not retry until onStop clears it.
            fingerprintAuth = new FingerprintCallback(this);

            // Short-circuit order matters: initCipher reads the key createKey just generated, and
            // neither runs without a fingerprint manager.
            if (fingerprintManager != null && createKey() && initCipher()) {
                FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                fingerprintAuth.startListening(fingerprintManager, cryptoObject);
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_fingerprint), "onInit launched successfully - " + analyticsAction);
            } else {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_fingerprint), "onInit facing issue - " + analyticsAction);
                finishWithFailure();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            logException(ex);
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_fingerprint), "onInit crash avoided - " + analyticsAction);

            finishWithFailure();
        }
    }
}
