package app.support;

/** Runs queued commands one after another (TaskRunnable kind 3 runs one, then asks for the next). */
public final class SequentialExecutor {
    public void scheduleNext() {
    }
}
