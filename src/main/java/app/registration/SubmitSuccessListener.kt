package app.registration

import org.json.JSONObject

/**
 * Hands a server reply to RegistrationResponseTask on the UI thread. Mode 0 is the city list and
 * mode 1 the registration itself.
 */
class SubmitSuccessListener(
    private val fragment: RegistrationFragment,
    private val mode: Int
) : (JSONObject?) -> Unit {
  override fun invoke(response: JSONObject?) {
    // Failures while posting to the UI thread are ignored.
    try {
      fragment.requireActivity().runOnUiThread(RegistrationResponseTask(response, fragment, mode))
    } catch (e: Exception) {
    }
  }
}
