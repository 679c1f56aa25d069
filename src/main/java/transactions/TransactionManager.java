package transactions;

import B6.b_2;

public interface TransactionManager extends TransactionRunner {
    Object runInMode(TransactionMode transactionMode, I6.p_2 block, z6.e_2 continuation);

    Object awaitReady(z6.e_2 continuation);

    /**
     * Declaration order fixes the ordinals and the order of entries.
     */
    enum TransactionMode {
        DEFERRED,
        IMMEDIATE,
        EXCLUSIVE;

        private static final B6.a_2 entries = b_2.a(values());
    }
}
