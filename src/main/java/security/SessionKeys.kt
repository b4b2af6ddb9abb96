package security

/**
 * The secret that opens the SignIn token. Its UTF-8 length must be 8, 16 or 24 bytes: the AES key is secret + "KEY_PART".
 */
object SessionKeys {
    @JvmStatic
    fun sessionSecret(): String = "evvolin-session1"
}
