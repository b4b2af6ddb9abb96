package app.friendsearch;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvolin.app.handler.ChatAdapterListener;
import app.chat.MultiViewAdapter;
import app.model.FriendData;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a row's report and block actions in FriendSearchFragment. Both actions first
 * ask for confirmation in a dialog.
 */
public final class UserReportClickListener implements View.OnClickListener {
    // 0 = report the user, otherwise block the user.
    public final int classId;
    public final ConstraintLayout $reportClose;
    public final MultiViewAdapter $this_apply;
    public final FriendData $user;

    public UserReportClickListener(MultiViewAdapter multiViewAdapter, FriendData friendData, ConstraintLayout constraintLayout, int i) {
        this.classId = i;
        this.$this_apply = multiViewAdapter;
        this.$user = friendData;
        this.$reportClose = constraintLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                // The adapter's listener must be set before any click. Otherwise this throws.
                ChatAdapterListener chatAdapterListener = (ChatAdapterListener) this.$this_apply.listener;
                if (chatAdapterListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                FriendData friendData = this.$user;
                Intrinsics.checkNotNullParameter(friendData, "data");
                // The listener's fragment must be a FriendSearchFragment, or this cast throws.
                FriendSearchFragment friendSearchFragment = (FriendSearchFragment) chatAdapterListener.fragment;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(friendSearchFragment.requireContext());
                alertDialogBuilder.setMessage("この会員を通報して宜しいですか？");
                // Reporting happens only through the positive button, as FriendDialogClickListener
                // variant 0. Cancel does nothing.
                alertDialogBuilder.setPositiveButton("通報する", new FriendDialogClickListener(friendSearchFragment, friendData, 0));
                alertDialogBuilder.setNegativeButton("キャンセル", null);
                alertDialogBuilder.show();
                // The panel becomes INVISIBLE (4) as soon as the dialog opens, whatever the user
                // then chooses. It keeps its layout space.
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
                // When uid is 0, no dialog appears and only the panel is hidden.
                if (friendData2.uid != 0) {
                    FriendSearchFragment friendSearchFragment2 = (FriendSearchFragment) chatAdapterListener2.fragment;
                    AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(friendSearchFragment2.requireContext());
                    alertDialogBuilder2.setMessage("この会員をブロックして宜しいですか？");
                    // Variant 1 of FriendDialogClickListener carries out the block.
                    alertDialogBuilder2.setPositiveButton("ブロックする", new FriendDialogClickListener(friendSearchFragment2, friendData2, 1));
                    alertDialogBuilder2.setNegativeButton("キャンセル", null);
                    alertDialogBuilder2.show();
                }
                this.$reportClose.setVisibility(4);
                return;
        }
    }
}
