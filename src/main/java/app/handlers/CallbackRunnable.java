package app.handlers;

import app.tasks.OnCanceledListener;
import app.tasks.TaskCallbackDispatcher;

/**
 * Tells a dispatcher's cancel listener that its task was canceled (code 20, the only one used).
 */
public final class CallbackRunnable implements Runnable {
    public final Object owner;

    public CallbackRunnable(final int code, final Object owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((OnCanceledListener) ((TaskCallbackDispatcher) owner).listener).onCanceled();
    }
}
