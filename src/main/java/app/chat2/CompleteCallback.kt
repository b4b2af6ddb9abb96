package app.chat2

import org.json.JSONObject

/**
 * Hands a reply for the chat list to ChatResponseTask on the UI thread. Mode 0 is a block, 1 a
 * report and 2 the list itself. A reply that comes after the screen has gone is dropped.
 */
class CompleteCallback(
    private val fragment: ChatListFragment,
    private val mode: Int
) : Function1<JSONObject, Unit> {

    override fun invoke(json: JSONObject) {
        try {
            fragment.requireActivity().runOnUiThread(ChatResponseTask(json, fragment, mode))
        } catch (ignored: Exception) {
        }
    }
}
