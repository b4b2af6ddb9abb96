/*
 * Producer side of a Task. It creates one Task and completes it with a result or an exception.
 * Each completion sets the task's fields under its lock, then flushes its listeners outside that
 * lock.
 */
package app.tasks;

import app.common.Preconditions;

public final class TaskCompletionSource {
    public final Task task;

    public TaskCompletionSource() {
        this.task = new Task();
    }

    public void setResult(final Object result) {
        task.complete(result);
    }

    public boolean setException(final Exception e) {
        Preconditions.checkNotNull("Exception must not be null", e);
        // Only the first completion under the lock wins; a later call returns false and flushes
        // nothing.
        synchronized (task.lock) {
            if (task.completed) {
                return false;
            }
            task.completed = true;
            task.exception = e;
        }
        task.listeners.flush(task);
        return true;
    }

    public void trySetResult(final Object result) {
        synchronized (task.lock) {
            // A task that is already completed keeps its first outcome, and this call is silently
            // ignored.
            if (task.completed) {
                return;
            }
            task.completed = true;
            task.result = result;
        }
        task.listeners.flush(task);
    }
}
