/*
 * Posts runnables to the main thread after a delay and cancels pending ones, through one Handler
 * bound to the main Looper.
 */
package app.work;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

import p0.G_2;

/**
 * Scheduler that executes runnables on the main thread.
 */
public class MainThreadScheduler implements G_2 {

    /**
     * createAsync makes posted messages asynchronous, so synchronization barriers do not hold them
     * back.
     */
    private final Handler mainHandler = HandlerCompat.createAsync(Looper.getMainLooper());

    @Override
    public void a(long delayMillis, Runnable runnable) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void b(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }
}
