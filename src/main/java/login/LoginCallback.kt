/*
 * Handles the SignIn reply on the UI thread. Status 0 saves the account from "recs", then the
 * KEY_REGISTRATION_FLG entry in the package-named preferences picks the screen: the friend list
 * with the nav icon and my page loaded, or registration. Any other status shows the server's
 * message in a dialog. The overlay is dismissed last in every case.
 */
package login

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.friendsearch.FriendFragment
import app.presentation.listeners.DismissClickListener
import app.registration.RegistrationFragment
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import com.evvolin.app.util.AccountStore
import org.json.JSONObject

/**
 * SignIn reply, on the UI thread. A registered user goes to the friend list, a new one to registration.
 */
class LoginCallback(private val kind: Int, private val activity: MainActivity) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        try {
            // A missing "status" or "recs" throws a JSON exception; it is swallowed, but the
            // finally block still runs.
            if (json.getInt("status") == 0) {
                AccountStore.save(activity, json.getJSONObject("recs"))
                // The flag defaults to false, so a missing entry sends the user to registration.
                if (activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).getBoolean("KEY_REGISTRATION_FLG", false)) {
                    activity.selectNavIcon(R.id.img_twitter)
                    activity.showFragment(FriendFragment())
                    activity.loadMyPage()
                } else {
                    activity.showFragment(RegistrationFragment())
                }
            } else {
                AlertDialog.Builder(activity).apply {
                    setTitle("エラー")
                    setMessage(json.getString("message"))
                    setPositiveButton("OK", DismissClickListener(1))
                }.show()
            }
        } catch (ignored: Exception) {
        } finally {
            activity.dismissOverlayIfVisible()
        }
    }
}
