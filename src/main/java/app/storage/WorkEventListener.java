/*
 * Declares callbacks for a received work event, an enqueued work id and closing.
 */
package app.storage;

public interface WorkEventListener {
    void onEventReceived(WorkEvent event);
    void onEnqueued(String workId);
    void onClosed();
}
