/*
 * Keeps a ForegroundTracker's started flag in step with a lifecycle, so the flag reads true only
 * between ON_START and ON_STOP.
 */
package app.lifecycle;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StartStopObserver implements LifecycleEventObserver {

    /**
     * The tracker whose started field is written on each matching event; any code holding the same
     * tracker sees the change.
     */
    public final ForegroundTracker owner;

    public StartStopObserver(ForegroundTracker foregroundTracker) {
        this.owner = foregroundTracker;
    }

    // Marks the owner as started between ON_START and ON_STOP; other events are ignored.
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ForegroundTracker foregroundTracker = this.owner;
        Intrinsics.checkNotNullParameter(foregroundTracker, "this$0");
        if (event == Lifecycle.Event.ON_START) {
            foregroundTracker.started = true;
        } else if (event != Lifecycle.Event.ON_STOP) {
        } else {
            foregroundTracker.started = false;
        }
    }
}
