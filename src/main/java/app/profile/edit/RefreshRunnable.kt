package app.profile.edit

import com.evvolin.app.presentation.view.activity.MainActivity

/**
 * Status and message are ignored, and both modes dismiss the overlay.
 */
class RefreshRunnable(val fragment: ProfileEditFragment, unusedStatus: Int, unusedErrorMessage: String?, val mode: Int): Runnable {
    override fun run() {
        if(mode == 0) {
            (fragment.activity as MainActivity).dismissOverlayIfVisible()
        } else {
            (fragment.activity as MainActivity).dismissOverlayIfVisible()
        }
    }
}
