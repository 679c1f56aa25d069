/*
 * Connects event logging and handler registration to an analytics connector that a DeferredValue
 * supplies later. Until it arrives, the registry and logger given to the constructor stay in
 * place, and handlers added meanwhile are remembered in pendingListeners. When
 * onConnectorAvailable runs, it registers an AnalyticsEventForwarder with the connector, copies
 * the remembered handlers into a ForwardingEventReceiver and swaps both fields under the object
 * lock. Callers reach the current registry and logger only through the lambdas from
 * getListenerRegistrar and getEventLogger, so they work before and after the swap.
 */
package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.analytics.connector.EventConnector;
import app.analytics.handlers.DisabledHandlerRegistry;
import app.analytics.handlers.EventHandler;
import app.analytics.handlers.EventHandlerRegistry;
import app.analytics.logging.BlockingEventLogger;
import app.analytics.logging.ConnectorEventLogger;
import app.analytics.logging.EventLogger;
import app.analytics.logging.ForwardingEventReceiver;
import app.analytics.logging.UnavailableEventLogger;
import app.crashlytics.CrashlyticsLogger;
import app.deferred.DeferredValue;
import app.deferred.ValueProvider;

public class AnalyticsBridge {
    private final DeferredValue deferredConnector;
    private volatile EventHandlerRegistry listener;
    /**
     * Handlers registered while the listener is still a DisabledHandlerRegistry; they are copied
     * into the ForwardingEventReceiver once the connector is available.
     */
    private final List pendingListeners;
    /**
     * logEvent reads this without the lock, so volatile makes the logger swapped in by
     * onConnectorAvailable visible to other threads.
     */
    private volatile EventLogger eventLogger;

    public AnalyticsBridge(DeferredValue deferredConnector) {
        this(deferredConnector, new DisabledHandlerRegistry(), new UnavailableEventLogger());
    }

    private void subscribeToConnector() {
        // Defers onConnectorAvailable until the DeferredValue hands over a provider whose get
        // yields the EventConnector.
        this.deferredConnector.onAvailable(provider -> onConnectorAvailable(provider));
    }

    private void logEvent(String name, Bundle bundle) {
        this.eventLogger.logEvent(name, bundle);
    }

    private void addListener(EventHandler handler) {
        synchronized (this) {
            // remember handlers added before the connector became available
            if (this.listener instanceof DisabledHandlerRegistry) {
                this.pendingListeners.add(handler);
            }
            // The handler is also registered on the current registry, so once the swap has
            // happened it goes straight to the ForwardingEventReceiver.
            this.listener.register(handler);
        }
    }

    private void onConnectorAvailable(ValueProvider provider) {
        CrashlyticsLogger.getInstance().debug("AnalyticsConnector now available.");
        EventConnector connector = (EventConnector) provider.get();
        ConnectorEventLogger connectorLogger = new ConnectorEventLogger(connector);
        AnalyticsEventForwarder analyticsEventForwarder = new AnalyticsEventForwarder();
        // A null handle means neither origin could be registered; then nothing is swapped and the
        // constructor's registry and logger stay in use.
        EventConnector.Handle handle = AnalyticsBridge.registerCrashlyticsListener(connector, analyticsEventForwarder);
        if (handle != null) {
            CrashlyticsLogger.getInstance().debug("Registered Firebase Analytics listener.");
            ForwardingEventReceiver receiver = new ForwardingEventReceiver();
            // Crashlytics-origin events and all later logEvent calls go through this wrapper
            // around the connector logger, given 500 milliseconds.
            BlockingEventLogger blockingLogger = new BlockingEventLogger(connectorLogger, 500, TimeUnit.MILLISECONDS);
            // Copying pending handlers and swapping both fields under the same lock as addListener
            // means no handler added during the swap is lost.
            synchronized (this) {
                Iterator it = this.pendingListeners.iterator();
                while (it.hasNext()) {
                    receiver.register((EventHandler) it.next());
                }
                analyticsEventForwarder.setAnalyticsLogger(receiver);
                analyticsEventForwarder.setCrashlyticsLogger(blockingLogger);
                this.listener = receiver;
                this.eventLogger = blockingLogger;
            }
        }
        else {
            CrashlyticsLogger.getInstance().warn("Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    private static EventConnector.Handle registerCrashlyticsListener(EventConnector connector, AnalyticsEventForwarder forwarder) {
        EventConnector.Handle handle;
        // Tries the "clx" origin first; on null it retries with "crash" and warns, so a null
        // result means both attempts failed.
        handle = connector.registerListener("clx", forwarder);
        if (handle == null) {
            CrashlyticsLogger.getInstance().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            EventConnector.Handle fallbackHandle = connector.registerListener("crash", forwarder);
            if (fallbackHandle != null) {
                CrashlyticsLogger.getInstance().warn("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
                handle = fallbackHandle;
            }
        }
        return handle;
    }

    public EventLogger getEventLogger() {
        // Returns a lambda rather than the field, so a logger obtained before the connector
        // arrives still reaches the swapped-in one on each call.
        return (name, params) -> logEvent(name, params);
    }

    public EventHandlerRegistry getListenerRegistrar() {
        return handler -> addListener(handler);
    }

    public AnalyticsBridge(DeferredValue deferredConnector, EventHandlerRegistry registry, EventLogger logger) {
        this.deferredConnector = deferredConnector;
        this.listener = registry;
        this.pendingListeners = new ArrayList();
        this.eventLogger = logger;
        // Called last so every field is set before the callback can run, since
        // onConnectorAvailable reads pendingListeners and writes listener and eventLogger.
        subscribeToConnector();
    }
}
