package app.friendsearch;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvolin.app.handler.ChatAdapterListener;
import app.chat.MultiViewAdapter;
import app.model.FriendData;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a row's report and block actions in FriendFragment. Both actions go through a
 * confirmation dialog first.
 */
public final class ProfileReportClickListener implements View.OnClickListener {
    // 0 = report the user, otherwise block the user.
    public final int classId;
    public final ConstraintLayout $reportClose;
    public final MultiViewAdapter $this_apply;
    public final FriendData $user;

    public ProfileReportClickListener(MultiViewAdapter multiViewAdapter, FriendData friendData, ConstraintLayout constraintLayout, int i) {
        this.classId = i;
        this.$this_apply = multiViewAdapter;
        this.$user = friendData;
        this.$reportClose = constraintLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                // The adapter's listener must be set before any click arrives. Otherwise this
                // throws.
                ChatAdapterListener chatAdapterListener = (ChatAdapterListener) this.$this_apply.listener;
                if (chatAdapterListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                FriendData friendData = this.$user;
                Intrinsics.checkNotNullParameter(friendData, "data");
                // The listener's fragment must be a FriendFragment, or this cast throws.
                FriendFragment friendFragment = (FriendFragment) chatAdapterListener.fragment;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(friendFragment.requireContext());
                alertDialogBuilder.setMessage("この会員を通報して宜しいですか？");
                // Only the positive button reports, through FriendDialogListener variant 0. Cancel
                // does nothing.
                alertDialogBuilder.setPositiveButton("通報する", new FriendDialogListener(friendFragment, friendData, 0));
                alertDialogBuilder.setNegativeButton("キャンセル", null);
                alertDialogBuilder.show();
                // The panel is made INVISIBLE (4) once the dialog shows, whatever the user picks.
                // Its layout space is kept.
                this.$reportClose.setVisibility(4);
                return;
            default:
                ChatAdapterListener chatAdapterListener2 = (ChatAdapterListener) this.$this_apply.listener;
                if (chatAdapterListener2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                FriendData friendData2 = this.$user;
                Intrinsics.checkNotNullParameter(friendData2, "data");
                // When uid is 0, no dialog is offered and only the panel is hidden.
                if (friendData2.uid != 0) {
                    FriendFragment friendFragment2 = (FriendFragment) chatAdapterListener2.fragment;
                    AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(friendFragment2.requireContext());
                    alertDialogBuilder2.setMessage("この会員をブロックして宜しいですか？");
                    // Variant 1 of FriendDialogListener performs the block.
                    alertDialogBuilder2.setPositiveButton("ブロックする", new FriendDialogListener(friendFragment2, friendData2, 1));
                    alertDialogBuilder2.setNegativeButton("キャンセル", null);
                    alertDialogBuilder2.show();
                }
                this.$reportClose.setVisibility(4);
                return;
        }
    }
}
