package channels;

import kotlinx.coroutines.internal.UndeliveredElementException;

public abstract class UndeliveredElementHelper {
    /**
     * Handler failures are not thrown to the caller. Any failure is wrapped and passed with
     * context to S6.L_2.a.
     */
    public static final void callUndeliveredElement(I6.l_2 onUndeliveredElement, Object element, z6.i_2 context) {
        UndeliveredElementException undeliveredElementCatchingException = callUndeliveredElementCatchingException(onUndeliveredElement, element, null);
        if (undeliveredElementCatchingException != null) {
            S6.L_2.a(context, undeliveredElementCatchingException);
        }
    }

    public static final UndeliveredElementException callUndeliveredElementCatchingException(I6.l_2 onUndeliveredElement, Object element, UndeliveredElementException undeliveredElementException) {
        try {
            onUndeliveredElement.invoke(element);
        } catch (Throwable th) {
            // The first failure, or one whose cause is this same throwable, gets a new wrapper. A
            // different later failure is attached to the existing exception through u6.a_2.a.
            if (undeliveredElementException == null || undeliveredElementException.getCause() == th) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, th);
            }
            u6.a_2.a(undeliveredElementException, th);
        }
        return undeliveredElementException;
    }

    public static UndeliveredElementException callUndeliveredElementWithDefault(I6.l_2 onUndeliveredElement, Object element, UndeliveredElementException undeliveredElementException, int mask, Object marker) {
        // Bit 2 of mask discards the passed-in exception, so collection starts fresh.
        if ((mask & 2) != 0) {
            undeliveredElementException = null;
        }
        return callUndeliveredElementCatchingException(onUndeliveredElement, element, undeliveredElementException);
    }
}
