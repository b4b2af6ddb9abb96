package listeners

import app.presentation.listeners.ViewVisibilityRunnable
import com.evvolin.app.presentation.view.activity.MainActivity

/**
 * A failed request (HTTP code, or -1 when the server was not reached) takes the progress overlay away.
 */
class ErrorListener(private val kind: Int, private val activity: MainActivity) : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        activity.runOnUiThread(ViewVisibilityRunnable(activity, code, message))
    }
}
