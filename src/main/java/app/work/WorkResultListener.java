package app.work;

import app.storage.x_2;

/**
 * Listener for work result completion.
 */
public interface WorkResultListener {
    /**
     * The work instance is passed back together with its boolean outcome.
     */
    void onComplete(x_2 work, boolean result);
}
