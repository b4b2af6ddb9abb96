package app.profileview

import org.json.JSONObject

/**
 * Hands a server reply to ProfileResponseTask on the UI thread. Kinds: 0 block, 1 profile load,
 * 2 save for later, 3 report, 4 unblock.
 */
class ProfileActionTask(
    val owner: ProfileViewFragment,
    val kind: Int,
) : (JSONObject?) -> Unit {
    override fun invoke(json: JSONObject?) {
        // Failures while posting to the UI thread are ignored.
        try {
            owner.requireActivity().runOnUiThread(ProfileResponseTask(json, owner, kind))
        } catch (_: Exception) {
        }
    }
}
