/*
 * Supplies one scope object of type h0.e_2 through a single getter.
 */
package transactions;

public interface ScopeProvider {
    h0.e_2 getScope();
}
