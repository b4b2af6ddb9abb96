package app.profile.edit

import app.list.BlockDialogListener
import app.presentation.listeners.DismissClickListener
import com.evvolin.app.presentation.view.activity.MainActivity
import org.json.JSONObject

/**
 * Mode 0 handles the profile update reply. Other modes handle the picture upload reply, where
 * success goes on to send the profile fields.
 */
class UpdateResponseRunnable(val response: JSONObject?, val fragment: ProfileEditFragment, val mode: Int):
    Runnable {
    override fun run() {
        if(mode == 0) {
            // Status 0 means success; otherwise the server's message is shown. A null response or
            // missing key is swallowed, and emojiAdapters still runs in finally.
            try {
                if (response!!.getInt("status") == 0) {
                    val dialog = I.i_2(fragment.requireActivity())
                    val params = dialog.b as f.b_2
                    params.d = "完了"
                    params.f = "プロフィールを更新しました"
                    dialog.d("OK", BlockDialogListener(fragment, 2))
                    dialog.e()
                } else {
                    val builder = I.i_2(fragment.requireActivity())
                    val params = builder.b as f.b_2
                    params.d = "エラーをご確認ください"
                    params.f = response.getString("message")
                    builder.d("OK", DismissClickListener(1))
                    builder.e()
                }
            } catch (e: java.lang.Exception) {
            } finally {
                (fragment.activity as MainActivity).emojiAdapters()
            }
        } else {
            try {
                if (response!!.getInt("status") == 0) {
                    fragment.updateProfile()
                } else {
                    val builder = I.i_2(fragment.requireActivity())
                    val params = builder.b as f.b_2
                    params.d = "エラーをご確認ください"
                    params.f = response.getString("message")
                    builder.d("OK", DismissClickListener(1))
                    builder.e()
                }
            } catch (e: java.lang.Exception) {
            } finally {
                (fragment.activity as MainActivity).emojiAdapters()
            }
        }
    }
}
