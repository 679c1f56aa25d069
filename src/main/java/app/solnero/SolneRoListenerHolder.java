/*
 * Keeps a raw list of listeners and passes its last element to a_2.a. A lastIndex of -1 or lower
 * skips the dispatch entirely.
 */
package app.solnero;

import java.util.ArrayList;

import collections.CollectionUtils;

final class SolneRoListenerHolder {

    public SolneRoListenerHolder() {}

    public void dispatchToLastListener() {
        final int lastIndex = CollectionUtils.lastIndex(listeners);
        if (-1 < lastIndex) {
            android.support.v4.media.a_2.a(listeners.get(lastIndex));
            // Always fails once a listener is registered.
            throw null;
        }
    }

    private final ArrayList listeners = new ArrayList();

}
