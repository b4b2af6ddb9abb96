package app.tasks;

import java.util.ArrayDeque;

/**
 * Callbacks waiting for a task. flush hands each one the task once and drops it.
 */
public final class TaskCallbackQueue {
    private final ArrayDeque<TaskCallback> queue = new ArrayDeque<>();

    public void add(final TaskCallback callback) {
        synchronized (queue) {
            queue.add(callback);
        }
    }

    public void flush(final Task task) {
        while (true) {
            final TaskCallback callback;
            synchronized (queue) {
                callback = queue.poll();
            }
            if (callback == null) {
                return;
            }
            callback.invoke(task);
        }
    }
}
