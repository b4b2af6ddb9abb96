package app.lifecycle;

/**
 * Tells whether its lifecycle owner is started; StartStopObserver keeps the flag.
 */
public final class ForegroundTracker {

    public boolean started;
}
