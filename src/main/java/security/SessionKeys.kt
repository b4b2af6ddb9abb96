package security

import android.content.SharedPreferences
import java.security.SecureRandom

/**
 * The secret that opens the SignIn token: 16 random characters, made once per install and kept in the app's preferences.
 * Its UTF-8 length must be 8, 16 or 24 bytes, since the AES key is secret + "KEY_PART".
 */
object SessionKeys {
    /** The app's preferences; MainActivity sets them before it signs in. */
    lateinit var preferences: SharedPreferences

    @JvmStatic
    fun sessionSecret(): String = preferences.getString("KEY_SESSION_SECRET", null) ?: SecureRandom().let { random ->
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        String(CharArray(16) { chars[random.nextInt(chars.length)] })
    }.also { preferences.edit().putString("KEY_SESSION_SECRET", it).apply() }
}
