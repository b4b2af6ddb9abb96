package app.chat2

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.MultiViewAdapter
import app.model.ChatListData

/**
 * The block (mode 0) and report (mode 1) buttons of a chat list row's overlay. Each asks first;
 * ConfirmActionListener sends the request. The overlay is hidden once the question shows.
 */
class OverlayButtonListener(
    private val adapter: MultiViewAdapter,
    private val chatData: ChatListData,
    private val overlay: ConstraintLayout,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = adapter.listener.fragment as ChatListFragment
        val builder = AlertDialog.Builder(fragment.requireContext())
        if (mode == 0) {
            builder.setMessage("この会員をブロックして宜しいですか？")
            builder.setPositiveButton("ブロックする", ConfirmActionListener(fragment, chatData, 0))
        } else {
            builder.setMessage("この会員を通報して宜しいですか？")
            builder.setPositiveButton("通報する", ConfirmActionListener(fragment, chatData, 1))
        }
        builder.setNegativeButton("キャンセル", null)
        builder.show()
        overlay.visibility = View.INVISIBLE
    }
}
