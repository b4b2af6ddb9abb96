package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs commands on a pool of the given number of background threads.
 */
public final class BackgroundExecutor implements Executor {
    public final ExecutorService service;

    public BackgroundExecutor(final int threads) {
        this.service = Executors.newFixedThreadPool(threads);
    }

    @Override
    public void execute(final Runnable command) {
        service.execute(command);
    }
}
