package app.profileview

/**
 * Hands an HTTP or transport error to ActivityRefreshTask on the UI thread, with the kind of the
 * request.
 */
class ProfileErrorListener(
    val owner: ProfileViewFragment,
    val kind: Int,
) : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        try {
            owner.requireActivity().runOnUiThread(ActivityRefreshTask(owner, code, message, kind))
        } catch (_: Exception) {
        }
    }
}
