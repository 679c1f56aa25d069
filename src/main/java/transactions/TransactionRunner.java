/*
 * Declares one entry point that runs a block under a string label, taking a Continuation and
 * returning Object.
 */
package transactions;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface TransactionRunner {
    Object runTransaction(String label, Function1 block, Continuation continuation);
}
