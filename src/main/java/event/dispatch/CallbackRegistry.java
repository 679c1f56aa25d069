/*
 * Declares adding a listener for an event class together with an Executor, and removing it by
 * class and listener.
 */
package event.dispatch;

import java.util.concurrent.Executor;

public interface CallbackRegistry {
    void addListener(Class type, Executor executor, EventListener listener);

    void removeListener(Class type, EventListener listener);
}
