package app.handlers;

import android.os.Handler;
import android.os.Looper;

/** An asynchronous Handler (API 28+), as TaskRunnable kind 4 asks for. */
public final class AsyncHandlerFactory {
    private AsyncHandlerFactory() {
    }

    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
