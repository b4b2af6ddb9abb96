package layout;

import android.view.ViewTreeObserver;

import app.chat.ChatViewHolder;

/**
 * Added to an own-message row each time it is bound. Nothing reads anything it could set, so a
 * layout pass needs no work here.
 */
public final class ViewHolderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final ChatViewHolder holder;

    public ViewHolderLayoutListener(int kind, ChatViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
    }
}
