/*
 * Each test writes a fingerprint state into preferences and asks the lock policy whether to
 * prompt, with times given as text relative to now. Setup points the app's preferences at a
 * Robolectric store, so saved states land there. The first test covers the five-minute rule and
 * the secure-keyguard condition. The second covers the background flag, which blocks the prompt
 * until it is older than five minutes and is then cleared.
 */
package app.fingerprint.prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torvetor.connect.common.views.CommonApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fingerprint.state.FingerprintState;
import app.util.DateUtils;

/** When the fingerprint/PIN lock asks the user to authenticate again. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLockPolicyTest {

    @Before
    public void setUp() {
        CommonApplication.setPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("lock", Context.MODE_PRIVATE));
    }

    private static String minutesAgo(int minutes) {
        // Uses the date utilities' locale so the text parses back to the intended instant; 60_000L
        // keeps the multiplication in long.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtils.locale).format(new Date(System.currentTimeMillis() - minutes * 60_000L));
    }

    private static FingerprintState lockable(String lastAuthenticated) {
        FingerprintState state = new FingerprintState();
        state.setEnabled(true);
        state.setAuthenticated(true);
        state.setEnrolledFingerprints(true);
        state.setKeyguardSecure(true);
        state.setLastAuthenticated(lastAuthenticated);
        return state;
    }

    @Test
    public void asksAgainOnlyFiveMinutesAfterTheLastAuthentication() {
        FingerprintPrefs.saveFingerprintState(lockable(minutesAgo(6)));
        assertTrue(FingerprintLockPolicy.isFingerprintAuthReady());

        // Stamps the last authentication as now, so the same state no longer prompts.
        FingerprintLockPolicy.recordAuthentication();
        assertFalse(FingerprintLockPolicy.isFingerprintAuthReady());

        FingerprintState insecure = lockable(minutesAgo(6));
        insecure.setKeyguardSecure(false);
        FingerprintPrefs.saveFingerprintState(insecure);
        assertFalse(FingerprintLockPolicy.isFingerprintAuthReady());
    }

    @Test
    public void anExpiredBackgroundFlagAsksAgainAndIsCleared() {
        FingerprintState state = lockable(minutesAgo(0));
        state.setBackgroundAlive(true);
        // Four minutes is inside the window, so the flag blocks the prompt and stays set; the six
        // minutes below cross it.
        state.setLastBackgroundAlive(minutesAgo(4));
        FingerprintPrefs.saveFingerprintState(state);
        assertFalse(FingerprintLockPolicy.isFingerprintAuthReady());
        assertTrue(FingerprintPrefs.getFingerprintState().isBackgroundAlive());

        state.setLastBackgroundAlive(minutesAgo(6));
        FingerprintPrefs.saveFingerprintState(state);
        assertTrue(FingerprintLockPolicy.isFingerprintAuthReady());
        assertFalse(FingerprintPrefs.getFingerprintState().isBackgroundAlive());
    }
}
