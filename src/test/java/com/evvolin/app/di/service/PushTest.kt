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
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class PushTest : AppTestBase() {

    private fun prefs() = app.getSharedPreferences(app.packageName, 0)

    private fun notifications() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun service() = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()

    @After
    fun clearToken() {
        FirebaseMessaging.token = null
    }

    @Test
    fun grantingNotificationsSendsThePushToken() {
        FirebaseMessaging.token = "token-1"
        // The friend screen asks for the permission on the first start.
        val activity = launch(registered = true)
        val me = ReplacementServer.uid("device-1")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil { prefs().getString("KEY_FIREBASE_TOKEN", "") == "token-1" }
        assertEquals("token-1", ReplacementServer.token(me))
    }

    @Test
    fun tokenIsSentOnlyWhenNewAndFetched() {
        val activity = launch(registered = true)
        val me = ReplacementServer.uid("device-1")
        // No token from the messaging service: nothing is sent.
        activity.fetchPushToken()
        waitUntil { true }
        assertEquals("", ReplacementServer.token(me))

        FirebaseMessaging.token = "token-1"
        activity.fetchPushToken()
        waitUntil { prefs().getString("KEY_FIREBASE_TOKEN", "") == "token-1" }
        // The same token again is not sent (the server's copy is changed behind the app's back to see it).
        ReplacementServer.call("service.example", "/App/Token/$me/Set", "token", "elsewhere")
        activity.fetchPushToken()
        Thread.sleep(300)
        waitUntil { true }
        assertEquals("elsewhere", ReplacementServer.token(me))

        // A rotated token goes to the server from the messaging service.
        service().onNewToken("token-2")
        waitUntil { prefs().getString("KEY_FIREBASE_TOKEN", "") == "token-2" }
        assertEquals("token-2", ReplacementServer.token(me))
    }

    @Test
    fun deniedPermissionFetchesNoToken() {
        FirebaseMessaging.token = "token-1"
        val activity = launch(registered = true)
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Thread.sleep(300)
        waitUntil { true }
        assertEquals("", ReplacementServer.token(ReplacementServer.uid("device-1")))
    }

    @Test
    fun afterARefusalTheAppPointsToTheSystemSettings() {
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = launch(registered = true)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + app.packageName, intent.dataString)
    }

    @Test
    fun pushMessagePostsANotificationThatOpensTheApp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service().onMessageReceived(RemoteMessage(mapOf("message" to "新着メッセージがあります")))
        val notification = notifications().single()
        assertEquals(app.getString(R.string.gcm_title), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("新着メッセージがあります", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(app.packageName, notification.channelId)
        assertEquals(1, notification.actions.size)
        val intent = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        val channel = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(app.packageName)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
    }

    @Test
    fun pushMessageRules() {
        // Without the permission the message is dropped.
        service().onMessageReceived(RemoteMessage(mapOf("message" to "hi")))
        assertTrue(notifications().isEmpty())

        // A message without text shows an empty text.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service().onMessageReceived(RemoteMessage(mapOf()))
        assertEquals("", notifications().single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
