/*
 * Dialog button handler that sends a block request (mode 0) or a report request (any other mode)
 * for the row's user. Both branches first show MainActivity's progress overlay and pass the same
 * mode number to CompleteCallback and ErrorCallback. Those numbers match the block and report
 * modes 0 and 1 of ChatResponseTask and FragmentRefreshTask.
 */
package app.chat2

import android.content.DialogInterface
import app.core.AppHelper
import app.model.ChatListData
import com.evvolin.app.presentation.view.activity.MainActivity

class ConfirmActionListener(
    private val fragment: ChatListFragment,
    private val chatData: ChatListData,
    private val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                // The uid is sent to AppHelper as a decimal string.
                val uid = chatData.uid.toString()
                val activity = fragment.activity as MainActivity
                activity.showProgressOverlay()

                AppHelper(
                    fragment.requireActivity(),
                    CompleteCallback(fragment, 0),
                    ErrorCallback(fragment, 0)
                ).blockUser(uid)
            }
            else -> {
                val uid = chatData.uid.toString()
                val activity = fragment.activity as MainActivity
                activity.showProgressOverlay()

                AppHelper(
                    fragment.requireActivity(),
                    CompleteCallback(fragment, 1),
                    ErrorCallback(fragment, 1)
                ).reportUser(uid)
            }
        }
    }
}
