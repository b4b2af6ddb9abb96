/*
 * Checks that MotionSpec.fromAnimators keeps a Timing per ObjectAnimator under its property name,
 * maps interpolators to the Material ones, gives equal specs for equally configured animators, and
 * refuses any other Animator.
 */
package app.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import com.google.android.material.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotionSpecTest {

    /**
     * Each call makes new animators on new targets: alpha with delay 10, duration 200 and an
     * AccelerateInterpolator, and scaleX with one end value and no interpolator set.
     */
    private static ArrayList<Animator> animators() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(new Object(), "alpha", 0f, 1f);
        alpha.setStartDelay(10);
        alpha.setDuration(200);
        alpha.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator scale = ObjectAnimator.ofFloat(new Object(), "scaleX", 1f);
        return new ArrayList<>(Arrays.asList(alpha, scale));
    }

    @Test
    public void timingsComeFromEachObjectAnimatorAndDecideEquality() {
        MotionSpec spec = MotionSpec.fromAnimators(animators());
        Timing alpha = (Timing) spec.timings.get("alpha");
        assertEquals(10, alpha.delay);
        assertEquals(200, alpha.duration);
        assertSame(AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR, alpha.interpolator);
        // scaleX sets no interpolator, yet its timing must still hold FAST_OUT_SLOW_IN.
        assertSame(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR, ((Timing) spec.timings.get("scaleX")).interpolator);
        // The second spec animates other target objects, so equality and hashCode here cannot rest
        // on them.
        assertEquals(MotionSpec.fromAnimators(animators()), spec);
        assertEquals(MotionSpec.fromAnimators(animators()).hashCode(), spec.hashCode());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesOtherAnimators() {
        // A plain ValueAnimator must make fromAnimators throw.
        MotionSpec.fromAnimators(new ArrayList<>(Arrays.asList((Animator) ValueAnimator.ofInt(0, 1))));
    }
}
