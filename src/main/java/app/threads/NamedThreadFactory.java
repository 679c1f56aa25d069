/*
 * Creates threads from the default factory whose tasks run at background priority, each named with
 * the given name.
 */
package app.threads;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import java.util.Objects;

public class NamedThreadFactory implements ThreadFactory {

    private final ThreadFactory defaultFactory;
    private final String threadName;

    public NamedThreadFactory(String name) {
        defaultFactory = Executors.defaultThreadFactory();
        Objects.requireNonNull(name, "Name must not be null");
        threadName = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread th = defaultFactory.newThread(new BackgroundPriorityRunnable(r));
        // Every thread gets the same name, so threads from one factory share it.
        th.setName(threadName);
        return th;
    }

}
