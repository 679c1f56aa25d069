/*
 * Callback for integer state, status-with-enabled-flag and error-code changes.
 */
package listeners;

public interface StateListener {

    void onStateChanged(int state);

    void onStatusChanged(int status, boolean enabled);

    void onError(int errorCode);

}
