/*
 * Runnable that holds a controller, a state entry and dispatch arguments; run applies the entry to
 * the controller and then passes it to dispatchState with the fifth argument false.
 */
package app.flags;

public final class ActionTask implements Runnable {
    public final int kind;

    public final MeasurementController owner;

    public final StateEntry entry;

    public final int code;

    public final long time;

    public final boolean force;

	public ActionTask(MeasurementController owner, StateEntry entry, int code, long time, boolean force, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.entry = entry;
		this.code = code;
		this.time = time;
		this.force = force;
	}

	@Override
	public final void run() {
		// The entry is applied before dispatch, so dispatchState sees the controller already
		// holding it.
		owner.applyState(entry);
		MeasurementController.dispatchState(owner, entry, code, time, false, force);
	}
}
