package app.tasks;

import app.concurrent.BackgroundExecutor;

/**
 * Static holders for a main-thread executor and a background executor shared across callers.
 */
public abstract class TaskExecutors {
    public static final MainThreadExecutor mainExecutor = new MainThreadExecutor();
    public static final BackgroundExecutor workerExecutor = new BackgroundExecutor(1);
}
