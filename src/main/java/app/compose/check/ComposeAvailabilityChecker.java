/*
 * Tells callers whether the Compose UI Modifier class can be loaded at run time, through one
 * shared instance that is created when the class initializes.
 */
package app.compose.check;

import androidx.compose.ui.Modifier;

public final class ComposeAvailabilityChecker {
    public static final ComposeAvailabilityChecker instance;

    private ComposeAvailabilityChecker() {
    }

    public final boolean isComposeAvailable() {
        Modifier.Companion companion;
        // Starts true, and only a Throwable from the access below sets it to false.
        boolean z = true;
        // Accessing Modifier.Companion throws if the Compose UI classes cannot be loaded.
        try {
            companion = Modifier.Companion;
        }
        catch(Throwable ignored) {
            z = false;
        }
        return z;
    }

    static {
        instance = new ComposeAvailabilityChecker();
    }
}
