/*
 * Handles a tap on a block-list item: mode 0 opens that user's profile view, and any other mode
 * unblocks the user. Both reach BlockListFragment through the adapter's listener, so the adapter
 * must have one attached, and the cast throws for any other fragment type.
 */
package app.list

import android.view.View
import app.model.FriendData
import app.profileview.ProfileViewFragment
import com.evvolin.app.presentation.view.activity.MainActivity

/**
 * フレンドアイテム（ブロック判定付き）
 */
class FriendClickListener(
    val adapter: ItemListAdapter,
    val friendData: FriendData,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val activity = (adapter.listener.fragment as BlockListFragment).activity as MainActivity
                activity.showFragment(
                    ProfileViewFragment.newInstance(
                        friendData.uid,
                        "FootMark"
                    )
                )
            }
            else -> {
                val id = friendData.uid
                (adapter.listener.fragment as BlockListFragment).unblockUser(id)
            }
        }
    }

}
