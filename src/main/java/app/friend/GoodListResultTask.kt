/*
 * Applies a server reply to GoodFragment. Mode 0 appends the received list to the fragment's
 * adapter or shows an error dialog, then clears the loading flag and stops the spinner. Any other
 * mode shows a success or error dialog for removing a user from the list, then hides the
 * activity's progress overlay. Exceptions such as a missing key are swallowed, so in that case
 * only the finally steps run.
 */
package app.friend

import androidx.appcompat.app.AlertDialog
import app.presentation.listeners.DismissClickListener
import app.list.BlockDialogListener
import app.model.GoodData
import com.evvolin.app.presentation.view.activity.MainActivity
import org.json.JSONObject

class GoodListResultTask(
    private val response: JSONObject,
    private val fragment: GoodFragment,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                try {
                    // A status of 0 is treated as success; any other value leads to the error
                    // dialog.
                    if (response.getInt("status") == 0) {
                        response.getJSONObject("data").getJSONArray("recs").let { array ->
                            val originalSize = fragment.goodAdapter.items.size
                            val newSize = array.length()
                            
                            if (newSize != 0) {
                                for (i in 0 until newSize) {
                                    val goodData = GoodData().apply {
                                        loadFromJson(array.getJSONObject(i))
                                    }
                                    // Entries whose blocked field is 1 are skipped, so fewer rows
                                    // than array entries can be added.
                                    if (goodData.blocked != 1) {
                                        fragment.goodAdapter.items.add(goodData)
                                    }
                                }
                                try {
                                    // Example: with 10 existing rows and 3 received entries, one
                                    // of them blocked, this reports 2 rows inserted at position
                                    // 10. If the notify throws, the whole list is redrawn instead.
                                    fragment.goodAdapter.notifyItemRangeInserted(originalSize, fragment.goodAdapter.items.size - originalSize)
                                } catch (_: Exception) {
                                    fragment.goodAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    } else {
                        AlertDialog.Builder(fragment.requireContext()).apply {
                            setTitle("例外")
                            setMessage("あとで送るリストの取得に失敗しました")
                            setPositiveButton("OK", DismissClickListener(1))
                            show()
                        }
                    }
                } catch (_: Exception) {
                } finally {
                    fragment.loading = false
                    fragment.stopRefreshing()
                }
            }
            else -> {
                try {
                    (if (response.getInt("status") == 0) {
                        AlertDialog.Builder(fragment.requireContext()).apply {
                            setTitle("リストから除外しました")
                            // The OK button of the success dialog is handled by
                            // BlockDialogListener built with 4.
                            setPositiveButton("OK", BlockDialogListener(fragment, 4))
                        }
                    } else {
                        AlertDialog.Builder(fragment.requireContext()).apply {
                            setTitle("エラー")
                            setMessage("リストから除外に失敗しました")
                            setPositiveButton("OK", DismissClickListener(1))
                        }
                    }).show()
                } catch (_: Exception) {
                } finally {
                    (fragment.activity as MainActivity).dismissOverlayIfVisible()
                }
            }
        }
    }
}
