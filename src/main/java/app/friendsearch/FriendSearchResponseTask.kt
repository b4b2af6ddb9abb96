/*
 * Applies a server JSON reply for the friend search fragment, with mode picking the request it
 * answers: 0 block, 1 report, any other value a profile page. Block and report show a result
 * dialog based on status, where 0 means success. Their finally blocks always dismiss the
 * activity's progress overlay. The page branch adds parsed FriendData to the shared adapter, moves
 * the lastTime cursor forward and marks the end of the list. Its finally block clears loading,
 * stops the spinner and runs a pending reload while the view still exists.
 */
package app.friendsearch

import androidx.appcompat.app.AlertDialog
import app.list.BlockDialogListener
import app.model.FriendData
import app.presentation.listeners.DismissClickListener
import com.evvolin.app.presentation.view.activity.MainActivity
import org.json.JSONObject

/**
 * 友達情報の取得と、通報・ブロック処理結果のUI更新を担うタスク。
 */
class FriendSearchResponseTask(private val response: JSONObject, private val owner: FriendSearchFragment, private val mode: Int) : Runnable {

    override fun run() {
        when(mode){
            0 -> {
                try {
                    owner.let {
                        // A missing status throws, and the catch below swallows it, so no dialog
                        // appears but the overlay is still dismissed.
                        if(response.getInt("status") == 0) {
                            val builder = AlertDialog.Builder(it.requireContext())
                            builder.setTitle("ブロックしました")
                            builder.setPositiveButton("OK", BlockDialogListener(it, 5))
                            builder.show()
                        } else {
                            val builder = AlertDialog.Builder(it.requireContext())
                            builder.setTitle("エラー")
                            builder.setMessage("ブロックに失敗しました")
                            builder.setPositiveButton("OK", DismissClickListener(1))
                            builder.show()
                        }
                    }
                } catch (e: Exception) {
                } finally {
                    // Runs on success and after a caught exception alike.
                    val activity = owner.activity as MainActivity
                    activity.dismissOverlayIfVisible()
                }
            }
            1 -> {
                try{
                    if(response.getInt("status") == 0) {
                        val builder = AlertDialog.Builder(owner.requireContext())
                        builder.setTitle("通報しました")
                        builder.setPositiveButton("OK", DismissClickListener(1))
                        builder.show()
                    } else {
                        val builder = AlertDialog.Builder(owner.requireContext())
                        builder.setTitle("エラー")
                        builder.setMessage("通報に失敗しました")
                        builder.setPositiveButton("OK", DismissClickListener(1))
                        builder.show()
                    }
                } catch (e: Exception) {
                } finally {
                    val activity = owner.activity as MainActivity
                    activity.dismissOverlayIfVisible()
                }
            }
            else -> {
                try {
                    owner.let {
                        // A nonzero status leaves lastTime unchanged, so the next load asks for
                        // the same page again.
                        if(response.getInt("status") != 0) {
                            val builder = AlertDialog.Builder(it.requireContext())
                            builder.setTitle("例外")
                            builder.setMessage("友達情報の取得に失敗しました")
                            builder.setPositiveButton("OK", DismissClickListener(1))
                            builder.show()
                        } else {
                            val profileEntity = it.friendSearchEntity
                            val dataNode = response.getJSONObject("data")
                            // The cursor is stored before the records are read, so the next
                            // loadFriendList continues after this page.
                            profileEntity.lastTime = dataNode.getString("lastTime")
                            val profiles = response.getJSONObject("data").getJSONArray("recs")
                            // Adapter size before adding. For example, 30 items followed by 12 new
                            // records gives notifyItemRangeInserted(30, 12).
                            val start = FriendSearchFragment.friendSearchAdapter.items.size
                            val count = profiles.length()
                            if(count != 0) {
                                for(i in 0 until count) {
                                    val jsonObject = profiles.getJSONObject(i)
                                    val friendData = FriendData()
                                    friendData.fillFromJson(jsonObject)
                                    // A uid of 0 ends the list: adding stops and later records are
                                    // dropped. For example, uids [5, 9, 0, 7] add two items and
                                    // set reachedEnd.
                                    if(friendData.uid != 0) {
                                        FriendSearchFragment.friendSearchAdapter.items.add(friendData)
                                    } else {
                                        it.reachedEnd = true
                                        break
                                    }
                                }
                                try {
                                    // The count comes from the items actually added, not from
                                    // count, so it stays right when the loop breaks early.
                                    FriendSearchFragment.friendSearchAdapter.notifyItemRangeInserted(start, FriendSearchFragment.friendSearchAdapter.items.size - start)
                                } catch (e: Exception) {
                                    FriendSearchFragment.friendSearchAdapter.notifyDataSetChanged()
                                }
                            }
                            else
                                it.reachedEnd = true
                        }
                    }
                } catch (e: Exception) {
                }
                finally {
                    // Cleared before the reload check, because reloadFriendList only defers again
                    // while loading is true.
                    owner.loading = false
                    owner.stopRefreshing()
                    // The reload needs the fragment's views, so it is skipped once the view has
                    // been destroyed.
                    if (owner.reloadPending && owner.view != null) owner.reloadFriendList()
                }
            }
        }
    }
}
