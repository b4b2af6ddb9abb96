package app.presentation.listeners;

import com.evvolin.app.R;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvolin.app.presentation.view.activity.MainActivity;

// The action index picks which view of MainActivity is shown or hidden.
public final class ViewVisibilityRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    /**
     * This overload always builds the default action, which calls dismissOverlayIfVisible.
     */
    public ViewVisibilityRunnable(MainActivity mainActivity, int i, String str) {
        this.action = 3;
        this.activity = mainActivity;
    }

    public ViewVisibilityRunnable(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    /**
     * Visibility values are View constants: 0 is VISIBLE and 8 is GONE.
     */
    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            // Action 0 hides its layout and also drops the image drawable. Actions 1 and 2 show
            // and hide a different layout.
            case 0:
                int i = MainActivity.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ((ConstraintLayout) mainActivity.findCachedView(R.id.constraint_preview)).setVisibility(8);
                ((ImageView) mainActivity.findCachedView(R.id.iv_preview)).setImageDrawable(null);
                return;
            case 1:
                int i2 = MainActivity.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ((ConstraintLayout) mainActivity.findCachedView(R.id.constraint_progress)).setVisibility(0);
                return;
            case 2:
                int i3 = MainActivity.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ((ConstraintLayout) mainActivity.findCachedView(R.id.constraint_progress)).setVisibility(8);
                return;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.dismissOverlayIfVisible();
                return;
        }
    }
}
