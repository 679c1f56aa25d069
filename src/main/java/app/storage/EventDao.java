/*
 * Declares reading the events stored for a work spec id and registering an event sink.
 */
package app.storage;

import java.util.List;

public interface EventDao {
    List getEventsFor(String workSpecId);
    void addListener(EventSink eventSink);
}
