/*
 * Applies a server reply to FootprintFragment. Mode 0 shows the outcome of a block, mode 1 the
 * outcome of a report, and any other mode appends the fetched footprints to the shared adapter.
 * The dialog branches hide the progress overlay at the end. The list branch clears the loading
 * flag and stops the spinner, even when parsing throws and the exception is dropped.
 */
package app.friend

import androidx.appcompat.app.AlertDialog
import app.presentation.listeners.DismissClickListener
import app.list.BlockDialogListener
import app.model.FootprintData
import com.evvolin.app.presentation.view.activity.MainActivity
import org.json.JSONObject

class JsonResultTask(
    private val response: JSONObject,
    private val fragment: FootprintFragment,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> handleBlockResult()
            1 -> handleReportResult()
            else -> processFootprintList()
        }
    }

    /**
     * Status 0 gives a confirmation whose OK button goes to BlockDialogListener built with 3. Any
     * other status gives an error dialog whose OK button uses DismissClickListener.
     */
    private fun handleBlockResult() {
        try {
            response.getInt("status").let { status ->
                val dialog = AlertDialog.Builder(fragment.requireContext())
                if (status == 0) {
                    dialog.apply {
                        setTitle("ブロックしました")
                        setPositiveButton("OK", BlockDialogListener(fragment, 3))
                    }
                } else {
                    dialog.apply {
                        setTitle("エラー")
                        setMessage("ブロックに失敗しました")
                        setPositiveButton("OK", DismissClickListener(1))
                    }
                }
                dialog.show()
            }
        } catch (_: Exception) {
        } finally {
            (fragment.activity as MainActivity).dismissOverlayIfVisible()
        }
    }

    /**
     * A successful report's OK button uses the same DismissClickListener as the error case, so no
     * follow-up listener runs.
     */
    private fun handleReportResult() {
        try {
            response.getInt("status").let { status ->
                val dialog = AlertDialog.Builder(fragment.requireContext())
                if (status == 0) {
                    dialog.apply {
                        setTitle("通報しました")
                        setPositiveButton("OK", DismissClickListener(1))
                    }
                } else {
                    dialog.apply {
                        setTitle("エラー")
                        setMessage("通報に失敗しました")
                        setPositiveButton("OK", DismissClickListener(1))
                    }
                }
                dialog.show()
            }
        } catch (_: Exception) {
        } finally {
            (fragment.activity as MainActivity).dismissOverlayIfVisible()
        }
    }

    private fun processFootprintList() {
        try {
            val status = response.getInt("status")
            if (status == 0) {
                val array = response.getJSONObject("data").getJSONArray("recs")
                // Rows go into the adapter held in FootprintFragment's companion object, not one
                // owned by this instance, so an onCreateView must have created that adapter first.
                val originalSize = FootprintFragment.footprintAdapter.items.size
                val length = array.length()
                
                if (length != 0) {
                    for (i in 0 until length) {
                        val data = FootprintData().apply {
                            fillFromJson(array.getJSONObject(i))
                        }
                        // Entries with blocked equal to 1 are dropped. Example: 4 existing rows
                        // and 5 entries with 2 blocked give a notify of 3 rows from position 4. If
                        // that notify throws, the whole list is redrawn.
                        if (data.blocked != 1) {
                            FootprintFragment.footprintAdapter.items.add(data)
                        }
                    }
                    try {
                        FootprintFragment.footprintAdapter.notifyItemRangeInserted(originalSize, FootprintFragment.footprintAdapter.items.size - originalSize)
                    } catch (_: Exception) {
                        FootprintFragment.footprintAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                AlertDialog.Builder(fragment.requireContext()).apply {
                    setTitle("例外")
                    setMessage("あしあとの取得に失敗しました")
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
}
