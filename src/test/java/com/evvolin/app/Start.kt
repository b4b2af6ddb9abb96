package com.evvolin.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.ReplacementServer
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the replacement server, gives the emulated device an ANDROID_ID, launches MainActivity under
 * Robolectric as the system would, lets sign-in finish, prints what the screen shows and saves a PNG of the window.
 * The server's state and the app's preferences are kept in build/start, so the same device continues as the same user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : AppTestBase() {
    @Test
    fun start() {
        val state = File(System.getProperty("start.state", "build/start")).apply { mkdirs() }
        val prefs = File(app.dataDir, "shared_prefs/${app.packageName}.xml")
        ReplacementServer.load(File(state, "server.bin"))
        File(state, "prefs.xml").takeIf { it.exists() }?.let { prefs.parentFile!!.mkdirs(); it.copyTo(prefs, true) }

        val activity = launch(System.getProperty("start.device", "start-device"))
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
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName} $id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
