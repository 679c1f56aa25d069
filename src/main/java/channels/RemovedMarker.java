/*
 * Wraps one list node and prints as Removed[node].
 */
package channels;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

final class RemovedMarker {
    public final LockFreeLinkedListNode node;

    public RemovedMarker(LockFreeLinkedListNode channelNode) {
        this.node = channelNode;
    }

    public String toString() {
        return "Removed[" + this.node + ']';
    }
}
