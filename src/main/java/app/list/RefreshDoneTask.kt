/*
 * Ends a block-list request on the UI side. Mode 0 clears loading and the spinner and runs any
 * pending reload; other modes dismiss the overlay unblockUser showed.
 */
package app.list

import com.evvolin.app.presentation.view.activity.MainActivity

/**
 * 読み込み完了後の処理
 */
class RefreshDoneTask(
    val fragment: BlockListFragment,
    errorCode: Int,
    errorMessage: String?,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                fragment.loading = false
                fragment.stopRefreshing()
                if (fragment.reloadPending && fragment.view != null) fragment.resetBlockList()
            }
            else -> {
                val activity = fragment.activity as MainActivity
                activity.dismissOverlayIfVisible()
            }
        }
    }
}
