/*
 * Runs the confirmed action from the profile screen's block, unblock and report dialogs. It shows
 * MainActivity's progress overlay, then sends the request through AppHelper with ProfileActionTask
 * and ProfileErrorListener callbacks. kind 0 reports, 1 blocks and any other value unblocks;
 * ProfileClickListener passes 2 for unblock.
 */
package app.profileview

import android.content.DialogInterface
import app.core.AppHelper
import com.evvolin.app.presentation.view.activity.MainActivity

class ProfileDialogClickListener(
    val owner: ProfileViewFragment,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                (owner.activity as MainActivity).showProgressOverlay()
                // The callback kinds 3, 0 and 4 used in these branches are the numbers
                // ProfileResponseTask handles as report, block and unblock results.
                AppHelper(
                    owner.requireActivity(),
                    ProfileActionTask(owner, 3),
                    ProfileErrorListener(owner, 3)
                ).reportUser(ProfileViewFragment.userId.toString())
            }

            1 -> {
                (owner.activity as MainActivity).showProgressOverlay()
                AppHelper(
                    owner.requireActivity(),
                    ProfileActionTask(owner, 0),
                    ProfileErrorListener(owner, 0)
                ).blockUser(ProfileViewFragment.userId.toString())
            }

            else -> {
                (owner.activity as MainActivity).showProgressOverlay()
                AppHelper(
                    owner.requireActivity(),
                    ProfileActionTask(owner, 4),
                    ProfileErrorListener(owner, 4)
                ).unblockUser(ProfileViewFragment.userId.toString())
            }
        }
    }
}
