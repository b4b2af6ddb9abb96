package app.handlers;

import app.tasks.OnCanceledListener;
import app.tasks.TaskCallbackDispatcher;

/**
 * Tells a dispatcher's cancel listener that its task was canceled (code 20, the only one used).
 */
public final class CallbackRunnable implements Runnable {
    public final TaskCallbackDispatcher dispatcher;

    public CallbackRunnable(final int code, final TaskCallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        ((OnCanceledListener) dispatcher.listener).onCanceled();
    }
}
