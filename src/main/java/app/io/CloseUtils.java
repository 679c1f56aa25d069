package app.io;

import kotlin.ExceptionsKt;

/**
 * Helper for closing an {@link AutoCloseable} while taking care of an
 * exception that is already being handled.
 */
public abstract class CloseUtils {
    /**
     * Closes the closable. If a cause is given, a failure while closing is added
     * to it as a suppressed exception; otherwise the failure is thrown.
     *
     * @param closable   the closable to close, may be null
     * @param cause      the exception already being handled, may be null
     */
    public static final void closeAndSuppress(
            final AutoCloseable closable, final Throwable cause) {
        try { // Handle resource
            if (closable != null) {
                // With no cause, a close failure reaches the caller. With a cause, the failure is
                // attached to it and this method returns normally.
                if (cause == null) {
                    try {
                        closable.close();
                    } catch (final Throwable tclose) {
                        throw tclose;
                    }
                } else {
                    try {
                        closable.close();
                    } catch (final Throwable suppressed) {
                        ExceptionsKt.addSuppressed(cause, suppressed);
                    }
                }
            }
        } catch (final Throwable tclosable) {
            // close() declares Exception, so checked failures come out unchanged here without a
            // throws clause.
            throw rethrow(tclosable);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at runtime. The RuntimeException return type
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
