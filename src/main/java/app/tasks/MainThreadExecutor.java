/*
 * Runs commands in one of two ways, fixed when the executor is built. The no-argument constructor
 * (mode 0) posts each command to a handler bound to the main looper. The other constructor (mode
 * 1) passes each command, wrapped in a RunnableWrapper, to the given ExecutorService.
 */
package app.tasks;

import app.handlers.MainThreadHandler;
import app.wrappers.RunnableWrapper;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor implements Executor {
    public final Object target;
    public final int mode;

    public MainThreadExecutor() {
        this.mode = 0;
        this.target = new MainThreadHandler(Looper.getMainLooper(), 5, false);
    }

    public MainThreadExecutor(final ExecutorService executorService) {
        this.mode = 1;
        this.target = executorService;
    }

    @Override
    public void execute(Runnable command) {
        // Any mode other than 0 falls to the executor branch, so the cast there relies on the
        // second constructor.
        switch (mode) {
            case 0:
                ((MainThreadHandler) target).post(command);
                break;
            default:
                ((Executor) target).execute(new RunnableWrapper(command, 1));
                break;
        }
    }
}
