/*
 * Sends a SwipeRefreshLayout pull to the reload method of the list screen it was built for. The
 * kind must match the fragment's real type, or the cast throws ClassCastException.
 */
package com.evvolin.app.callback

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat2.ChatListFragment
import app.friend.FootprintFragment
import app.friend.GoodFragment
import app.friendsearch.FriendFragment
import app.friendsearch.FriendSearchFragment
import app.list.BlockListFragment
import fragment.BaseCacheFragment

/**
 * Pull-to-refresh of the list screens. The kind decides which fragment type to cast to: 3 block
 * list, 4 chats, 5 footprints, 6 goods, 7 friend search, else friends.
 */
class RefreshListener(
    val kind: Int,
    val fragment: BaseCacheFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            3 -> (fragment as BlockListFragment).resetBlockList()
            4 -> (fragment as ChatListFragment).loadChats()
            5 -> {
                // The footprint adapter is reached through the FootprintFragment class rather than
                // the instance. It is emptied and redrawn before loadFootprints, so no rows from
                // before the refresh stay on screen.
                FootprintFragment.footprintAdapter.items.clear()
                FootprintFragment.footprintAdapter.notifyDataSetChanged()
                (fragment as FootprintFragment).loadFootprints()
            }
            6 -> {
                val goodFragment = fragment as GoodFragment
                // notifyDataSetChanged must follow the clear, because the adapter's list was
                // changed directly and the RecyclerView only learns of it this way.
                goodFragment.goodAdapter.items.clear()
                goodFragment.goodAdapter.notifyDataSetChanged()
                goodFragment.loadGoods()
            }
            7 -> (fragment as FriendSearchFragment).reloadFriendList()
            else -> (fragment as FriendFragment).reloadFriends()
        }
    }
}
