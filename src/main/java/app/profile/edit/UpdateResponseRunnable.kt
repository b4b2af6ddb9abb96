/*
 * Reacts to a JSON server response when run. Status 0 counts as success. In mode 0, success shows
 * a completion dialog. In any other mode, success calls the fragment's updateProfile, so the
 * profile form is posted next. A non-zero status shows the server's message in an error dialog.
 * Both branches dismiss the progress overlay in finally.
 */
package app.profile.edit

import androidx.appcompat.app.AlertDialog
import app.list.BlockDialogListener
import app.presentation.listeners.DismissClickListener
import com.evvolin.app.presentation.view.activity.MainActivity
import org.json.JSONObject

class UpdateResponseRunnable(val response: JSONObject?, val fragment: ProfileEditFragment, val mode: Int):
    Runnable {
    override fun run() {
        if(mode == 0) {
            // Status 0 means success; otherwise the server's message is shown. A null response or
            // missing key is swallowed, and the overlay is still dismissed in finally.
            try {
                if (response!!.getInt("status") == 0) {
                    val builder = AlertDialog.Builder(fragment.requireActivity())
                    builder.setTitle("完了")
                    builder.setMessage("プロフィールを更新しました")
                    builder.setPositiveButton("OK", BlockDialogListener(fragment, 2))
                    builder.show()
                } else {
                    val builder = AlertDialog.Builder(fragment.requireActivity())
                    builder.setTitle("エラーをご確認ください")
                    // If the message key is missing, getString throws, the catch swallows it, and
                    // no dialog appears.
                    builder.setMessage(response.getString("message"))
                    builder.setPositiveButton("OK", DismissClickListener(1))
                    builder.show()
                }
            } catch (e: Exception) {
            } finally {
                (fragment.activity as MainActivity).dismissOverlayIfVisible()
            }
        } else {
            // Same handling as mode 0: a null response or missing key is swallowed, and the
            // overlay is dismissed in finally.
            try {
                if (response!!.getInt("status") == 0) {
                    fragment.updateProfile()
                } else {
                    val builder = AlertDialog.Builder(fragment.requireActivity())
                    builder.setTitle("エラーをご確認ください")
                    builder.setMessage(response.getString("message"))
                    builder.setPositiveButton("OK", DismissClickListener(1))
                    builder.show()
                }
            } catch (e: Exception) {
            } finally {
                (fragment.activity as MainActivity).dismissOverlayIfVisible()
            }
        }
    }
}
