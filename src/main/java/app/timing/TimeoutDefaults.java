/*
 * Holds a shared 120-second timeout as a Kotlin Duration in its packed long form, built once when
 * the class loads.
 */
package app.timing;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class TimeoutDefaults {
    private static final long timeout;

    static {
        Duration.Companion companion = Duration.Companion;
        timeout = DurationKt.toDuration(120L, DurationUnit.SECONDS);
    }

    public static final long getTimeout() {
        return timeout;
    }
}
