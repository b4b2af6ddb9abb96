package app.tasks;

/**
 * The result of an asynchronous operation. It completes once, with a result, an exception or a
 * cancel; listeners added before or after that run once it has.
 */
public final class Task {
    public final Object lock = new Object();
    public final TaskCallbackQueue listeners = new TaskCallbackQueue();
    public boolean completed;
    public boolean canceled;
    public Exception exception;
    public Object result;

    /**
     * Throws TaskStateException when the task has already completed.
     */
    public void complete(final Object result) {
        synchronized (lock) {
            checkNotCompleted();
            completed = true;
            this.result = result;
        }
        listeners.flush(this);
    }

    public void completeExceptionally(final Exception e) {
        synchronized (lock) {
            checkNotCompleted();
            completed = true;
            exception = e;
        }
        listeners.flush(this);
    }

    /**
     * Does nothing when the task has already completed.
     */
    public void cancel() {
        synchronized (lock) {
            if (completed) {
                return;
            }
            completed = true;
            canceled = true;
        }
        listeners.flush(this);
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return completed && !canceled && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            if (!completed) {
                throw new TaskStateException("Task is not yet complete");
            }
            if (canceled || exception != null) {
                throw new TaskStateException("Task did not succeed", exception);
            }
            return result;
        }
    }

    /**
     * The listener runs on the main thread, through TaskExecutors.mainExecutor.
     */
    public Task addOnCompleteListener(final OnCompleteListener listener) {
        listeners.add(new TaskCallbackDispatcher(TaskExecutors.mainExecutor, listener));
        synchronized (lock) {
            if (!completed) {
                return this;
            }
        }
        listeners.flush(this);
        return this;
    }

    private void checkNotCompleted() {
        if (completed) {
            throw new TaskStateException("Task is already complete", exception);
        }
    }
}
