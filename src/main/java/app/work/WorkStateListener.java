/*
 * Callbacks for a FontSizeParser's work lifecycle: start, success, failure with runtime extras,
 * and stop or retry carrying an integer code.
 */
package app.work;

import androidx.work.WorkerParameters;

/**
 * Listener interface for work state changes.
 */
public interface WorkStateListener {
    void onStart(FontSizeParser fontSizeParser);
    void onFailure(FontSizeParser fontSizeParser, WorkerParameters.RuntimeExtras runtimeExtras);
    void onSuccess(FontSizeParser fontSizeParser);
    void onStop(FontSizeParser fontSizeParser, int code);
    void onRetry(FontSizeParser fontSizeParser, int code);
}
