package callbacks

import android.content.Context
import org.json.JSONObject

/**
 * Reply of the token upload. Once the server has taken the token (status 0) it is saved as
 * KEY_FIREBASE_TOKEN, so the same token is not sent again.
 */
class TokenCallback(val context: Context, val kind: Int, val token: String) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        if (json.optInt("status", -1) == 0) {
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
                .putString("KEY_FIREBASE_TOKEN", token).apply()
        }
    }
}
