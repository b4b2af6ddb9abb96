/*
 * Handles taps on the profile screen, and kind chooses the action: image preview, a block or
 * unblock prompt, a report prompt, a chat or external link, or a Good form post. The prompts only
 * open dialogs; ProfileDialogClickListener sends the requests after the user confirms. Each action
 * reads the shared ProfileViewFragment state as it is at the moment of the tap.
 */
package app.profileview

import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.chat.ChatFragment
import app.core.AppHelper
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import com.evvolin.app.util.AccountStore
import okhttp3.FormBody

class ProfileClickListener(
    val owner: ProfileViewFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Any failure here, such as the view not being an ImageView or the host not being
                // a MainActivity, is ignored and the tap does nothing.
                try {
                    (owner.activity as MainActivity).showPreviewImage(
                        (owner.findCachedViewById(R.id.imageView19) as ImageView).drawable
                    )
                } catch (_: Exception) {
                }
            }

            1 -> {
                val profile = ProfileViewFragment.profileData
                // A uid of 0 shows no dialog at all.
                if (profile.uid != 0) {
                    // ProfileResponseTask sets blocked to 1 or 0 after a block or unblock
                    // succeeds, so the next tap offers the opposite action.
                    if (profile.blocked == 0) {
                        val builder = AlertDialog.Builder(owner.requireContext())
                        builder.setMessage("この会員をブロックして宜しいですか？")
                        // Confirming passes kind 1 to ProfileDialogClickListener, which sends the
                        // block request; the kind 2 below falls into its unblock branch.
                        builder.setPositiveButton(
                            "ブロックする",
                            ProfileDialogClickListener(owner, 1)
                        )
                        builder.setNegativeButton("キャンセル", null)
                        builder.show()
                    } else {
                        val builder = AlertDialog.Builder(owner.requireContext())
                        builder.setMessage("この会員のブロックを解除して宜しいですか？")
                        builder.setPositiveButton(
                            "解除する",
                            ProfileDialogClickListener(owner, 2)
                        )
                        builder.setNegativeButton("キャンセル", null)
                        builder.show()
                    }
                }
            }

            2 -> {
                val builder = AlertDialog.Builder(owner.requireContext())
                builder.setMessage("この会員を通報して宜しいですか？")
                builder.setPositiveButton("通報する", ProfileDialogClickListener(owner, 0))
                builder.setNegativeButton("キャンセル", null)
                builder.show()
            }

            3 -> {
                val profile = ProfileViewFragment.profileData
                // An empty fadUrl or the literal text "null" means there is no link, so a chat
                // with this member opens inside the app; any other value is opened as a URI by
                // whichever app handles ACTION_VIEW.
                if (profile.fadUrl.length == 0 || profile.fadUrl == "null") {
                    val activity = owner.activity as MainActivity
                    val chatFragment = ChatFragment()
                    val args = Bundle()
                    args.putInt("uid", profile.uid)
                    chatFragment.arguments = args
                    activity.showFragment(chatFragment)
                } else {
                    val uri = Uri.parse(profile.fadUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    owner.requireActivity().startActivity(intent)
                }
            }

            else -> {
                (owner.activity as MainActivity).showProgressOverlay()
                // Results go to ProfileActionTask and ProfileErrorListener with kind 2, the same
                // number ProfileResponseTask uses for the branch that sets good to 1.
                val context = owner.requireActivity()
                val helper = AppHelper(
                    context,
                    ProfileActionTask(owner, 2),
                    ProfileErrorListener(owner, 2)
                )
                val params = FormBody.Builder()
                // tui carries the viewed member's id, while the URL carries the signed-in
                // account's id from AccountStore.
                params.add("tui", ProfileViewFragment.userId.toString())
                val url = String.format(
                    "https://service.example/App/ProfileView/%s/Good",
                    AccountStore[context].userId
                )
                helper.postForm(params, url)
            }
        }
    }
}
