/*
 * Runnable that clears pending UI state by mode: modes 0 and 1 dismiss MainActivity's overlay, and
 * any other mode clears the fragment's loading flag and stops its refresh spinner.
 */
package app.chat2

import com.evvolin.app.presentation.view.activity.MainActivity

class FragmentRefreshTask(
    private val fragment: ChatListFragment,
    private val code: Int,
    private val message: String,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                (fragment.activity as MainActivity).dismissOverlayIfVisible()
            }
            1 -> (fragment.activity as MainActivity).dismissOverlayIfVisible()
            else -> {
                fragment.loading = false
                fragment.hideRefreshing()
            }
        }
    }
}
