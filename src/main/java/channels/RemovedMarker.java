package channels;

/**
 * Holds the wrapped node and prints as Removed[node].
 */
final class RemovedMarker {
    public final ChannelNode node;

    public RemovedMarker(ChannelNode channelNode) {
        this.node = channelNode;
    }

    public String toString() {
        return "Removed[" + this.node + ']';
    }
}
