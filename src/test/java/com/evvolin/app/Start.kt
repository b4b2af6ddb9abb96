package com.evvolin.app

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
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
import com.evvolin.app.presentation.view.activity.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the replacement server, gives the emulated device an ANDROID_ID, launches MainActivity under
 * Robolectric as the system would, lets sign-in finish, prints what the screen shows and saves a PNG of the window.
 * With -Dnickname=..., a new user registers through the registration screen; with -Dpush=..., the user allows notifications and
 * one push with that text arrives. The server's state and the app's preferences are
 * kept in build/start (the preferences for each device), so the same device continues as the same user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : AppTestBase() {
    @Test
    fun start() {
        val state = File(System.getProperty("start.state", "build/start")).apply { mkdirs() }
        val prefs = File(app.dataDir, "shared_prefs")
        if (File(state, "server.bin").exists()) ReplacementServer.load(File(state, "server.bin"))
        else listOf("はなこ" to "f", "たろう" to "m", "さくら" to "f").forEachIndexed { i, (name, gender) ->
            ReplacementServer.seedUser("member-$i", name, gender, 22 + 5 * i, 13) // other members, so the lists have rows
        }
        val device = System.getProperty("start.device", "start-device")
        val saved = File(state, "prefs/$device") // each device is an install of its own
        saved.takeIf { it.exists() }?.copyRecursively(prefs, true)
        val activity = launch(device)
        val nickname = System.getProperty("start.nickname", "")
        if (shown(activity) is RegistrationFragment && nickname.isNotEmpty()) {
            // registers through the registration screen, as a person would
            waitUntil { activity.findViewById<Spinner>(R.id.inputAddress)!!.selectedItem != null }
            activity.findViewById<EditText>(R.id.nick_name)!!.setText(nickname)
            activity.findViewById<CheckBox>(R.id.cb_personal_info)!!.isChecked = true
            activity.findViewById<View>(R.id.back_button)!!.performClick()
            waitUntil { shown(activity) is FriendFragment }
        }
        val push = System.getProperty("start.push", "")
        if (push.isNotEmpty()) push(activity, ReplacementServer.uid(device), push)
        println("Screen: ${shown(activity)?.javaClass?.name}")
        print(activity.window.decorView, "")

        ReplacementServer.save(File(state, "server.bin"))
        app.getSharedPreferences(app.packageName, 0).edit().commit()
        if (prefs.exists()) prefs.copyRecursively(saved, true)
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

    /** Answers the notification permission request as a user who allows it, then delivers one push as the system does. */
    private fun push(activity: MainActivity, me: Int, text: String) {
        val prefs = app.getSharedPreferences(app.packageName, 0)
        val sent = prefs.getString("KEY_FIREBASE_TOKEN", "")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(activity).lastRequestedPermission?.let {
            activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        waitUntil { ReplacementServer.token(me).isNotEmpty() && ReplacementServer.token(me) == prefs.getString("KEY_FIREBASE_TOKEN", "") }
        println("Push token on the server: ${ReplacementServer.token(me)} (${if (sent == ReplacementServer.token(me)) "held already, not sent again" else "sent now"})")

        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName).putExtra("message", text)
        val service = app.packageManager.queryIntentServices(event, 0).single().serviceInfo.name
        Robolectric.buildService(Class.forName(service).asSubclass(Service::class.java), event).create().startCommand(0, 1)
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val posted = shadowOf(manager).allNotifications.lastOrNull() ?: return println("No notification posted")
        println("Notification: title \"${posted.extras.getCharSequence(Notification.EXTRA_TITLE)}\", text \"${posted.extras.getCharSequence(Notification.EXTRA_TEXT)}\", " +
            "action \"${posted.actions.joinToString { it.title }}\", vibrates: ${manager.getNotificationChannel(posted.channelId).shouldVibrate()}")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName} $id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
