// Stand-in for AndroidX's RequestExecutor reply runnable (package-private there): kind 7 hands the result to the callback: not the real library.
package runnables;

import androidx.core.util.Consumer;

public final class TaskRunnable implements Runnable {
    public final Object callback;
    public final int kind;
    public final Object result;

    public TaskRunnable(Object callback, int kind, Object result) {
        this.callback = callback;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        ((Consumer) callback).accept(result);
    }
}
