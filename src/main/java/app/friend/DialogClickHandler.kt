/*
 * Handles a button press in a dialog about one footprint entry. It shows the activity's progress
 * overlay, then asks AppHelper to report the entry's user when mode is 0, or to block that user
 * for any other mode.
 */
package app.friend

import android.content.DialogInterface
import app.core.AppHelper
import app.model.FootprintData
import com.evvolin.app.presentation.view.activity.MainActivity

class DialogClickHandler(
    private val fragment: FootprintFragment,
    private val data: FootprintData,
    private val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                val userId = data.uid
                (fragment.activity as MainActivity).showProgressOverlay()
                // Both callbacks are built with 1 here and with 0 in the block branch, and the uid
                // is sent in its string form.
                AppHelper(
                    fragment.requireActivity(),
                    JsonResponseHandler(fragment, 1),
                    StatusCallback(fragment, 1)
                ).reportUser(userId.toString())
            }
            else -> {
                val userId = data.uid
                (fragment.activity as MainActivity).showProgressOverlay()
                AppHelper(
                    fragment.requireActivity(),
                    JsonResponseHandler(fragment, 0),
                    StatusCallback(fragment, 0)
                ).blockUser(userId.toString())
            }
        }
    }
}
