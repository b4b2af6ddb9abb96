/*
 * Handles a click on a report or block entry for one FriendData row of MultiViewAdapter. It
 * reaches FriendFragment through the adapter's ChatAdapterListener, shows an AlertDialog asking
 * for confirmation, and hides the overlay in the same click. Only the positive button acts, by
 * handing the user and a kind to FriendDialogListener; the negative button has no handler and just
 * closes the dialog.
 */
package app.friendsearch;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvolin.app.handler.ChatAdapterListener;
import app.chat.MultiViewAdapter;
import app.model.FriendData;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileReportClickListener implements View.OnClickListener {
    // 0 = report the user, otherwise block the user.
    public final int kind;
    public final ConstraintLayout overlay;
    public final MultiViewAdapter adapter;
    public final FriendData user;

    public ProfileReportClickListener(MultiViewAdapter adapter, FriendData user, ConstraintLayout overlay, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.user = user;
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ChatAdapterListener listener = this.adapter.listener;
                // An unset adapter listener is raised as an uninitialized-property error naming
                // listener; the throw null after it is never reached.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                // A null user throws here, before any dialog is built or the overlay changes.
                Intrinsics.checkNotNullParameter(user, "data");
                // The cast requires the listener's fragment to be a FriendFragment; any other
                // fragment type throws ClassCastException.
                FriendFragment friendFragment = (FriendFragment) listener.fragment;
                // requireContext throws if the fragment is detached, and nothing here catches it.
                AlertDialog.Builder reportDialog = new AlertDialog.Builder(friendFragment.requireContext());
                reportDialog.setMessage("この会員を通報して宜しいですか？");
                // This branch passes kind 0 to FriendDialogListener; the block branch passes 1.
                reportDialog.setPositiveButton("通報する", new FriendDialogListener(friendFragment, user, 0));
                reportDialog.setNegativeButton("キャンセル", null);
                reportDialog.show();
                // The overlay is made INVISIBLE once the dialog shows, whatever the user picks.
                // Its layout space is kept.
                this.overlay.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                ChatAdapterListener listener = this.adapter.listener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(user, "data");
                // When uid is 0, no dialog is offered and only the overlay is hidden.
                if (user.uid != 0) {
                    FriendFragment friendFragment = (FriendFragment) listener.fragment;
                    AlertDialog.Builder blockDialog = new AlertDialog.Builder(friendFragment.requireContext());
                    blockDialog.setMessage("この会員をブロックして宜しいですか？");
                    blockDialog.setPositiveButton("ブロックする", new FriendDialogListener(friendFragment, user, 1));
                    blockDialog.setNegativeButton("キャンセル", null);
                    blockDialog.show();
                }
                this.overlay.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
}
