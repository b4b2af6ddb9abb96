package app.chat2

/**
 * Hands a failed request for the chat list to FragmentRefreshTask on the UI thread, with the same
 * modes as CompleteCallback.
 */
class ErrorCallback(
    private val fragment: ChatListFragment,
    private val mode: Int
) : Function2<Int, String?, Unit> {

    override fun invoke(code: Int, message: String?) {
        try {
            fragment.requireActivity().runOnUiThread(FragmentRefreshTask(fragment, code, message ?: "", mode))
        } catch (ignored: Exception) {
        }
    }
}
