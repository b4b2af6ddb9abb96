package app.profileview

import com.evvolin.app.presentation.view.activity.MainActivity

/**
 * Every kind ends the same way, by dismissing the overlay. The code and message arguments are
 * never read.
 */
class ActivityRefreshTask(
    val owner: ProfileViewFragment,
    code: Int,
    message: String?,
    val kind: Int,
) : Runnable {
    override fun run() {
        val owner = this.owner
        when (this.kind) {
            0 -> {
                val act = owner.activity as MainActivity
                act.dismissOverlayIfVisible()
            }

            1 -> {
                val act2 = owner.activity as MainActivity
                act2.dismissOverlayIfVisible()
            }

            2 -> {
                val act3 = owner.activity as MainActivity
                act3.dismissOverlayIfVisible()
            }

            3 -> {
                val act4 = owner.activity as MainActivity
                act4.dismissOverlayIfVisible()
            }

            else -> {
                val act5 = owner.activity as MainActivity
                act5.dismissOverlayIfVisible()
            }
        }
    }
}
