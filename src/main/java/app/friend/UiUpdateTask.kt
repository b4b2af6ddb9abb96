/*
 * Clears the busy state left by a FootprintFragment request. Modes 0 and 1 hide the activity's
 * progress overlay, and any other mode clears the loading flag and stops the refresh spinner.
 */
package app.friend

import com.evvolin.app.presentation.view.activity.MainActivity

class UiUpdateTask(
    private val fragment: FootprintFragment,
    errorCode: Int,
    errorMessage: String?,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> fragment.run {
                (activity as MainActivity).dismissOverlayIfVisible()
            }
            1 -> (fragment.activity as MainActivity).dismissOverlayIfVisible()
            else -> {
                fragment.loading = false
                fragment.stopRefreshing()
            }
        }
    }
}
