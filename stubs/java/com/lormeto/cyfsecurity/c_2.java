/*
 * Stand-in for the outside bot-manager security SDK's session entry point, under the name its
 * callers use (the SDK ships obfuscated and cannot be had). It keeps one session: starting it with
 * the gateway address gives it a fresh random id, stopping it ends it; a full batch of touch events
 * handed to it is logged.
 */
package com.lormeto.cyfsecurity;

import android.app.Application;
import android.util.Log;

import java.util.UUID;

public final class c_2 {

    private static c_2 session;

    private final String gatewayUrl;
    private final String sessionId = UUID.randomUUID().toString();

    private c_2(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }

    /** Starts a session against the given gateway. */
    public static synchronized void n(Application application, String gatewayUrl) {
        session = new c_2(gatewayUrl);
    }

    /** The current session's id, or null when none is started. */
    public static synchronized String m() {
        return session != null ? session.sessionId : null;
    }

    /** Ends the current session. */
    public static synchronized void k() {
        session = null;
    }

    /** The current session; an unstarted one (no gateway) when none is started. */
    public static synchronized c_2 l() {
        return session != null ? session : new c_2(null);
    }

    /** Takes a full batch of touch events. */
    public void Y() {
        Log.d("c_2", "touch batch for session " + sessionId + (gatewayUrl != null ? " at " + gatewayUrl : ""));
    }
}
