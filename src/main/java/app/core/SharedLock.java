package app.core;

/**
 * One lock object shared by the forwarding task callbacks.
 */
public final class SharedLock {
    public static final Object INSTANCE = new Object();
}
