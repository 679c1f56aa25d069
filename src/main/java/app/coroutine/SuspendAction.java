/*
 * Single callback taking a value and a Kotlin Continuation, returning an untyped result.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object invoke(Object value, Continuation continuation);
}
