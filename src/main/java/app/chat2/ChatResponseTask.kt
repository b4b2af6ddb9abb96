/*
 * Runnable that turns a server JSON response into UI changes, choosing the branch by mode: 0 for a
 * block result, 1 for a report result, and anything else for a chat list page. The block and
 * report branches show a success or error dialog based on the status field, then dismiss
 * MainActivity's overlay in finally. The list branch appends the records that are not blocked to
 * the shared companion adapter and notifies the inserted range. Its finally clears the fragment's
 * loading flag and stops the spinner, so a later loadChats can start. Exceptions, including a null
 * response at !!, are caught and ignored in every branch.
 */
package app.chat2

import androidx.appcompat.app.AlertDialog
import app.list.BlockDialogListener
import app.model.ChatListData
import app.presentation.listeners.DismissClickListener
import com.evvolin.app.presentation.view.activity.MainActivity
import org.json.JSONObject

class ChatResponseTask(
    private val response: JSONObject?,
    private val fragment: ChatListFragment,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                try {
                    val builder: AlertDialog.Builder
                    // Status 0 counts as success. A null response throws here, so no dialog
                    // appears, but the overlay is still dismissed in finally.
                    if (response!!.getInt("status") == 0) {
                        builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setTitle("ブロックしました")
                        // Only a successful block uses BlockDialogListener, which is given the
                        // fragment. Every other dialog here uses DismissClickListener(1).
                        builder.setPositiveButton("OK", BlockDialogListener(fragment, 1))
                    } else {
                        builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setTitle("エラー")
                        builder.setMessage("ブロックに失敗しました")
                        builder.setPositiveButton("OK", DismissClickListener(1))
                    }
                    builder.show()
                } catch (ignored: Exception) {
                } finally {
                    (fragment.activity as MainActivity).dismissOverlayIfVisible()
                }
            }
            1 -> {
                try {
                    val builder: AlertDialog.Builder
                    if (response!!.getInt("status") == 0) {
                        builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setTitle("通報しました")
                        builder.setPositiveButton("OK", DismissClickListener(1))
                    } else {
                        builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setTitle("エラー")
                        builder.setMessage("通報に失敗しました")
                        builder.setPositiveButton("OK", DismissClickListener(1))
                    }
                    builder.show()
                } catch (ignored: Exception) {
                } finally {
                    (fragment.activity as MainActivity).dismissOverlayIfVisible()
                }
            }
            else -> {
                try {
                    val status = response!!.getInt("status")
                    if (status == 0) {
                        val data = response.getJSONObject("data")
                        val recsArray = data.getJSONArray("recs")
                        // oldSize is read before anything is added, so the notified range starts
                        // at the first new row. For example, with 3 rows already present and 5
                        // records, one of them blocked, positions 3 to 6 are inserted (count 4).
                        val oldSize = ChatListFragment.chatlistAdapter.items.size
                        val insertCount = recsArray.length()

                        for (i in 0 until insertCount) {
                            val recJson = recsArray.getJSONObject(i)
                            val chatData = ChatListData()
                            chatData.fillFromJson(recJson)

                            // Records with blocked == 1 are skipped, so the inserted count can be
                            // smaller than recsArray.length().
                            if (chatData.blocked != 1) {
                                ChatListFragment.chatlistAdapter.items.add(chatData)
                            }
                        }

                        try {
                            ChatListFragment.chatlistAdapter.notifyItemRangeInserted(oldSize, ChatListFragment.chatlistAdapter.items.size - oldSize)
                        } catch (ignored: Exception) {
                            // If the range notification throws, the whole list is redrawn instead.
                            ChatListFragment.chatlistAdapter.notifyDataSetChanged()
                        }
                    } else {
                        val builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setTitle("例外")
                        builder.setMessage("チャットリストの取得に失敗しました")
                        builder.setPositiveButton("OK", DismissClickListener(1))
                        builder.show()
                    }
                } catch (ignored: Exception) {
                } finally {
                    // This runs after success, after a nonzero status and after a swallowed
                    // exception alike.
                    fragment.loading = false
                    fragment.hideRefreshing()
                }
            }
        }
    }
}
