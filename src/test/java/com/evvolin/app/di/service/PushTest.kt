/*
 * Drives the app's notification handling under Robolectric against ReplacementServer, checking
 * both how the Firebase token reaches the server and how a push message becomes a notification.
 * The token tests answer MainActivity's permission request, then compare the token stored under
 * KEY_FIREBASE_TOKEN in the package-named shared preferences with the server's copy. Pushes and
 * rotated tokens reach FirebaseNotificationService by starting it with an intent, the way the
 * system would. Posted notifications are read back from the shadowed NotificationManager. The
 * POST_NOTIFICATIONS grant is set per test, since without it no token is fetched and no message is
 * posted.
 */
package com.evvolin.app.di.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import backend.ReplacementServer
import com.evvolin.app.AppTestBase
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class PushTest : AppTestBase() {

    /**
     * The preferences file named after the package, opened in private mode (0); the token and the
     * vibration setting are read and written here.
     */
    private fun prefs() = app.getSharedPreferences(app.packageName, 0)

    /**
     * Every notification posted so far, as Robolectric's NotificationManager shadow records it;
     * entries pile up across pushes within one test.
     */
    private fun notifications() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** Starts the service that the manifest declares, with [intent], as the system does. */
    private fun deliver(intent: Intent) =
        Robolectric.buildService(FirebaseNotificationService::class.java, intent).create().startCommand(0, 1)

    /**
     * Each pair becomes a string extra on an intent with the action Firebase uses to hand a
     * message to its messaging service; with no pairs the intent carries no extras at all.
     */
    private fun push(vararg data: Pair<String, String>) =
        deliver(Intent("com.google.firebase.MESSAGING_EVENT").apply { data.forEach { (k, v) -> putExtra(k, v) } })

    /**
     * Gives an empty string while no token has been saved, so the tests can wait on isNotEmpty;
     * the !! only satisfies the nullable return type of getString.
     */
    private fun savedToken() = prefs().getString("KEY_FIREBASE_TOKEN", "")!!

    @Test
    fun grantingNotificationsSendsThisInstallsTokenOnce() {
        // The friend screen asks for the permission on the first start.
        val activity = launch(registered = true)
        // The server's user id for device-1, the device launch signs in with when none is named.
        val me = ReplacementServer.uid("device-1")
        // Robolectric records the activity's last permission request; its requestCode has to be
        // passed back below for the activity to match the answer.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
        // The grant is set on the app as well as reported in the result, so any later permission
        // check by the app also sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The token is fetched and sent in the background, hence the wait.
        waitUntil { savedToken().isNotEmpty() }
        val token = savedToken()
        assertEquals(token, ReplacementServer.token(me))

        // A restart keeps the token, and the same token is not sent again (the server's copy is changed behind the app's back to see it).
        ReplacementServer.call("service.example", "/App/Token/$me/Set", "token", "elsewhere")
        launch(registered = true)
        // A plain pause: the expected outcome is that nothing is sent, so there is no condition to
        // wait on.
        Thread.sleep(300)
        waitUntil { true }
        assertEquals("elsewhere", ReplacementServer.token(me))
        assertEquals(token, savedToken())

        // Another install (its data wiped, another device) gets a token of its own.
        File(app.dataDir, "shared_prefs").list()!!.forEach { app.getSharedPreferences(it.removeSuffix(".xml"), 0).edit().clear().commit() }
        launch("device-2", registered = true)
        waitUntil { savedToken().isNotEmpty() }
        assertNotEquals(token, savedToken())
        assertEquals(savedToken(), ReplacementServer.token(ReplacementServer.uid("device-2")))
    }

    @Test
    fun aRotatedTokenReachesTheServerThroughTheMessagingService() {
        // Granted before launch, so the first token arrives without answering the permission
        // request by hand.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch(registered = true)
        val me = ReplacementServer.uid("device-1")
        waitUntil { savedToken().isNotEmpty() }
        val first = savedToken()
        FirebaseMessaging.getInstance().rotateToken()
        // Robolectric only records the services an app starts; the recorded intent is delivered
        // below so the service actually runs.
        val intent = shadowOf(app).nextStartedService
        assertEquals(FirebaseNotificationService::class.java.name, intent.component!!.className)
        deliver(intent)
        // Only the service's handling can change the saved token here, so a new value shows it
        // took the rotated token and sent it on.
        waitUntil { savedToken() != first }
        assertEquals(savedToken(), ReplacementServer.token(me))
    }

    @Test
    fun deniedPermissionFetchesNoToken() {
        // The permission is never granted here, so both the result and the app's own permission
        // state say denied.
        val activity = launch(registered = true)
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Thread.sleep(300)
        waitUntil { true }
        // An empty string from the server means it holds no token for this user.
        assertEquals("", ReplacementServer.token(ReplacementServer.uid("device-1")))
    }

    @Test
    fun afterARefusalTheAppPointsToTheSystemSettings() {
        // Makes the system report that a rationale should be shown, as after an earlier refusal,
        // which is what brings up the app's own dialog.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = launch(registered = true)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The settings screen may be started after the click returns, so the test waits until one
        // is queued before taking it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + app.packageName, intent.dataString)
    }

    @Test
    fun pushMessagePostsANotificationThatOpensTheApp() {
        // Granted first, since without the permission the message would be dropped, as
        // pushMessageRules shows.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        push("message" to "新着メッセージがあります")
        // single() also checks that exactly one notification was posted.
        val notification = notifications().single()
        assertEquals(app.getString(R.string.gcm_title), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("新着メッセージがあります", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(app.packageName, notification.channelId)
        assertEquals(1, notification.actions.size)
        // The PendingIntent's shadow keeps the intents it wraps; the last one is what a tap would
        // start.
        val intent = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Masks the flags to the two bits and compares, so other flags may also be set; with only
        // NEW_TASK set the masked value differs and the check fails.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        val channel = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(app.packageName)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
    }

    @Test
    fun pushMessageRules() {
        // Without the permission the message is dropped.
        push("message" to "hi")
        assertTrue(notifications().isEmpty())

        // A message without text shows an empty text.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // No extras at all, so the message key is missing rather than empty.
        push()
        assertEquals("", notifications().single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // It vibrates exactly when the setting is on.
        fun vibrates(text: String): Boolean {
            // Each text is unique, so the notification for this push can be picked out of all
            // those posted so far; vibration is read from the channel that notification names, not
            // from a fixed channel.
            push("message" to text)
            val posted = notifications().single { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == text }
            return (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(posted.channelId).shouldVibrate()
        }
        assertFalse(vibrates("off"))
        prefs().edit().putBoolean("KEY_SETTING_1", true).commit()
        assertTrue(vibrates("on"))
        prefs().edit().putBoolean("KEY_SETTING_1", false).commit()
        // Turning the setting off again checks it is read on every message, not only the first
        // time it changes.
        assertFalse(vibrates("off again"))
    }
}
