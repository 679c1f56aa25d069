/*
 * Tests the PIN screen in two launch modes passed through the KEY_SETPIN_LAUNCH_MODE extra. In
 * mode 2001 the PIN is entered twice, stored in PasscodeBackupPrefs, and then FingerprintActivity
 * is started. In mode 2002 the screen finishes only on the stored PIN. Digits are clicked on
 * keypad views found by tag, and the main looper is idled after each sequence so that posted work
 * has run before the assertions.
 */
package com.torvetor.connect.hamburgermenu.menuitems.fingerprint.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import app.fingerprint.prefs.PasscodeBackupPrefs;

/** PIN lock: a PIN is set by entering it twice, and afterwards only that PIN unlocks. */
@RunWith(RobolectricTestRunner.class)
public class SetPinActivityTest {

    /**
     * Finds each key by a tag equal to the digit's character, so "123456" clicks the keys tagged
     * "1" to "6" in order. Idling the main looper for 200 ms lets the posted handling of the last
     * digit run before the caller checks the outcome.
     */
    private static void enter(Activity activity, String pin) {
        View keypad = activity.getWindow().getDecorView();
        for (char digit : pin.toCharArray()) {
            keypad.findViewWithTag(String.valueOf(digit)).performClick();
        }
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Builds and sets up a SetPinActivity whose intent carries the given mode. The tests use 2001
     * to set a PIN and 2002 to unlock.
     */
    private static Activity start(int mode) {
        Intent intent = new Intent().putExtra("KEY_SETPIN_LAUNCH_MODE", mode);
        return Robolectric.buildActivity(SetPinActivity.class, intent).setup().get();
    }

    @Test
    public void setsAPinAndUnlocksOnlyWithIt() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        Activity setting = start(2001);
        AppTestSupport.assertUsable(setting.getWindow().getDecorView());
        enter(setting, "123456");
        enter(setting, "123456");
        // The second identical entry must have saved exactly the typed digits.
        assertEquals("123456", PasscodeBackupPrefs.getPasscodeBackup().getPasscode());
        Intent fingerprint = shadowOf(setting).getNextStartedActivity();
        assertEquals(FingerprintActivity.class.getName(), fingerprint.getComponent().getClassName());
        // The fingerprint screen asks for a finger.
        assertTrue(Robolectric.buildActivity(FingerprintActivity.class, fingerprint).setup().get().findViewById(R.id.fingerprint_icon).isShown());

        // A fresh activity in mode 2002 has to accept the PIN stored by the run above. A wrong PIN
        // must show the error text and leave the screen open.
        Activity unlocking = start(2002); // as the splash screen asks for it
        enter(unlocking, "654321");
        assertEquals(View.VISIBLE, unlocking.findViewById(R.id.textView_setPin_errorMessage).getVisibility());
        assertFalse(unlocking.isFinishing());
        enter(unlocking, "123456");
        assertTrue(unlocking.isFinishing());
    }

    @Test
    public void aSeventhQuickTapDoesNotShowAMismatch() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        Activity setting = start(2001);
        // Seven taps in one go must not show the mismatch error. A following six-digit entry must
        // still complete the setting and start FingerprintActivity.
        enter(setting, "1234567");
        assertFalse(setting.findViewById(R.id.textView_setPin_errorMessage).isShown());
        enter(setting, "123456");
        assertEquals(FingerprintActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
