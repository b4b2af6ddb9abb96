package app.profile.edit

/**
 * Hands an HTTP or transport error to RefreshRunnable on the UI thread.
 */
class ErrorHandler(val fragment: ProfileEditFragment, val mode: Int) : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        try {
            fragment.requireActivity().runOnUiThread(RefreshRunnable(fragment, code, message, mode))
        } catch (e: Exception) {
        }
    }
}
