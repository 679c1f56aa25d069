/*
 * Subtype of TransactionRunner that declares no methods of its own.
 */
package transactions;

public interface ScopedTransactionRunner extends TransactionRunner {

}
