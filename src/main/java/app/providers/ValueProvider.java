package app.providers;

/** Supplies a value on demand (TaskRunnable kinds 1 and 2). */
public interface ValueProvider {
    Object get();
}
