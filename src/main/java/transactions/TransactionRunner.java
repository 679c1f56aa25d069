package transactions;

import I6.l_2;

public interface TransactionRunner {
    /**
     * Takes a label, the block and a continuation, and returns Object.
     */
    Object runTransaction(String label, l_2 block, z6.e_2 continuation);
}
