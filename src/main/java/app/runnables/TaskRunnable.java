/*
 * Dispatches one finished Task to a callback picked by the integer code. For codes 19 and 20 the
 * owner is cast to TaskListenerAdapter, and for every other code to TaskCallbackDispatcher.
 * getResult throws TaskStateException unless the task succeeded, so under code 23 run throws for a
 * failed or canceled task.
 */
package app.runnables;

import app.tasks.OnCompleteListener;
import app.tasks.OnFailureListener;
import app.tasks.OnSuccessListener;
import app.tasks.Task;
import app.tasks.TaskCallbackDispatcher;
import app.tasks.TaskListenerAdapter;

/**
 * Runs one task callback on its executor. The code says which: 19 and 20 continue a task through a
 * TaskListenerAdapter, 21 completion, 22 failure, 23 success, 24 forwarding into another task.
 */
public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final Task task;
    public final int code;

    public TaskRunnable(final Object owner, final Task task, final int code, final boolean unused) {
        this.owner = owner;
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 19 || code == 20) {
            final TaskListenerAdapter adapter = (TaskListenerAdapter) owner;
            try {
                // Any exception thrown by the callback or by onSuccess goes to onFailure instead
                // of leaving run.
                adapter.onSuccess(adapter.callback.apply(task));
            } catch (Exception e) {
                adapter.onFailure(e);
            }
            // Returning here keeps the adapter from reaching the TaskCallbackDispatcher cast
            // below, which would throw ClassCastException.
            return;
        }
        final TaskCallbackDispatcher dispatcher = (TaskCallbackDispatcher) owner;
        switch (code) {
            case 21:
                ((OnCompleteListener) dispatcher.listener).onComplete(task);
                break;
            case 22:
                ((OnFailureListener) dispatcher.listener).onFailure(task.exception);
                break;
            case 23:
                ((OnSuccessListener) dispatcher.listener).onSuccess(task.getResult());
                break;
            // Cancel is checked first because a canceled task has no exception and isSuccessful is
            // false for it, so it would otherwise reach onFailure with null.
            default:
                if (task.canceled) {
                    dispatcher.onCanceled();
                } else if (task.isSuccessful()) {
                    dispatcher.onSuccess(task.getResult());
                } else {
                    dispatcher.onFailure(task.exception);
                }
        }
    }
}
