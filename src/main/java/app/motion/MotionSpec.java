/*
 * Builds a motion description from animator resources. fromResource inflates an animator and hands
 * its parts to fromAnimators. That method records, for each animated property name, the animator's
 * value holders and a Timing with delay, duration, interpolator and repeat settings. Platform
 * easing interpolators are swapped for Material ones, and any other interpolator is kept. Equality
 * and hashing look only at the timings map, so two specs with equal timings but different values
 * compare equal.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

import com.google.android.material.animation.AnimationUtils;

public final class MotionSpec {
    /**
     * Maps each property name to its PropertyValuesHolder array; a later animator for the same
     * property overwrites the earlier entry, as the timings map does.
     */
    public final SimpleArrayMap propertyValues = new SimpleArrayMap();
    public final SimpleArrayMap timings = new SimpleArrayMap();

    public static MotionSpec fromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            // Only the set's direct children are used. A nested AnimatorSet child is not an
            // ObjectAnimator, so fromAnimators throws, the catch below logs it, and null is
            // returned.
            if (animator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList animators = new ArrayList();
                animators.add(animator);
                return fromAnimators(animators);
            }
        }  catch (Exception e) {
            // Any failure ends here, from a missing resource to a child that is not an
            // ObjectAnimator, and the id is logged in hex (id 255 logs as #0xff); a null animator
            // also falls through to return null.
            StringBuilder sb = new StringBuilder();
            sb.append("Can't load animation resource ID #0x");
            sb.append(Integer.toHexString(id));
            Log.w("MotionSpec", sb.toString(), e);
        }
        return null;
    }

    public static MotionSpec fromAnimators(ArrayList<Animator> animators) {
        MotionSpec motionSpec = new MotionSpec();
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(i);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                String propertyName = objectAnimator.getPropertyName();
                PropertyValuesHolder[] propertyValues = objectAnimator.getValues();
                motionSpec.propertyValues.put(propertyName, propertyValues);
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator interpolator = objectAnimator.getInterpolator();
                // Null or accelerate-decelerate becomes fast-out-slow-in, accelerate becomes
                // fast-out-linear-in, and decelerate becomes linear-out-slow-in; any other
                // interpolator is stored unchanged.
                if ((interpolator instanceof AccelerateDecelerateInterpolator) || interpolator == null) {
                    interpolator = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
                } else if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;
                }
                Timing timing = new Timing();
                // These defaults are overwritten below by the animator's own repeat count and
                // mode, so the stored values always come from the animator.
                timing.repeatCount = 0;
                timing.repeatMode = ValueAnimator.RESTART;
                timing.delay = startDelay;
                timing.duration = duration;
                timing.interpolator = interpolator;
                timing.repeatCount = objectAnimator.getRepeatCount();
                timing.repeatMode = objectAnimator.getRepeatMode();
                motionSpec.timings.put(objectAnimator.getPropertyName(), timing);
            } else {
                // One entry of the wrong type aborts the whole build, and no partial spec is
                // returned.
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MotionSpec) {
            return this.timings.equals(((MotionSpec) obj).timings);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
