/*
 * Runs the held runnable on the calling thread, and its exceptions propagate. The kind argument is
 * not stored.
 */
package app.wrappers;

/**
 * Runs the wrapped runnable.
 */
public final class RunnableWrapper implements Runnable {
    public final Runnable runnable;

    public RunnableWrapper(final Runnable runnable, final int kind) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
