package app.support;

import android.content.Context;

/** A delayed job on a context (TaskRunnable kind 4); kind picks the job, none is known beyond the call. */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
