/*
 * Applies a server reply on the UI side: mode 0 appends one page of the block list, and any other
 * mode reports the result of an unblock. Each branch ends in a finally that undoes what its
 * request started. A failure status, a JSON error or an early return therefore still clears
 * loading and the spinner, or dismisses the overlay.
 */
package app.list

import androidx.appcompat.app.AlertDialog
import app.model.FriendData
import app.presentation.listeners.DismissClickListener
import com.evvolin.app.presentation.view.activity.MainActivity
import org.json.JSONObject

/**
 * ブロックリスト取得・ブロック解除のレスポンス処理
 */
class BlockResponseTask(
    val response: JSONObject,
    val fragment: BlockListFragment,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                try {
                    val status = response.getInt("status")
                    if (status != 0) {
                        val builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setTitle("例外")
                        builder.setMessage("ブロックリストの取得に失敗しました")
                        builder.setPositiveButton("OK", DismissClickListener(1))
                        builder.show()
                        return
                    }
                    
                    // lastTime is stored before the empty-page check, so the next request pages
                    // from where the server left off.
                    val lastTime = response.getJSONObject("data").getString("lastTime")
                    fragment.blockListEntity.lastTime = lastTime
                    val jsonArray = response.getJSONObject("data").getJSONArray("recs")
                    val lastCount = fragment.blockAdapter.items.size
                    val count = jsonArray.length()
                    // An empty page ends paging; the finally block still clears loading.
                    if (count == 0) {
                        fragment.allLoaded = true
                        return
                    }
                    
                    for (i in 0..count - 1) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val friend = FriendData()
                        friend.fillFromJson(jsonObject)
                        // A row with uid 0 ends paging; it and every row after it are dropped.
                        if (friend.uid == 0) {
                            fragment.allLoaded = true
                            break
                        }
                        fragment.blockAdapter.items.add(friend)
                    }
                    
                    try {
                        // With 20 rows before and 5 added, rows 20 to 24 are reported as inserted;
                        // if uid 0 came first, the count is 0.
                        fragment.blockAdapter.notifyItemRangeInserted(lastCount, fragment.blockAdapter.items.size - lastCount)
                    } catch (e: Exception) {
                        // If insertion fails, fall back to a full data change.
                        fragment.blockAdapter.notifyDataSetChanged()
                    }
                    
                } catch (e: Exception) {
                    // 例外が発生した場合は何もしない
                } finally {
                    fragment.loading = false
                    fragment.stopRefreshing()
                    // resetBlockList runs only after loading is cleared, so it no longer defers.
                    // It also runs only while the view exists, since the load it starts calls
                    // requireView.
                    if (fragment.reloadPending && fragment.view != null) fragment.resetBlockList()
                }
            }
            else -> {
                try {
                    val status = response.getInt("status")
                    if (status == 0) {
                        // 成功の場合はOKでリロード
                        val builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setTitle("ブロックを解除しました")
                        // Pressing OK reloads the list from its first page through
                        // BlockDialogListener mode 0.
                        builder.setPositiveButton("OK", BlockDialogListener(fragment, 0))
                        builder.show()
                    } else {
                        // 失敗の場合はエラーメッセージを表示
                        val builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setTitle("エラー")
                        builder.setMessage("ブロックの解除に失敗しました")
                        builder.setPositiveButton("OK", DismissClickListener(1))
                        builder.show()
                    }
                } catch (e: Exception) {
                    // 例外が発生した場合は何もしない
                } finally {
                    val activity = fragment.activity as MainActivity
                    // Dismisses the overlay unblockUser put up, whatever the outcome.
                    activity.dismissOverlayIfVisible()
                }
            }
        }
    }
}
