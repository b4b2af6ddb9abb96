/*
 * Undoes the busy state of a GoodFragment request. Mode 0 clears the loading flag and stops the
 * refresh spinner; any other mode hides the activity's progress overlay.
 */
package app.friend

import com.evvolin.app.presentation.view.activity.MainActivity

class GoodListUiTask(
    private val fragment: GoodFragment,
    errorCode: Int,
    errorMessage: String?,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                fragment.loading = false
                fragment.stopRefreshing()
            }
            else -> {
                (fragment.activity as MainActivity).dismissOverlayIfVisible()
            }
        }
    }
}
