package app.callbacks

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatFragment
import app.model.ChatData
import app.presentation.listeners.DismissClickListener
import com.evvolin.app.R
import com.evvolin.app.data.entity.ChatEntity
import org.json.JSONObject

/**
 * Reply to a poll or a send on the chat screen: adds the new messages, each day's first message
 * after a date row, and keeps lastTime for the next request. A send (sc above 0) then goes on to
 * ChatFragment.recordSend. A reply that comes after the screen has gone is dropped.
 */
class SendCompleteListener(
    private val fragment: ChatFragment,
    private val mode: Int,
    private val chat: ChatEntity
) : Function1<JSONObject, Unit> {

    override fun invoke(json: JSONObject) {
        try {
            fragment.requireActivity().runOnUiThread { show(json) }
        } catch (ignored: Exception) {
        }
    }

    private fun show(json: JSONObject) {
        try {
            if (json.getInt("status") != 0) {
                val builder = AlertDialog.Builder(fragment.requireContext())
                builder.setTitle("エラー")
                builder.setMessage(json.optString("message"))
                builder.setPositiveButton("OK", DismissClickListener(1))
                builder.show()
                return
            }
            val data = json.getJSONObject("data")
            val recs = data.getJSONArray("recs")
            val items = fragment.chatAdapter.items
            val oldSize = items.size
            for (i in 0 until recs.length()) {
                val chatData = ChatData()
                chatData.fillFromJson(recs.getJSONObject(i))
                // A message already shown (same msgid) is replaced, so its read label follows.
                val shown = items.indexOfFirst { it is ChatData && it.type != "" && it.msgId == chatData.msgId }
                if (shown >= 0) {
                    items[shown] = chatData
                    fragment.chatAdapter.notifyItemChanged(shown)
                    continue
                }
                // Date rows come only right before a message, so the last row is a message.
                if (items.isEmpty() || (items[items.size - 1] as ChatData).dateKey != chatData.dateKey) {
                    val dateRow = ChatData()
                    dateRow.extra = chatData.dateLabel
                    items.add(dateRow)
                }
                items.add(chatData)
            }
            if (items.size > oldSize) {
                fragment.chatAdapter.notifyItemRangeInserted(oldSize, items.size - oldSize)
                fragment.view?.findViewById<RecyclerView>(R.id.view_messages)?.scrollToPosition(items.size - 1)
            }
            ChatFragment.lastTime = data.optString("lastTime", ChatFragment.lastTime)
            if (chat.sc > 0) {
                ChatFragment.recordSend(fragment, json)
            }
        } catch (ignored: Exception) {
        }
    }
}
