package app.flags;

public final class ActionTask implements Runnable {
    public final int kind;

    public final MeasurementController owner;

    public final StateEntry entry;

    public final int index;

    public final long time;

    public final boolean flag;

	public ActionTask(MeasurementController owner, StateEntry entry, int index, long time, boolean flag, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.entry = entry;
		this.index = index;
		this.time = time;
		this.flag = flag;
	}

	@Override
	public final void run() {
		// Same order as ScheduledRunnable without the refresh step, and dispatch gets false as its
		// fifth argument.
		owner.applyState(entry);
		MeasurementController.dispatchState(owner, entry, index, time, false, flag);
	}
}
