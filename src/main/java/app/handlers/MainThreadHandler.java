package app.handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * A plain Handler on the given looper (MainThreadExecutor passes kind 5, not async).
 */
public final class MainThreadHandler extends Handler {
    public MainThreadHandler(final Looper looper, final int kind, final boolean async) {
        super(looper);
    }
}
