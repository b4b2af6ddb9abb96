// Stand-in for the Google Play measurement SDK's worker thread: not the real library.
package app.flags;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerThread {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        WorkerThread.this.thread = thread;
        return thread;
    });
    private volatile Thread thread;

    public void post(Runnable task) {
        executor.execute(task);
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkNotOnWorkerThread() {
        if (Thread.currentThread() == thread) {
            throw new IllegalStateException("Call not expected from worker thread");
        }
    }
}
