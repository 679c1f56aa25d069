/*
 * Extends TransactionRunner with a run under a chosen TransactionMode and a wait for readiness,
 * both taking a Continuation and returning Object.
 */
package transactions;

import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function2;

public interface TransactionManager extends TransactionRunner {
    Object runInMode(TransactionMode transactionMode, Function2 block, Continuation continuation);

    Object awaitReady(Continuation continuation);

    enum TransactionMode {
        DEFERRED,
        IMMEDIATE,
        EXCLUSIVE;

        /**
         * Built from values(), so entries keep declaration order.
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }
}
