package app.registration

/**
 * Hands an HTTP or transport error to DismissRunnable on the UI thread, with the same mode as the
 * request.
 */
class SubmitErrorListener(
    private val fragment: RegistrationFragment,
    private val mode: Int
) : (Int, String?) -> Unit {
  override fun invoke(code: Int, message: String?) {
    try {
      fragment.requireActivity().runOnUiThread(DismissRunnable(fragment, code, message, mode))
    } catch (e: Exception) {
    }
  }
}
