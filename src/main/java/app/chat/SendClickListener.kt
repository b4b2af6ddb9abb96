/*
 * Click handler for the chat screen: kind 0 opens the image picker, and any other kind builds a
 * ChatEntity from the shared ChatFragment state and the message field. Messages that are empty or
 * over the account's maximum length get an error dialog. Otherwise the keyboard is hidden and, if
 * the confirm setting is on, a dialog sends through SendChatClickListener; if not, the field is
 * cleared and sendMessage runs at once.
 */
package app.chat

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.evvolin.app.util.AccountStore
import app.presentation.listeners.DismissClickListener
import com.evvolin.app.R
import com.evvolin.app.data.entity.ChatEntity

class SendClickListener (
    private val owner: ChatFragment,
    private val kind: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        if (this.kind == 0) {
            owner.viewModel.launchImagePicker(owner.requireActivity(), owner)
        } else {
            val entity = ChatEntity()
            entity.tu = ChatFragment.uid
            entity.lt = ChatFragment.lastTime
            entity.ms = owner.requireView().findViewById<EditText>(R.id.edit_message)!!.text.toString()
            // The sequence number is one past the shared send count. The count itself is advanced
            // in ChatFragment.recordSend, not here.
            entity.sc = ChatFragment.count + 1

            // Example: with a limit of 200, a 201-character message, or an empty one, shows the
            // error dialog and nothing is sent.
            if (entity.ms.isEmpty() || AccountStore[owner.requireActivity()].messageMaxLength < entity.ms.length) {
                val builder = AlertDialog.Builder(owner.requireContext())
                builder.setTitle("入力エラー")
                builder.setMessage(String.format("メッセージを%d文字以内で入力してください", AccountStore[owner.requireActivity()].messageMaxLength))
                // set positive button for OK button
                builder.setPositiveButton("OK", DismissClickListener(1))
                // show alert dialog
                builder.show()
            } else {
                (owner.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    owner.requireView().findViewById<EditText>(R.id.edit_message)!!.windowToken,
                    0)
                val sharedPreferences = owner.requireContext().getSharedPreferences(owner.requireContext().packageName, Context.MODE_PRIVATE)
                // The KEY_SETTING_2 flag defaults to true, so the confirmation is asked unless
                // false was stored.
                if (sharedPreferences.getBoolean(String.format("KEY_SETTING_%d", 2), true)) {
                    val builder = AlertDialog.Builder(owner.requireContext())
                    builder.setTitle("確認")
                    builder.setMessage("メッセージを送信して宜しいですか？")

                    // set positive button for OK button
                    builder.setPositiveButton("送信する", SendChatClickListener(owner, entity,1))

                    // set negative button for CANCEL button
                    builder.setNegativeButton("キャンセル", DismissClickListener(1))

                    // show alert dialog
                    builder.show()
                } else {
                    // The text was already copied into entity.ms, so clearing the field before
                    // sendMessage loses nothing.
                    owner.requireView().findViewById<EditText>(R.id.edit_message)!!.setText("")
                    owner.sendMessage(entity)
                }
            }
        }
    }
}
