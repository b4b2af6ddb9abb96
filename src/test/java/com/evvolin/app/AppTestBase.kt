package com.evvolin.app

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.ReplacementServer
import com.evvolin.app.presentation.view.activity.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Shared set-up: the replacement server (stubs/backend) in this JVM, a device id, and MainActivity started as the system starts it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    protected val app: Application get() = RuntimeEnvironment.getApplication()

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ReplacementServer.stop()
    }

    protected val launched = mutableListOf<ActivityController<MainActivity>>()

    /** Stops what the tests started, so no screen (e.g. the chat's polling) runs on into the next test. */
    @After
    fun stopActivities() = launched.forEach { runCatching { it.pause().stop().destroy() } }

    @Before
    fun startServer() {
        ReplacementServer.start()
        ReplacementServer.reset()
    }

    /** Starts the app on [deviceId]; with [registered] the device's user is registered first, so sign-in ends on the friend screen. */
    protected fun launch(deviceId: String = "device-1", registered: Boolean = false): MainActivity {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        if (registered) {
            ReplacementServer.seedUser(deviceId, "me", "m", 30, 13)
            app.getSharedPreferences(app.packageName, 0).edit().putBoolean("KEY_REGISTRATION_FLG", true).commit()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }.get()
        waitUntil { shown(activity) != null && settled(activity) }
        return activity
    }

    /** True once no request runs behind the progress overlay. */
    protected fun settled(activity: MainActivity) = activity.findViewById<View>(R.id.constraint_progress)!!.visibility != View.VISIBLE

    /** The fragment on screen: the last visible one in the activity's container. */
    protected fun shown(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    /** Runs the main looper until [condition] holds; replies come back on OkHttp's threads and are posted to it. Without [idle], only waits. */
    protected fun waitUntil(timeoutMs: Long = 10_000, idle: Boolean = true, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            if (idle) shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** A list screen's RecyclerView, and its row at [position] once laid out. */
    protected fun list(fragment: Fragment, id: Int) = fragment.requireView().findViewById<RecyclerView>(id)!!

    protected fun row(rv: RecyclerView, position: Int): View {
        rv.scrollToPosition(position)
        waitUntil { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The rows [adapter] has announced from now on (a data set change announces all it holds), to hold against its item count. */
    protected fun announced(adapter: RecyclerView.Adapter<*>): () -> Int {
        var rows = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { rows = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { rows += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { rows -= itemCount }
        })
        return { rows }
    }

    /** A pull to refresh, as SwipeRefreshLayout reports it to its listener. */
    protected fun pull(layout: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        layout.isRefreshing = true
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The dialog on screen, and its title and message. */
    protected fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    protected fun texts(dialog: AlertDialog) = listOfNotNull(
        dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text,
        dialog.findViewById<TextView>(android.R.id.message)?.text).map { it.toString() }.filter { it.isNotEmpty() }
}
