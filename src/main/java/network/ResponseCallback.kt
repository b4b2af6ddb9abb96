package network

import com.evvolin.app.presentation.view.activity.MainActivity
import org.json.JSONObject

/**
 * Hands a reply that arrived on OkHttp's thread to [next] on the UI thread.
 */
class ResponseCallback(
    private val activity: MainActivity,
    private val kind: Int,
    private val next: (JSONObject) -> Unit
) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        activity.runOnUiThread { next(json) }
    }
}
