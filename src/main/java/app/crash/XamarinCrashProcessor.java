/*
 * Builds a crash report from a Xamarin stack trace string. If parsing throws any Exception, it
 * logs the error only in debug builds and falls back to a report built from the Java throwable.
 */
package app.crash;

import app.config.CrashConfig;
import app.helpers.Logger;

class XamarinCrashProcessor implements CrashProcessor {
    private static final String LOG_TAG = CrashConfig.LOG_PREFIX + "SafeXamarinCrashProcessor";
    private final Throwable throwable;
    private final String xamarinStackTrace;
    private final int maxLength;

    public XamarinCrashProcessor(Throwable throwable, String xamarinStackTrace, int maxLength) {
        this.throwable = throwable;
        this.xamarinStackTrace = xamarinStackTrace;
        this.maxLength = maxLength;
    }

    @Override
    public CrashReport process() {
        try {
            return new XamarinStackTraceProcessor(xamarinStackTrace, this.maxLength).process();
        } catch (Exception e) {
            if (CrashConfig.DEBUG) {
                Logger.logError(LOG_TAG, "invalid Xamarin crash", e);
            }
            return new ThrowableProcessor(throwable, this.maxLength).process();
        }
    }
}
