// Stand-in for AndroidX's window insets animation dispatch (package-private there): not the real library.
package view;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;

import java.util.Map;
import java.util.WeakHashMap;

/** Keeps the animation that is running on each view. */
public final class ViewAnimations {
    public static final Map<View, WindowInsetsAnimationCompat> running = new WeakHashMap<>();

    public static void dispatchOnStart(View view, WindowInsetsAnimationCompat animation) {
        running.put(view, animation);
    }
}
