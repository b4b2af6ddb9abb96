/*
 * Links a completed task to a target Task. invoke schedules a TaskRunnable that carries the
 * completed task on the stored executor. The success, failure and cancel hooks complete, fail or
 * cancel the stored target task. The caller's mode picks the runnable code: 19 for mode 0 and 20
 * for any other.
 */
package app.tasks;

import app.runnables.TaskRunnable;

import java.util.concurrent.Executor;

public final class TaskListenerAdapter implements TaskCallback, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Executor executor;
    public final TaskFunction callback;
    public final Task task;
    public final int mode;

    public TaskListenerAdapter(
            final Executor executor,
            final TaskFunction callback,
            final Task task,
            final int mode) {
        this.mode = mode;
        this.executor = executor;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void invoke(Task completedTask) {
        // All nonzero modes share code 20.
        switch (mode) {
            case 0:
                executor.execute(new TaskRunnable(this, completedTask, 19, false));
                break;
            default:
                executor.execute(new TaskRunnable(this, completedTask, 20, false));
                break;
        }
    }

    @Override
    public void onSuccess(final Object result) {
        task.complete(result);
    }

    @Override
    public void onFailure(Exception e) {
        task.completeExceptionally(e);
    }

    @Override
    public void onCanceled() {
        task.cancel();
    }
}
