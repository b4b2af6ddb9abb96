/*
 * Starts a report or block of the friend in data when a dialog button is pressed. Mode 0 reports,
 * and any other mode blocks. Both paths show the activity's progress overlay and pass the friend's
 * uid as a string.
 */
package app.friendsearch

import android.content.DialogInterface
import app.core.AppHelper
import app.model.FriendData
import com.evvolin.app.presentation.view.activity.MainActivity

/**
 * 友達一覧ダイアログのブロック/通報選択を処理するリスナー。
 */
class FriendDialogClickListener(private val owner: FriendSearchFragment, private val data: FriendData, private val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                val uid = data.uid
                (owner.activity as MainActivity).showProgressOverlay()
                // Handler mode 1 routes the reply to the report branch of
                // FriendSearchResponseTask, whose finally block removes the overlay again.
                AppHelper(owner.requireActivity(), JsonResultHandler(owner, 1), IntStringHandler(owner, 1)).reportUser(uid.toString())
            }
            else -> {
                val uid = data.uid
                (owner.activity as MainActivity).showProgressOverlay()
                // Handler mode 0 pairs with the block branch of FriendSearchResponseTask.
                AppHelper(owner.requireActivity(), JsonResultHandler(owner, 0), IntStringHandler(owner, 0)).blockUser(uid.toString())
            }
        }
    }
}
