/*
 * Static pass-throughs to ScopeRegistry for attaching and detaching entries on an owner and for
 * copying one set into another, with no logic of their own.
 */
package transactions;

import java.util.Set;

public abstract class ScopeRegistryFacade {
    public static final void attach(ScopeOwner owner, ScopeEntry entry) {
        ScopeRegistry.attach(owner, entry);
    }

    public static final void copyInto(Set set, Set set2) {
        ScopeRegistry.copyInto(set, set2);
    }

    public static final void detach(ScopeOwner owner, ScopeEntry entry) {
        ScopeRegistry.detach(owner, entry);
    }
}
