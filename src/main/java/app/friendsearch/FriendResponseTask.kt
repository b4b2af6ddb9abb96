/*
 * Handles a JSON reply, picked by mode. Mode 0 shows the block result, mode 1 shows the report
 * result, and any other mode appends a page of search results to the shared adapter. In every
 * branch a status of 0 means success. Each branch swallows any exception and then runs a finally
 * block: the dialog branches hide the overlay, and the page branch clears isLoading, stops the
 * spinner and runs a pending reload, so the loading state is released even when parsing throws.
 */
package app.friendsearch

import androidx.appcompat.app.AlertDialog
import app.list.BlockDialogListener
import app.model.FriendData
import app.presentation.listeners.DismissClickListener
import com.evvolin.app.presentation.view.activity.MainActivity
import org.json.JSONObject

internal class FriendResponseTask(
    private val response: JSONObject,
    private val fragment: FriendFragment,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                try {
                    val builder: AlertDialog.Builder
                    // If the status key is missing, getInt throws and no dialog appears, but the
                    // finally block still hides the overlay.
                    if (response.getInt("status") == 0) {
                        // requireContext throws once the fragment is detached; the catch below
                        // swallows that, so no dialog is shown.
                        builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setTitle("ブロックしました")
                        // Only the successful block gets BlockDialogListener, built with this
                        // fragment and 6; the report and error dialogs use DismissClickListener.
                        builder.setPositiveButton("OK", BlockDialogListener(fragment, 6))
                    } else {
                        builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setTitle("エラー")
                            .setMessage("ブロックに失敗しました")
                        builder.setPositiveButton("OK", DismissClickListener(1))
                    }
                    builder.show()
                } catch (_: Exception) {
                }
                finally {
                    (fragment.activity as MainActivity).dismissOverlayIfVisible()
                }
            }
            1 -> {
                try {
                    val builder: AlertDialog.Builder
                    if (response.getInt("status") == 0) {
                        builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setTitle("通報しました")
                        builder.setPositiveButton("OK", DismissClickListener(1))
                    } else {
                        builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setTitle("エラー")
                            .setMessage("通報に失敗しました")
                        builder.setPositiveButton("OK", DismissClickListener(1))
                    }
                    builder.show()
                } catch (_: Exception) {
                }
                finally {
                    (fragment.activity as MainActivity).dismissOverlayIfVisible()
                }
            }
            else -> {
                try {

                    if (response.getInt("status") != 0) {
                        val builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setTitle("例外")
                            .setMessage("友達情報の取得に失敗しました")
                        builder.setPositiveButton("OK", DismissClickListener(1))
                        builder.show()
                    } else {
                        // lastTime is stored before any record is read, so the next request
                        // carries the value from this reply.
                        fragment.friendSearchEntity.lastTime = response.getJSONObject("data").getString("lastTime")
                        val records = response.getJSONObject("data").getJSONArray("recs")
                        // before is the first new position. For example, with 20 rows already
                        // shown and 10 new valid records, the range notify below sends (20, 10).
                        val before = FriendFragment.friendListAdapter.items.size
                        val count = records.length()

                        if (count != 0) {
                            for (i in 0 until count) {
                                val friendData = FriendData()
                                val jsonData = records.getJSONObject(i)
                                friendData.fillFromJson(jsonData)
                                // A record with uid 0 ends paging: it is not shown, the records
                                // after it in the array are skipped, and searchFriends sends
                                // nothing more until a reload.
                                if (friendData.uid != 0) {
                                    FriendFragment.friendListAdapter.items.add(friendData)
                                } else {
                                    fragment.isLastPage = true
                                    break
                                }
                            }
                            // Only the rows actually added are announced; if the range notify
                            // throws, a full refresh is used instead.
                            try {
                                FriendFragment.friendListAdapter.notifyItemRangeInserted(before, FriendFragment.friendListAdapter.items.size - before)
                            } catch (e: Exception) {
                                FriendFragment.friendListAdapter.notifyDataSetChanged()
                            }

                        } else {
                            // An empty recs array also marks the last page.
                            fragment.isLastPage = true
                        }

                    }
                } catch (_: Exception) {
                }

                finally {
                    // Runs whether parsing worked or not, so later scroll or refresh requests are
                    // not locked out by isLoading.
                    fragment.isLoading = false
                    fragment.stopRefreshing()
                    // A reload asked for during this load runs now, after this page is in, so it
                    // clears that page as well; it is skipped once the view is gone.
                    if (fragment.reloadPending && fragment.view != null) fragment.reloadFriends()
                }
            }
        }
    }
}
