/*
 * Returns the friend search screen to idle without reading any reply. Modes 0 and 1 dismiss the
 * progress overlay. Any other mode ends the page load the way FriendSearchResponseTask's finally
 * block does, including the pending reload.
 */
package app.friendsearch

import com.evvolin.app.presentation.view.activity.MainActivity

/**
 * 友達検索画面のUI復帰を担うタスク。
 */
class UiRefreshTask(private val owner: FriendSearchFragment, errorCode: Int, errorMessage: String?, private val mode: Int) : Runnable {

    override fun run() {
        when(mode){
            0 -> {
                (owner.activity as MainActivity).dismissOverlayIfVisible()
            }
            1 -> {
                (owner.activity as MainActivity).dismissOverlayIfVisible()
            }
            else -> {
                owner.loading = false
                owner.stopRefreshing()
                if (owner.reloadPending && owner.view != null) owner.reloadFriendList()
            }
        }
    }
}
