package app.presentation.listeners

/**
 * Error callback that ignores the error; the token is not saved, so it is sent again the next time it is fetched.
 */
object DefaultCallback : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {}
}
