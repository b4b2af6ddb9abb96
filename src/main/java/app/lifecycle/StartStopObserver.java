package app.lifecycle;

import S2.i_2;

import androidx.lifecycle.l_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.r_2;

/**
 * Holds only its owner and writes the owner's started flag, which reads true only between an
 * ON_START and the next ON_STOP.
 */
public final class StartStopObserver implements p_2 {

    public final ForegroundTracker owner;

    public StartStopObserver(ForegroundTracker foregroundTracker) {
        this.owner = foregroundTracker;
    }

    // Marks the owner as started between ON_START and ON_STOP; other events are ignored.
    @Override
    public final void a(r_2 source, l_2 event) {
        ForegroundTracker foregroundTracker = this.owner;
        i_2.f("this$0", foregroundTracker);
        if (event == l_2.ON_START) {
            foregroundTracker.started = true;
        } else if (event != l_2.ON_STOP) {
        } else {
            foregroundTracker.started = false;
        }
    }
}
