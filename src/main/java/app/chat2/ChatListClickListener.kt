/*
 * Handles a tap on a chat list row in one of two ways, chosen by mode. Any nonzero mode opens the
 * more-options overlay and wires its background and its block and report buttons to new listeners
 * bound to this row's ChatListData. Mode 0 opens the tapped user's profile through MainActivity.
 */
package app.chat2

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.MultiViewAdapter
import app.model.ChatListData
import app.profileview.ProfileViewFragment
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity

class ChatListClickListener(
    private val adapter: MultiViewAdapter,
    private val chatData: ChatListData,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (mode != 0) {
            // The overlay is looked up on the activity on every tap and its button listeners are
            // replaced each time, so the buttons act on the row tapped most recently.
            val overlay = adapter.activity
                .findViewById<ConstraintLayout>(R.id.list_more_overlay)!!
            overlay.visibility = View.VISIBLE
            // A tap on the overlay background goes to OverlayClickListener(0). The block and report
            // buttons get OverlayButtonListener modes 0 and 1.
            overlay.setOnClickListener(OverlayClickListener(0))
            overlay.findViewById<ImageView>(R.id.overlay_button_block)!!
                .setOnClickListener(OverlayButtonListener(adapter, chatData, overlay, 0))
            overlay.findViewById<ImageView>(R.id.overlay_button_report)!!
                .setOnClickListener(OverlayButtonListener(adapter, chatData, overlay, 1))
            return
        }

        // mode == 0: navigate to user profile
        val activity = adapter.context as MainActivity
        activity.showFragment(ProfileViewFragment.newInstance(chatData.uid, "ChatList"))
    }
}
