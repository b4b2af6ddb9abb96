/*
 * Adapts one listener to the TaskCallback hook. Each constructor fixes a mode: 0 canceled, 1
 * complete, 2 failure, 3 success, and 4 forwarding into a Task. invoke checks the task's state for
 * that mode and, if the listener is set, schedules a runnable on the stored executor. In mode 4
 * the onSuccess, onFailure and onCanceled methods push the outcome into the wrapped Task.
 */
package app.tasks;

import app.concurrent.BackgroundExecutor;
import app.core.DirectExecutor;
import app.core.SharedLock;
import app.handlers.CallbackRunnable;
import app.runnables.TaskRunnable;

import java.util.concurrent.Executor;

public final class TaskCallbackDispatcher implements TaskCallback, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Object lock;
    public final Object listener;
    public final Executor executor;
    /**
     * Selects the branch taken in invoke; each constructor sets it once.
     */
    public final int mode;

    public TaskCallbackDispatcher(
            final Executor executor,
            final OnSuccessListener listener) {
        this.mode = 3;
        this.lock = new Object();

        this.executor = executor;
        this.listener = listener;
    }

    public TaskCallbackDispatcher(
            final BackgroundExecutor executor,
            final OnFailureListener listener) {
        this.mode = 2;
        this.lock = new Object();

        this.executor = executor;
        this.listener = listener;
    }

    public TaskCallbackDispatcher(
            final Executor executor,
            final OnCompleteListener listener) {
        this.mode = 1;
        this.lock = new Object();

        this.executor = executor;
        this.listener = listener;
    }

    public TaskCallbackDispatcher(
            final BackgroundExecutor executor,
            final OnCanceledListener listener) {
        this.mode = 0;
        this.lock = new Object();

        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Mode 4 takes the shared lock and direct executor instead of creating its own lock and taking
     * a caller-supplied executor.
     */
    public TaskCallbackDispatcher(final Task task) {
        this.mode = 4;
        this.executor = DirectExecutor.INSTANCE;
        this.lock = SharedLock.INSTANCE;
        this.listener = task;
    }

    @Override
    public void onSuccess(Object result) {
        ((Task) listener).complete(result);
    }

    @Override
    public void onFailure(Exception e) {
        ((Task) listener).completeExceptionally(e);
    }

    @Override
    public void onCanceled() {
        ((Task) listener).cancel();
    }

    @Override
    public void invoke(Task task) {
        switch (mode) {
            case 0:
                // Mode 0 does nothing unless the task ended canceled; a null listener, checked
                // while holding the lock, also skips scheduling.
                if (task.canceled) {
                    synchronized(lock) {
                        if (listener == null) {
                            return;
                        }
                    }

                    // CallbackRunnable gets only this dispatcher and code 20, not the task.
                    executor.execute(new CallbackRunnable(20, this));
                }
                break;
            case 1:
                synchronized(lock) {
                    if (listener == null) {
                        return;
                    }
                }

                // Mode 1 schedules for every finished task whatever its outcome, passing the task
                // with code 21.
                executor.execute(new TaskRunnable(this, task, 21, false));
                break;
            case 2:
                // Mode 2 fires only on failure, meaning neither successful nor canceled; for
                // example, a canceled task also fails isSuccessful but is skipped here.
                if (!task.isSuccessful() && !task.canceled) {
                    synchronized(lock) {
                        if (listener == null) {
                            return;
                        }
                    }

                    executor.execute(new TaskRunnable(this, task, 22, false));
                }
                break;
            case 3:
                // Mode 3 fires only when isSuccessful holds, with code 23.
                if (task.isSuccessful()) {
                    synchronized(lock) {
                        if (listener == null) {
                            return;
                        }
                    }

                    executor.execute(new TaskRunnable(this, task, 23, false));
                }
                break;
            default:
                // Mode 4 has neither a state check nor a listener check; it always schedules code
                // 24 on the direct executor.
                executor.execute(new TaskRunnable(this, task, 24, false));
        }
    }
}
