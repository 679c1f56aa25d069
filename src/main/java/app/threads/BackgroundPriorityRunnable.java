/*
 * Wraps a task so the thread running it first drops to Android's background priority, then runs
 * the task unchanged.
 */
package app.threads;

final class BackgroundPriorityRunnable implements Runnable {

    private final Runnable delegate;

    public BackgroundPriorityRunnable(Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        delegate.run();
    }
}
