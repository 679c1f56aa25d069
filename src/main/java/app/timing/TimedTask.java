/*
 * Contract for a task that fetches through a callback and can be cancelled, prioritised and
 * scheduled.
 */
package app.timing;

import tasks.TaskRequest;

public interface TimedTask {
    Object fetch(execution.ExecutionContext executionContext, TaskRequest taskRequest, async.Callback callback);

    void cancel();

    void setPriority(Integer priority);

    void schedule(TaskRequest taskRequest);
}
