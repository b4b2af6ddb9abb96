/*
 * Handles a click on a report or block entry for one FriendData row in MultiViewAdapter. The
 * FriendSearchFragment is reached through the adapter's ChatAdapterListener, a confirmation
 * AlertDialog is shown, and the overlay is hidden in the same click. Only the positive button does
 * anything, by passing the user and a kind to FriendDialogClickListener; the negative button has
 * no handler and only closes the dialog.
 */
package app.friendsearch;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvolin.app.handler.ChatAdapterListener;
import app.chat.MultiViewAdapter;
import app.model.FriendData;
import kotlin.jvm.internal.Intrinsics;

public final class UserReportClickListener implements View.OnClickListener {
    // 0 = report the user, otherwise block the user.
    public final int kind;
    public final ConstraintLayout overlay;
    public final MultiViewAdapter adapter;
    public final FriendData user;

    public UserReportClickListener(MultiViewAdapter adapter, FriendData user, ConstraintLayout overlay, int kind) {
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
                // A missing adapter listener is raised as an uninitialized-property error naming
                // listener; the throw null that follows never runs.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                // Null user data throws here, before the dialog is built or the overlay is
                // touched.
                Intrinsics.checkNotNullParameter(user, "data");
                // The listener's fragment must be a FriendSearchFragment; the cast throws
                // ClassCastException otherwise.
                FriendSearchFragment friendSearchFragment = (FriendSearchFragment) listener.fragment;
                // If the fragment has been detached, requireContext throws and the click fails
                // uncaught.
                AlertDialog.Builder reportDialog = new AlertDialog.Builder(friendSearchFragment.requireContext());
                reportDialog.setMessage("この会員を通報して宜しいですか？");
                // Kind 0 goes to FriendDialogClickListener from this branch, kind 1 from the block
                // branch.
                reportDialog.setPositiveButton("通報する", new FriendDialogClickListener(friendSearchFragment, user, 0));
                reportDialog.setNegativeButton("キャンセル", null);
                reportDialog.show();
                // The overlay becomes INVISIBLE as soon as the dialog opens, whatever the user
                // then chooses. It keeps its layout space.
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
                // When uid is 0, no dialog appears and only the overlay is hidden.
                if (user.uid != 0) {
                    FriendSearchFragment friendSearchFragment = (FriendSearchFragment) listener.fragment;
                    AlertDialog.Builder blockDialog = new AlertDialog.Builder(friendSearchFragment.requireContext());
                    blockDialog.setMessage("この会員をブロックして宜しいですか？");
                    blockDialog.setPositiveButton("ブロックする", new FriendDialogClickListener(friendSearchFragment, user, 1));
                    blockDialog.setNegativeButton("キャンセル", null);
                    blockDialog.show();
                }
                this.overlay.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
}
