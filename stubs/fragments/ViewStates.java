// Stand-in for AndroidX fragment's final view state of an operation (package-private there): not the real library.
package fragments;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ViewStates {
    /** state is a View visibility, or REMOVED to take the view out of its parent. */
    public static final int REMOVED = -1;

    public static void apply(View view, int state) {
        if (state == REMOVED) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        } else {
            view.setVisibility(state);
        }
    }
}
