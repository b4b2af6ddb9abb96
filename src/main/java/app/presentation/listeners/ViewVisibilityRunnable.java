/*
 * Runs one visibility change on MainActivity's views, chosen by an action index: hiding the image
 * preview, showing or hiding a progress view, or dismissing an overlay.
 */
package app.presentation.listeners;

import com.evvolin.app.R;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import com.evvolin.app.presentation.view.activity.MainActivity;

// The action index picks which view of MainActivity is shown or hidden.
public final class ViewVisibilityRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    /**
     * The code and message arguments are ignored; this constructor always selects action 3, which
     * runs the default branch.
     */
    public ViewVisibilityRunnable(MainActivity mainActivity, int code, String message) {
        this.action = 3;
        this.activity = mainActivity;
    }

    public ViewVisibilityRunnable(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Clearing the drawable after hiding the preview drops the view's reference to the
                // image.
                mainActivity.findCachedView(R.id.constraint_preview).setVisibility(View.GONE);
                ((ImageView) mainActivity.findCachedView(R.id.iv_preview)).setImageDrawable(null);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.findCachedView(R.id.constraint_progress).setVisibility(View.VISIBLE);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.findCachedView(R.id.constraint_progress).setVisibility(View.GONE);
                return;
            // Action 3 and any value other than 0, 1 or 2 end here.
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.dismissOverlayIfVisible();
                return;
        }
    }
}
