/*
 * Confirms a report or block of one friend: the click shows the progress overlay on the main
 * activity and sends the request for that friend's uid through AppHelper. The result listeners get
 * a mode that sets which reply dialog is shown.
 */
package app.friendsearch

import android.content.DialogInterface
import app.core.AppHelper
import app.model.FriendData
import com.evvolin.app.presentation.view.activity.MainActivity

/**
 * Mode 0 reports the user and mode 1 blocks the user. The result comes back through the
 * listeners with the mode shown below.
 */
internal class FriendDialogListener (private val fragment: FriendFragment, private val data: FriendData, private val mode: Int) : DialogInterface.OnClickListener {
    /**
     * Any mode other than 0 takes the block branch. The button index in which is not read, so
     * every button wired to this listener sends the request.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                val uid: Int = data.uid
                (fragment.activity as MainActivity).showProgressOverlay()

                val appHelper = AppHelper(
                    fragment.requireActivity(),
                    JsonResultListener(fragment, 1),
                    IntStringListener(fragment, 1)
                )
                appHelper.reportUser(uid.toString())
            }

            else -> {
                val uid: Int = data.uid
                (fragment.activity as MainActivity).showProgressOverlay()

                val appHelper = AppHelper(
                    fragment.requireActivity(),
                    JsonResultListener(fragment, 0),
                    IntStringListener(fragment, 0)
                )
                appHelper.blockUser(uid.toString())
            }
        }

    }
}
