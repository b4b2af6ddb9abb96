package app.profile.edit

import com.evvolin.app.presentation.view.activity.MainActivity

/**
 * Status and message are ignored, and both modes call emojiAdapters.
 */
class RefreshRunnable(val fragment: ProfileEditFragment, unusedStatus: Int, unusedErrorMessage: String?, val mode: Int): Runnable {
    override fun run() {
        if(mode == 0) {
            (fragment.activity as MainActivity).emojiAdapters()
        } else {
            (fragment.activity as MainActivity).emojiAdapters()
        }
    }
}
