// Stand-in for AndroidX's window insets animation dispatch (package-private there): not the real library.
package view;

import android.view.View;

import com.google.android.gms.internal.measurement.Z0_2;

import java.util.Map;
import java.util.WeakHashMap;

/** Keeps the animation that is running on each view. */
public final class ViewAnimations {
    public static final Map<View, Z0_2> running = new WeakHashMap<>();

    public static void setCallback(View view, Z0_2 animation) {
        running.put(view, animation);
    }
}
