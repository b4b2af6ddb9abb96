package com.evvolin.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.friendsearch.FriendFragment
import app.registration.RegistrationFragment
import backend.ReplacementServer
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the replacement server, gives the emulated device an ANDROID_ID, launches MainActivity under
 * Robolectric as the system would, lets sign-in finish, prints what the screen shows and saves a PNG of the window.
 * With -Dnickname=..., a new user registers through the registration screen. The server's state and the app's preferences are
 * kept in build/start, so the same device continues as the same user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : AppTestBase() {
    @Test
    fun start() {
        val state = File(System.getProperty("start.state", "build/start")).apply { mkdirs() }
        val prefs = File(app.dataDir, "shared_prefs/${app.packageName}.xml")
        if (File(state, "server.bin").exists()) ReplacementServer.load(File(state, "server.bin"))
        else listOf("はなこ" to "f", "たろう" to "m", "さくら" to "f").forEachIndexed { i, (name, gender) ->
            ReplacementServer.seedUser("member-$i", name, gender, 22 + 5 * i, 13) // other members, so the lists have rows
        }
        File(state, "prefs.xml").takeIf { it.exists() }?.let { prefs.parentFile!!.mkdirs(); it.copyTo(prefs, true) }

        val activity = launch(System.getProperty("start.device", "start-device"))
        val nickname = System.getProperty("start.nickname", "")
        if (shown(activity) is RegistrationFragment && nickname.isNotEmpty()) {
            // registers through the registration screen, as a person would
            waitUntil { activity.findViewById<Spinner>(R.id.inputAddress)!!.selectedItem != null }
            activity.findViewById<EditText>(R.id.nick_name)!!.setText(nickname)
            activity.findViewById<CheckBox>(R.id.cb_personal_info)!!.isChecked = true
            activity.findViewById<View>(R.id.back_button)!!.performClick()
            waitUntil { shown(activity) is FriendFragment }
        }
        println("Screen: ${shown(activity)?.javaClass?.name}")
        print(activity.window.decorView, "")

        ReplacementServer.save(File(state, "server.bin"))
        app.getSharedPreferences(app.packageName, 0).edit().commit()
        if (prefs.exists()) prefs.copyTo(File(state, "prefs.xml"), true)
        try {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved target/start.png")
        } catch (e: Throwable) {
            println("No picture: ${e.message}")
        }
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName} $id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
