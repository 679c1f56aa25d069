/*
 * A Handler that runs on the Looper the caller passes, with an optional Callback. It also stores
 * the main Looper in a field when it is built.
 */
package app.binder.support;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler extends Handler {
    private final Looper mainLooper = Looper.getMainLooper();

    public MainLooperHandler(Looper looper) {
        super(looper);
    }

    public MainLooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
