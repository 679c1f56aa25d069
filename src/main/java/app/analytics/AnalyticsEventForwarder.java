/*
 * Receives connector messages, pulls out the event name and params bundle, and hands each event to
 * one of two receivers chosen by the params' "_o" origin; events are dropped while the chosen
 * receiver has not been set.
 */
package app.analytics;

import android.os.Bundle;

import java.util.Locale;

import app.analytics.connector.EventConnector;
import app.analytics.logging.EventReceiver;
import app.crashlytics.CrashlyticsLogger;

class AnalyticsEventForwarder implements EventConnector.Listener {
    private EventReceiver analyticsLogger;
    private EventReceiver crashlyticsLogger;

    private static void forwardEvent(EventReceiver receiver, String name, Bundle bundle) {
        if (receiver == null) {
            return;
        }
        receiver.onEvent(name, bundle);
    }

    // events with origin "clx" go to the Crashlytics logger, all others to the analytics logger
    private void routeEvent(String name, Bundle bundle) {
        forwardEvent("clx".equals(bundle.getString("_o")) ? this.crashlyticsLogger : this.analyticsLogger, name, bundle);
    }

    @Override
    public void onMessage(int i, Bundle bundle) {
        CrashlyticsLogger.getInstance().verbose(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(i), bundle));
        if (bundle == null) {
            return;
        }
        // A message without a "name" is ignored; a missing "params" becomes an empty Bundle, so
        // routeEvent finds no "_o" and picks the analytics logger.
        String string = bundle.getString("name");
        if (string != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            routeEvent(string, params);
        }
    }

    public void setAnalyticsLogger(EventReceiver receiver) {
        this.analyticsLogger = receiver;
    }

    public void setCrashlyticsLogger(EventReceiver receiver) {
        this.crashlyticsLogger = receiver;
    }
}
