/*
 * Runs a six-digit passcode keypad whose flow is chosen by the launch mode extra. In mode 2001 the
 * first six digits are saved as the backup passcode and the next six must match them. A match
 * calls startFingerprintActivity with request 201, and success there enables fingerprint in the
 * stored state. In modes 2002 and 2003, given a valid stored backup, request 202 is launched at
 * once while the keypad checks entries against the stored passcode. Keypad callbacks grow or
 * shrink enteredPin, and the six dots mirror its length.
 */
package com.torvetor.connect.hamburgermenu.menuitems.fingerprint.views;

import app.fingerprint.state.PasscodeBackupState;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;

import app.theme.ThemeColors;

import app.fingerprint.prefs.FingerprintLockPolicy;
import app.fingerprint.prefs.FingerprintPrefs;
import app.fingerprint.prefs.PasscodeBackupPrefs;
import app.fingerprint.prefs.PinLabelOverrides;
import app.fingerprint.state.FingerprintState;

public class SetPinActivity extends HamburgerMenuActivity {

    // 2001: create a new passcode, 2002 / 2003: authenticate with an existing passcode
    private int launchMode = 0;
    /**
     * True during the second six-digit entry in mode 2001, when the digits must match the passcode
     * stored from the first entry.
     */
    private boolean confirmingPasscode;
    /**
     * Digits typed so far, at most six; its length decides which dot is filled or cleared.
     */
    private String enteredPin = "";
    private TextView errorView;
    private TextView backOrCancelView;
    private TextView[] dotViews;
    private TextView titleView;

    /**
     * Ignores input beyond six digits. The sixth digit posts the evaluation 100 ms later on the
     * main looper, so the sixth dot is drawn filled before the check may clear it.
     */
    private void appendDigit(final String digit) {
        if (enteredPin.length() >= 6) {
            return;
        }
        errorView.setVisibility(View.INVISIBLE);
        enteredPin += digit;

        // Example: after the third digit the length is 3 and dot index 2 is filled.
        int position = enteredPin.length() - 1;
        dotViews[position].setText(Html.fromHtml("&#9679;"));

        // PIN entered completely - process it...
        if (enteredPin.length() == 6) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (launchMode == 2001) {
                        if (confirmingPasscode) {
                            String passcode = PasscodeBackupPrefs.getPasscodeBackup().getPasscode();
                            // An empty stored passcode never matches. On a mismatch only the
                            // confirmation entry is cleared; the first entry stays stored, so the
                            // user retries confirmation.
                            if (StringUtils.hasValue(passcode) && enteredPin.equalsIgnoreCase(passcode)) {
                                startFingerprintActivity(SetPinActivity.this, getIntent().getExtras(), 201);
                            } else {
                                errorView.setText(PinLabelOverrides.verifyNewErrorOrDefault(getString(StringResourceIds.setPin_error_passcodeNotMatch)));
                                errorView.setVisibility(View.VISIBLE);
                                enteredPin = "";
                                resetDots();
                            }
                        } else {
                            // A new state object holding just the first entry replaces any stored
                            // backup; the view then switches to the confirm step with a Back
                            // label.
                            PasscodeBackupState passcodeBackupState = new PasscodeBackupState();
                            passcodeBackupState.setPasscode(enteredPin);
                            PasscodeBackupPrefs.savePasscodeBackup(passcodeBackupState);

                            resetDots();
                            confirmingPasscode = true;
                            enteredPin = "";
                            titleView.setText(PinLabelOverrides.verifyNewLabelOrDefault(getString(StringResourceIds.setPin_passcodeVerify)));
                            backOrCancelView.setText(StringResourceIds.action_back);
                        }
                    } else if (launchMode == 2002 || launchMode == 2003) {
                        String passcode = PasscodeBackupPrefs.getPasscodeBackup().getPasscode();
                        // A matching passcode is the keypad alternative to fingerprint and returns
                        // 0 directly; a mismatch clears the entry and shows the error.
                        if (StringUtils.hasValue(passcode) && enteredPin.equalsIgnoreCase(passcode)) {
                            setResult(0, new Intent());
                            finish();
                        } else {
                            resetDots();
                            enteredPin = "";
                            errorView.setText(PinLabelOverrides.authenticateErrorOrDefault(getString(StringResourceIds.setPin_error_passcodeIncorrect)));
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 100);
        }
    }

