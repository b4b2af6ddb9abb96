/*
 * Ends a request in the mode it was built with. Modes 0 and 1 only hide the progress overlay. Any
 * other mode ends the page load, stops the spinner and runs a reload that was waiting.
 */
package app.friendsearch

import com.evvolin.app.presentation.view.activity.MainActivity

internal class FriendFragmentTask(
    private val fragment: FriendFragment,
    errorCode: Int,
    error: String?,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                (fragment.activity as MainActivity).dismissOverlayIfVisible()
            }

            1 -> {
                (fragment.activity as MainActivity).dismissOverlayIfVisible()
            }

            else -> {
                fragment.isLoading = false
                fragment.stopRefreshing()
                // The view check keeps reloadFriends from calling requireView after the user has
                // left the screen.
                if (fragment.reloadPending && fragment.view != null) fragment.reloadFriends()
            }
        }
    }

}
