package channels;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

public abstract class UndeliveredElementHelper {
    /**
     * Handler failures are not thrown to the caller. Any failure is wrapped and passed with
     * context to handleCoroutineException.
     */
    public static final void callUndeliveredElement(Function1 onUndeliveredElement, Object element, CoroutineContext context) {
        UndeliveredElementException undeliveredElementCatchingException = callUndeliveredElementCatchingException(onUndeliveredElement, element, null);
        if (undeliveredElementCatchingException != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(context, undeliveredElementCatchingException);
        }
    }

    public static final UndeliveredElementException callUndeliveredElementCatchingException(Function1 onUndeliveredElement, Object element, UndeliveredElementException undeliveredElementException) {
        try {
            onUndeliveredElement.invoke(element);
        } catch (Throwable th) {
            // The first failure, or one whose cause is this same throwable, gets a new wrapper. A
            // different later failure is attached to the existing exception through addSuppressed.
            if (undeliveredElementException == null || undeliveredElementException.getCause() == th) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, th);
            }
            ExceptionsKt.addSuppressed(undeliveredElementException, th);
        }
        return undeliveredElementException;
    }

    public static UndeliveredElementException callUndeliveredElementWithDefault(Function1 onUndeliveredElement, Object element, UndeliveredElementException undeliveredElementException, int mask, Object marker) {
        // Bit 2 of mask discards the passed-in exception, so collection starts fresh.
        if ((mask & 2) != 0) {
            undeliveredElementException = null;
        }
        return callUndeliveredElementCatchingException(onUndeliveredElement, element, undeliveredElementException);
    }
}
