/*
 * Handles a server reply for the profile screen, and kind chooses which request it answers: 0
 * block, 1 profile load, 2 Good, 3 report, any other value unblock. A status of 0 counts as
 * success. On success, block, unblock and Good update flags on the shared
 * ProfileViewFragment.profileData and show a confirmation, and the load fills profileData from
 * data and redraws. Any other status shows an error dialog.
 */
package app.profileview

import androidx.appcompat.app.AlertDialog
import app.presentation.listeners.DismissClickListener
import com.evvolin.app.presentation.view.activity.MainActivity
import org.json.JSONObject

class ProfileResponseTask(
    val json: JSONObject?,
    val owner: ProfileViewFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // A null json or a missing status key throws inside try, and the exception is dropped
            // without any dialog. The finally block still hides the overlay, as every branch does
            // whatever the outcome.
            0 -> try {
                if (json!!.getInt("status") == 0) {
                    // Setting blocked to 1 makes the next tap on the block control offer
                    // unblocking instead.
                    ProfileViewFragment.profileData.blocked = 1
                    val builder = AlertDialog.Builder(owner.requireContext())
                    builder.setTitle("ブロックしました")
                    builder.setPositiveButton("OK", DismissClickListener(1))
                    builder.show()
                } else {
                    val builder = AlertDialog.Builder(owner.requireContext())
                    builder.setTitle("エラー")
                    builder.setMessage("ブロックに失敗しました")
                    builder.setPositiveButton("OK", DismissClickListener(1))
                    builder.show()
                }
            } catch (_: Exception) {
            } finally {
                (owner.activity as MainActivity).dismissOverlayIfVisible()
            }

            1 -> try {
                if (json!!.getInt("status") == 0) {
                    val profile = ProfileViewFragment.profileData
                    // If the data key is missing, this throws before the shared profile is
                    // changed; otherwise loadFromJson fills the profile and bindProfile shows it.
                    profile.loadFromJson(json.getJSONObject("data"))
                    owner.bindProfile()
                } else {
                    val builder = AlertDialog.Builder(owner.requireContext())
                    builder.setTitle("エラー")
                    builder.setMessage("会員情報の取得に失敗しました")
                    builder.setPositiveButton("OK", DismissClickListener(1))
                    builder.show()
                }
            } catch (_: Exception) {
            } finally {
                (owner.activity as MainActivity).dismissOverlayIfVisible()
            }

            2 -> try {
                if (json!!.getInt("status") == 0) {
                    // good is set to 1 only on success; a failure leaves it as it was.
                    ProfileViewFragment.profileData.good = 1
                    val builder = AlertDialog.Builder(owner.requireContext())
                    builder.setTitle("あとで送るに保存しました")
                    builder.setPositiveButton("OK", DismissClickListener(1))
                    builder.show()
                } else {
                    val builder = AlertDialog.Builder(owner.requireContext())
                    builder.setTitle("エラー")
                    builder.setMessage("あとで送るの保存に失敗しました")
                    builder.setPositiveButton("OK", DismissClickListener(1))
                    builder.show()
                }
            } catch (_: Exception) {
            } finally {
                (owner.activity as MainActivity).dismissOverlayIfVisible()
            }

            3 -> try {
                // Reporting changes no profile field; only the dialog differs between success and
                // failure.
                if (json!!.getInt("status") == 0) {
                    val builder = AlertDialog.Builder(owner.requireContext())
                    builder.setTitle("通報しました")
                    builder.setPositiveButton("OK", DismissClickListener(1))
                    builder.show()
                } else {
                    val builder = AlertDialog.Builder(owner.requireContext())
                    builder.setTitle("エラー")
                    builder.setMessage("通報に失敗しました")
                    builder.setPositiveButton("OK", DismissClickListener(1))
                    builder.show()
                }
            } catch (_: Exception) {
            } finally {
                (owner.activity as MainActivity).dismissOverlayIfVisible()
            }

            else -> try {
                if (json!!.getInt("status") == 0) {
                    // Clearing blocked makes the block control offer a block again.
                    ProfileViewFragment.profileData.blocked = 0
                    val builder = AlertDialog.Builder(owner.requireContext())
                    builder.setTitle("ブロックを解除しました")
                    builder.setPositiveButton("OK", DismissClickListener(1))
                    builder.show()
                } else {
                    val builder = AlertDialog.Builder(owner.requireContext())
                    builder.setTitle("エラー")
                    builder.setMessage("ブロックの解除に失敗しました")
                    builder.setPositiveButton("OK", DismissClickListener(1))
                    builder.show()
                }
            } catch (_: Exception) {
            } finally {
                (owner.activity as MainActivity).dismissOverlayIfVisible()
            }
        }
    }
}
