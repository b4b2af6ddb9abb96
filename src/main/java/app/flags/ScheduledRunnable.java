/*
 * Runnable that applies a state entry to its controller, refreshes the controller with false and
 * the captured timestamp, and then dispatches the entry with the fifth argument true.
 */
package app.flags;

public final class ScheduledRunnable implements Runnable {
    public final MeasurementController owner;

    public final StateEntry entry;

    public final long timestamp;

    public final int code;

    public final long duration;

    public final boolean force;

    public ScheduledRunnable(MeasurementController owner, StateEntry entry, long timestamp, int code, long duration, boolean force) {
        this.owner = owner;
        this.entry = entry;
        this.timestamp = timestamp;
        this.code = code;
        this.duration = duration;
        this.force = force;
    }

    @Override
    public final void run() {
        owner.applyState(entry);
        // The refresh sits between applying and dispatching, so dispatchState runs after the
        // controller has been refreshed at this timestamp.
        owner.refresh(false, timestamp);
        MeasurementController.dispatchState(owner, entry, code, duration, true, force);
    }
}
