/*
 * Runnable that, when kind is 0, has the owner's MainActivity dismiss its overlay; other kinds do
 * nothing.
 */
package app.chat

import com.evvolin.app.presentation.view.activity.MainActivity

class ActivityRunnable (
    private val owner: ChatFragment,
    index: Int, text: String?,
    private val kind: Int
): Runnable {

    override fun run() {
        if (this.kind == 0) {
            (owner.activity as MainActivity).dismissOverlayIfVisible()
        }
    }
}
