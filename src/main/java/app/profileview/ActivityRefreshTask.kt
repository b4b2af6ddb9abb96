/*
 * A Runnable bound to a ProfileViewFragment that hides the hosting MainActivity's overlay when it
 * runs. Every kind value, including values outside 0 to 3, takes the same action. The cast assumes
 * the fragment is attached to a MainActivity; with a null activity or a different host, the cast
 * throws.
 */
package app.profileview

import com.evvolin.app.presentation.view.activity.MainActivity

class ActivityRefreshTask(
    val owner: ProfileViewFragment,
    code: Int,
    message: String?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (owner.activity as MainActivity).dismissOverlayIfVisible()
            }

            1 -> {
                (owner.activity as MainActivity).dismissOverlayIfVisible()
            }

            2 -> {
                (owner.activity as MainActivity).dismissOverlayIfVisible()
            }

            3 -> {
                (owner.activity as MainActivity).dismissOverlayIfVisible()
            }

            else -> {
                (owner.activity as MainActivity).dismissOverlayIfVisible()
            }
        }
    }
}
