package app.presentation.listeners;

import android.view.View;

/**
 * Takes the click and does nothing with it, so it does not reach the views underneath.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public ActionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
