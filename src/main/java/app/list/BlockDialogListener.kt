/*
 * Handles an OK press on a dialog by refreshing or leaving the screen that opened it. Mode picks
 * the screen type, and the held fragment is cast to that type, so a mismatched pair throws
 * ClassCastException. The pressed button index is not consulted, so every button given this
 * listener acts the same way.
 */
package app.list

import android.content.DialogInterface
import app.chat2.ChatListFragment
import app.friend.FootprintFragment
import app.friend.GoodFragment
import app.friendsearch.FriendFragment
import app.friendsearch.FriendSearchFragment
import app.mypage.MyPageFragment
import app.profile.edit.ProfileEditFragment
import com.evvolin.app.presentation.view.activity.MainActivity
import fragment.BaseCacheFragment

/**
 * ダイアログボタンクリック
 */
class BlockDialogListener(
    val fragment: BaseCacheFragment,
    val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Mode 0 is the one BlockResponseTask passes after a successful unblock; it reloads the
        // block list from its first page.
        when (mode) {
            0 -> {
                val blockListFragment = fragment as BlockListFragment
                blockListFragment.resetBlockList()
            }
            1 -> {
                val chatListFragment = fragment as ChatListFragment
                chatListFragment.loadChats()
            }
            2 -> {
                val activity = (fragment as ProfileEditFragment).activity as MainActivity
                activity.showFragment(MyPageFragment())
            }
            3 -> {
                
                val footprintFragment = fragment as FootprintFragment
                // Mode 3 clears the adapter through the FootprintFragment class, not the instance,
                // before reloading.
                FootprintFragment.footprintAdapter.items.clear()
                FootprintFragment.footprintAdapter.notifyDataSetChanged()
                footprintFragment.loadFootprints()
            }
            4 -> {
                
                val goodFragment = fragment as GoodFragment
                goodFragment.goodAdapter.items.clear()
                goodFragment.goodAdapter.notifyDataSetChanged()
                goodFragment.loadGoods()
            }
            5 -> {

                val searchFragment = fragment as FriendSearchFragment
                searchFragment.reloadFriendList()
            }
            else -> {
                (fragment as FriendFragment).reloadFriends()
            }
        }
    }

}
