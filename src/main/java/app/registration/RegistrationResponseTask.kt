/*
 * Runnable that applies a server JSON response to the registration fragment: mode 0 loads the city
 * list, and any other mode handles the result of submitting the registration. A status of 0 counts
 * as success, and any other status shows the response's message in an alert. Both branches catch
 * and ignore exceptions, such as a null response or a missing key. Each branch dismisses the
 * activity's overlay in finally, so it closes whether the call succeeds or fails.
 */
package app.registration

import androidx.appcompat.app.AlertDialog
import android.content.Context
import app.friendsearch.FriendFragment
import app.presentation.listeners.DismissClickListener
import com.evvolin.app.presentation.view.activity.MainActivity
import org.json.JSONObject

class RegistrationResponseTask constructor(
    private val response: JSONObject?,
    private val fragment: RegistrationFragment,
    private val mode: Int
) : Runnable {
  override fun run() {
    when (mode) {
      0 -> {
        try {
          if (response!!.getInt("status") == 0) {
            // Keeps the array on the fragment, because RegisterClickListener maps the city spinner
            // position back to a record's key; the adapter below is filled in the same order.
            val recs = response.getJSONArray("recs").apply {
              fragment.cities = this
            }
            fragment.cityAdapter.apply {
              clear()
              for (i in 0 until recs.length()) {
                add(recs.getJSONObject(i).getString("value"))
              }
              notifyDataSetChanged()
            }
          } else {
            AlertDialog.Builder(fragment.requireContext()).apply {
              setTitle("エラーをご確認ください")
              setMessage(response.getString("message"))
              setPositiveButton("OK", DismissClickListener(1))
            }.show()
          }
        } catch (e: Exception) {
        } finally {
          (fragment.activity as MainActivity).apply {
            dismissOverlayIfVisible()
          }
        }
      }
      else -> {
        try {
          if (response!!.getInt("status") == 0) {
            val context = fragment.requireContext()
            // Sets the registration flag in the app's private preferences before the screen
            // switches to FriendFragment.
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putBoolean("KEY_REGISTRATION_FLG", true).apply()
            (fragment.activity as MainActivity).clearFragmentsAndShow(FriendFragment())
            (fragment.activity as MainActivity).loadMyPage()
          } else {
            AlertDialog.Builder(fragment.requireActivity()).apply {
              setTitle("エラーをご確認ください")
              setMessage(response.getString("message"))
              setPositiveButton("OK", DismissClickListener(1))
            }.show()
          }
        } catch (e: Exception) {
        } finally {
          (fragment.activity as MainActivity).apply {
            dismissOverlayIfVisible()
          }
        }
      }
    }
  }
}
