/*
 * Exposes session start, session-id lookup and session stop as static methods that forward to c_2.
 * All three synchronize on the SecurityFacade class, so none of them runs concurrently with
 * another.
 */
package app.security;

import android.app.Application;

import com.lormeto.cyfsecurity.c_2;

public abstract class SecurityFacade {

    public static synchronized void startSession(Application application, String gatewayUrl) {
        c_2.n(application, gatewayUrl);
    }

    public static synchronized String getSessionId() {
        return c_2.m();
    }

    public static synchronized void stopSession() {
        c_2.k();
    }

    public interface SecurityCallback {

    }
}