    private void resetDots() {
        for (int i = 0; i < 6; i++) {
            dotViews[i].setText(Html.fromHtml("&#9675;"));
        }
    }

    /**
     * Removes the last digit and empties its dot; does nothing when no digits are entered.
     */
    private void deleteDigit() {
        if (StringUtils.hasValue(enteredPin)) {
            if (enteredPin.length() <= 6) {
                int position = enteredPin.length() - 1;
                dotViews[position].setText(Html.fromHtml("&#9675;"));
                enteredPin = enteredPin.substring(0, position);
            }
        }
    }

    private void createDotViews() {
        LinearLayout dotsLayout = (LinearLayout) findViewById(ResourceIds.layout_dot);
        dotsLayout.removeAllViews();

        // Exactly six dots, matching the six-digit limit that appendDigit and resetDots index
        // against.
        dotViews = new TextView[6];

        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#9675;"));
            dotViews[i].setTextSize(36);
            dotViews[i].setPadding(20, 0, 20, 0);
            if (ThemeColors.isDarkTheme()) {
                dotViews[i].setTextColor(ContextCompat.getColor(context, ColorIds.app_white));
            }

            dotsLayout.addView(dotViews[i]);
        }
    }

    /**
     * In mode 2001 the stored backup is wiped so no half-set passcode remains, and the result is
     * 2. Mode 2003 returns 4. In any other mode nothing happens and the screen stays open.
     */
    private void finishCancelled() {
        if (launchMode == 2001) {
            PasscodeBackupPrefs.savePasscodeBackup(new PasscodeBackupState());

            setResult(2, new Intent());
            finish();
        } else if (launchMode == 2003) {
            setResult(4, new Intent());
            finish();
        }
    }

    /**
     * Only the creation flow marks the backup as biometric-authenticated; every mode returns 0.
     */
    private void finishSuccess() {
        if (launchMode == 2001) {
            PasscodeBackupState passcodeBackupState = PasscodeBackupPrefs.getPasscodeBackup();
            passcodeBackupState.setBiometricAuthenticated(true);
            PasscodeBackupPrefs.savePasscodeBackup(passcodeBackupState);
        }

        setResult(0, new Intent());
        finish();
    }

    /**
     * Leaves the confirm step: wipes the stored first entry and returns the title and label to the
     * new-passcode step, so the user chooses the passcode again.
     */
    private void restartPasscodeEntry() {
        PasscodeBackupPrefs.savePasscodeBackup(new PasscodeBackupState());
        resetDots();

        errorView.setVisibility(View.INVISIBLE);
        confirmingPasscode = false;
        enteredPin = "";
        titleView.setText(PinLabelOverrides.newLabelOrDefault(getString(StringResourceIds.setPin_passcodeNew)));
        backOrCancelView.setText(StringResourceIds.action_cancel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String className;

        // Result codes: 0 success, 1 / 2 failed, 3 exception
        if (requestCode == 201) {
            // Request 201 is the one passed to startFingerprintActivity after a new passcode is
            // confirmed.
            className = this.getClass().getSimpleName();

            // Success enables fingerprint and marks it authenticated in the stored state before
            // finishSuccess returns 0.
            if (resultCode == 0) {
                logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_confirmation_succeed));

                FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();
                fingerprintState.setEnabled(true);
                fingerprintState.setAuthenticated(true);
                FingerprintPrefs.saveFingerprintState(fingerprintState);

                finishSuccess();
            } else if (resultCode == 1 || resultCode == 2) {
                logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_confirmation_failed));
                // Failure and exception both cancel, which in mode 2001 also wipes the newly set
                // passcode.
                finishCancelled();
            } else if (resultCode == 3) {
                logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_authentication_exception));
                finishCancelled();
            }
        } else if (requestCode == 202) {
            // Request 202 is the one launched from onCreate in modes 2002 and 2003.
            className = this.getClass().getSimpleName();

            if (resultCode == 0) {
                logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_authentication_succeed));
                // Success records the authentication with the lock policy, clears its background
                // flag and finishes without setting a result here.
                FingerprintLockPolicy.recordAuthentication();
                FingerprintLockPolicy.setBackgroundAlive(false);

                finish();
            } else if (resultCode == 1 || resultCode == 2) {
                // Failures are only logged; this screen stays open so the passcode keypad can be
                // used instead.
                logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_authentication_failed));
            } else if (resultCode == 3) {
                logAnalyticsEvent(className, getString(StringResourceIds.analytics_category_fingerprint), getString(StringResourceIds.analytics_action_fingerprint_authentication_exception));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back follows the same path as the header control; that handler ignores its view
        // argument, so null is passed.
        onClickHeaderBackOrCancel(null);
    }

    public void onClickFooterLogout(View view) {
        logout("", true, 0);
    }

    public void onClickHeaderBackOrCancel(View view) {
        // During confirmation, back restarts passcode creation; otherwise it cancels according to
        // the launch mode.
        if (confirmingPasscode) {
            restartPasscodeEntry();
        } else {
            finishCancelled();
        }
    }

    public void onClickKeyPadBackspace(View view) {
        deleteDigit();
    }

    public void onClickKeyPadNumbers(View view) {
        if (view != null) {
            // Each keypad button carries its digit in its tag.
            String digit = String.valueOf(view.getTag());
            if (StringUtils.hasValue(digit)) {
                appendDigit(digit);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_set_pin_dark : LayoutIds.activity_set_pin);

        screenName = this.getClass().getSimpleName();

        RelativeLayout headerLayout = (RelativeLayout) findViewById(ResourceIds.relative_setPin_header);
        RelativeLayout footerLayout = (RelativeLayout) findViewById(ResourceIds.relative_setPin_footer);
        titleView = (TextView) findViewById(ResourceIds.textView_setPin_title);
        errorView = (TextView) findViewById(ResourceIds.textView_setPin_errorMessage);
        backOrCancelView = (TextView) findViewById(ResourceIds.textView_setPin_backOrCancel);

        createDotViews();

        if (getIntent() != null) {
            // Defaults to 0 when the extra is missing; 0 matches none of the branches below, so no
            // header, footer or fingerprint request is set up.
            launchMode = getIntent().getIntExtra("KEY_SETPIN_LAUNCH_MODE", 0);
        }

        if (launchMode == 2001) {
            // Creation starts by wiping any stored backup, so the confirm step compares only
            // against the first entry typed on this screen.
            PasscodeBackupPrefs.savePasscodeBackup(new PasscodeBackupState());
            headerLayout.setVisibility(View.VISIBLE);
            titleView.setText(PinLabelOverrides.newLabelOrDefault(getString(StringResourceIds.setPin_passcodeNew)));
        } else if (launchMode == 2002 && PasscodeBackupPrefs.isPasscodeBackupValid()) {
            footerLayout.setVisibility(View.VISIBLE);
            titleView.setText(PinLabelOverrides.authenticateLabelOrDefault(getString(StringResourceIds.setPin_passcode)));
            startFingerprintActivity(SetPinActivity.this, getIntent().getExtras(), 202);
        } else if (launchMode == 2003 && PasscodeBackupPrefs.isPasscodeBackupValid()) {
            headerLayout.setVisibility(View.VISIBLE);
            titleView.setText(PinLabelOverrides.authenticateLabelOrDefault(getString(StringResourceIds.setPin_passcode)));
            backOrCancelView.setText(StringResourceIds.action_back);
            startFingerprintActivity(SetPinActivity.this, getIntent().getExtras(), 202);
        }
    }
}
