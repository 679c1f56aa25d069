/*
 * Decides from the saved FingerprintState whether fingerprint login is ready, and records the
 * timestamps that decision depends on. Times are stored as yyyy-MM-dd HH:mm:ss strings through
 * FingerprintPrefs. isTimestampExpired measures one of them against the current time with a
 * five-minute threshold. setBackgroundAlive and recordAuthentication each load, change and save
 * the state, so each call starts from the latest saved copy.
 */
package app.fingerprint.prefs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.fingerprint.state.FingerprintState;
import app.util.AnalyticsBase;
import app.util.BackgroundAliveChecker;
import app.util.DateUtils;
import app.util.StringUtils;

public abstract class FingerprintLockPolicy extends AnalyticsBase {
    /**
     * Returns true only when the background-alive flag is set and its timestamp has expired. In
     * that case it also clears the flag and saves the change, a side effect of the readiness
     * check.
     */
    private static boolean clearExpiredBackgroundAlive(FingerprintState fingerprintState) {
        if (fingerprintState.isBackgroundAlive()) {
            if (isTimestampExpired(fingerprintState.getLastBackgroundAlive())) {
                setBackgroundAlive(false);
                return true;
            }
        }
        return false;
    }

    public static boolean isFingerprintAuthReady() {
        FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();
        // enabled, authenticated, enrolled fingerprints and a secure keyguard must all hold. In
        // addition, either the last authentication is at least five minutes old (or has no value),
        // or an expired background-alive flag has just been cleared. Because || short-circuits,
        // the background flag is checked and cleared only when the authentication time has not
        // expired.
        return fingerprintState.isEnabled()
                && fingerprintState.isAuthenticated()
                && (isTimestampExpired(fingerprintState.getLastAuthenticated())
                || clearExpiredBackgroundAlive(fingerprintState))

                && fingerprintState.isEnrolledFingerprints()

                && fingerprintState.isKeyguardSecure();
    }

    /**
     * A string that StringUtils.hasValue rejects counts as expired. Example: stored 10:00:00 with
     * now 10:04:59 gives 4 whole minutes, so it is not expired; at 10:05:00 the difference is 5,
     * so it is expired. A parse failure is logged and reported, and the result is false.
     */
    private static boolean isTimestampExpired(String lastAlivePerform) {
        if (StringUtils.hasValue(lastAlivePerform)) {
            DateFormat formatPerform = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtils.locale);
            boolean isExpired = false;
            try {
                Date datePerform = formatPerform.parse(lastAlivePerform);
                // The current time is formatted and parsed with the same pattern and locale, so
                // both dates have whole-second precision on the same terms.
                Date dateNow = formatPerform.parse(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
                long lastAliveTime = datePerform.getTime();
                int diffMinutes = (int) ((dateNow.getTime() - lastAliveTime) / (60 * 1000)); // 60 * 1000 = ONE_MINUTE
                // Integer division truncates. A stored time in the future gives a negative
                // difference and is never expired.
                isExpired = diffMinutes >= 5; // 5 minute threshold
            } catch (Exception e) {
                e.printStackTrace();
                onSendTrackerException(e);
            }
            return isExpired;
        } else {
            return true;
        }
    }

    public static void setBackgroundAlive(boolean isBackgroundAlive) {
        FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();
        fingerprintState.setBackgroundAlive(isBackgroundAlive);
        // Setting the flag stamps the current time. Clearing it writes an empty string, which
        // isTimestampExpired treats as expired.
        if (isBackgroundAlive) {
            fingerprintState.setLastBackgroundAlive(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        } else {
            fingerprintState.setLastBackgroundAlive("");
        }
        FingerprintPrefs.saveFingerprintState(fingerprintState);
        BackgroundAliveChecker.setBackgroundAliveState(isBackgroundAlive);
    }

    public static void recordAuthentication() {
        String lastAuthenticated = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();
        // Only the timestamp changes. The authenticated flag stays as stored.
        fingerprintState.setLastAuthenticated(lastAuthenticated);
        FingerprintPrefs.saveFingerprintState(fingerprintState);
    }
}
