/*
 * A mutable holder of one property's animation timing. equals and hashCode compare the
 * interpolator by class only, so two instances of the same interpolator class count as equal.
 */
package app.motion;

import android.animation.TimeInterpolator;

/**
 * When and how one property of a MotionSpec animates. Timings are equal when all five values are.
 */
public final class Timing {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Timing)) {
            return false;
        }
        Timing timing = (Timing) obj;
        return delay == timing.delay && duration == timing.duration && repeatCount == timing.repeatCount
                && repeatMode == timing.repeatMode && interpolator.getClass().equals(timing.interpolator.getClass());
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XOR of its high and low halves. The five values are
        // then combined by multiplying by 31 at each step.
        int h = ((int) (delay ^ (delay >>> 32))) * 31 + (int) (duration ^ (duration >>> 32));
        return ((h * 31 + interpolator.getClass().hashCode()) * 31 + repeatCount) * 31 + repeatMode;
    }
}
