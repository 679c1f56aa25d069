/*
 * Stand-in for the outside bot-manager security SDK's session entry point, under the name its
 * callers use (the SDK ships obfuscated and cannot be had). It keeps one session: starting it with
 * the gateway address gives it a fresh random id and starts the SDK's web-view check (the app's
 * CYFWebViewService) on the gateway, stopping it ends it; a full batch of touch events handed to it
 * is logged. C() is the session's check settings that CYFWebViewBroadCastReceiver passes the check's
 * results to.
 */
package com.lormeto.cyfsecurity;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import app.touch.StringDecoder;

import java.util.UUID;

public final class c_2 {

    private static c_2 session;

    private final String gatewayUrl;
    private final String sessionId = UUID.randomUUID().toString();
    private final Settings settings = new Settings();

    private c_2(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }

    /** Starts a session against the given gateway. */
    public static synchronized void n(Application application, String gatewayUrl) {
        session = new c_2(gatewayUrl);
        try {
            // the service reads the check's address under its own (hidden) extra key
            application.startService(new Intent(application, CYFWebViewService.class)
                    .putExtra(StringDecoder.decode(""), gatewayUrl));
        } catch (Exception e) {
            Log.d("c_2", "web-view check not started: " + e);
        }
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

    /** The session's web-view check settings. */
    public Settings C() {
        return settings;
    }

    /** Takes an event of the given kind for this session. */
    public void Q(int kind) {
        Log.d("c_2", "event " + kind + " for session " + sessionId);
    }

    /** What the web-view check reported: its token, threats, whether it is on and its status. */
    public static final class Settings {
        private String token;
        private String[] threats;
        private boolean enabled = true;
        private int statusCode;

        public synchronized void n(String token) {
            this.token = token;
        }

        public synchronized void o(String[] threats) {
            this.threats = threats;
        }

        public synchronized void l(Boolean enabled) {
            this.enabled = enabled != null && enabled;
        }

        public synchronized void p(int statusCode) {
            this.statusCode = statusCode;
        }

        /** Drops the cached results of the check. */
        public synchronized void m() {
            token = null;
            threats = null;
        }

        /** Drops all the check's data. */
        public synchronized void q() {
            m();
            enabled = true;
            statusCode = 0;
        }

        public synchronized String token() {
            return token;
        }

        public synchronized boolean enabled() {
            return enabled;
        }

        public synchronized int statusCode() {
            return statusCode;
        }
    }
}
