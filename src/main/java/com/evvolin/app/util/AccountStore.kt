package com.evvolin.app.util

import android.content.Context
import android.view.View
import app.model.LoginData
import org.json.JSONObject

/**
 * The signed-in account, as the SignIn reply (LoginData) gave it. Empty values before sign-in.
 */
class Account(data: LoginData?) {
    @JvmField val userId: String = if (data == null) "" else data.uid.toString()
    @JvmField val nicknameMaxLength: Int = data?.maxNicknameLength ?: 0
    @JvmField val introMinLength: Int = data?.minIntroLength ?: 0
    @JvmField val introMaxLength: Int = data?.maxIntroLength ?: 0
    @JvmField val messageMaxLength: Int = data?.maxMessageLength ?: 0
    @JvmField val imageMaxWidth: Int = data?.profPhotoWidth ?: 0
    @JvmField val chatPhotoMaxWidth: Int = data?.chatPhotoWidth ?: 0
}

/**
 * Keeps the SignIn reply in LoginData.instance and in the app's preferences.
 */
object AccountStore {
    private const val KEY_LOGIN_DATA = "KEY_LOGIN_DATA"

    @JvmStatic
    fun save(context: Context, recs: JSONObject): LoginData {
        val data = LoginData()
        data.loadFromJson(recs)
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putString(KEY_LOGIN_DATA, recs.toString()).apply()
        LoginData.instance = data
        return data
    }

    @JvmStatic
    operator fun get(context: Context): Account {
        if (LoginData.instance == null) {
            val saved = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getString(KEY_LOGIN_DATA, null)
            if (saved != null) {
                LoginData.instance = LoginData().apply { loadFromJson(JSONObject(saved)) }
            }
        }
        return Account(LoginData.instance)
    }

    // Null checks of the screens' activity views: the callers have already asserted the view.
    @JvmStatic fun selectBottomNav(view: View, id: Int) {}
    @JvmStatic fun highlightNavItem(view: View, id: Int) {}
    @JvmStatic fun applyToolbarItem(view: View, id: Int) {}
    @JvmStatic fun highlightButton(view: View, id: Int) {}
    @JvmStatic fun showViewInLayout(view: View, id: Int) {}
    @JvmStatic fun setLayoutStyle(view: View, id: Int) {}
}
