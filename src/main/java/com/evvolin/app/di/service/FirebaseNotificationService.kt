/*
 * Turns Firebase Cloud Messaging events into app behaviour: each refreshed token is passed to
 * AppHelper, and each incoming data message is shown as a high-priority notification that opens
 * MainActivity. For a message, it reads the text from the payload and the user's vibration setting
 * from shared preferences. It picks a notification channel matching that setting and creates it on
 * API 26 and above. It then posts the notification under a random id, but only when notification
 * permission is granted.
 */
package com.evvolin.app.di.service


import app.core.AppHelper
import app.presentation.listeners.DefaultCallback

import callbacks.TokenCallback

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity

import java.util.Random

class FirebaseNotificationService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // Runs each time FCM issues a new token, so the token is handed to AppHelper.setToken
        // without waiting for a later app start.
        AppHelper(null, TokenCallback(this, 1, token), DefaultCallback).setToken(this, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val resultIntent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK discards any existing task, so tapping always starts
        // MainActivity fresh on top of its parent stack.
        resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val notificationService =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val data = remoteMessage.data
        var message = data.getOrDefault("message", null)
        // A payload without a "message" key gives an empty body instead of a null that would fail
        // at setContentText.
        if (message == null) message = ""

        val stackBuilder = TaskStackBuilder.create(this)

        stackBuilder.addParentStack(MainActivity::class.java)
        stackBuilder.addNextIntent(resultIntent)
        // Request code 0 and the same intent are used for every message, so all posted
        // notifications share one PendingIntent.
        val resultPendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_IMMUTABLE
        )

        val largeIcon =
            BitmapFactory.decodeResource(this.resources, R.drawable.ic_stat_white_notice)
        // Each setDefaults call replaces the previous flags, so this chain ends with lights and
        // sound only.
        val builder = NotificationCompat.Builder(this, packageName)
            .setLargeIcon(largeIcon)
            .setSmallIcon(R.drawable.ic_stat_white_notice)
            // 通知タイトル
            .setContentTitle(getString(R.string.gcm_title))
            // 通知内容
            .setContentText(message!!)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            .setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setPriority(Notification.PRIORITY_HIGH)
            .setContentIntent(resultPendingIntent)
            .addAction(R.drawable.ic_stat_white_notice, "確認する", resultPendingIntent)
            // 通知デフォルトのライト
            .setDefaults(Notification.DEFAULT_LIGHTS)
            // 通知をデフォルト通知サウンドにする
            .setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_SOUND)

        val settings = getSharedPreferences(
            packageName,
            Context.MODE_PRIVATE
        )
        // Resolves to "KEY_SETTING_1"; a missing key reads as false, meaning no vibration.
        val key = String.format("KEY_SETTING_%d", 1)

        val vibrate = settings.getBoolean(key, false)
        if (vibrate) { // メッセージバイブON
            // Replaces the lights-and-sound defaults with the same flags plus vibration.
            builder.setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
        }
        // From API 26 the channel decides, and its vibration is fixed once it exists: one channel for each setting value.
        val channelId = if (vibrate) "$packageName.vibrate" else packageName
        builder.setChannelId(channelId)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Any failure while creating the channel is swallowed, so the notification is still
            // built and posted.
            try {
                val channel = NotificationChannel(channelId, getString(R.string.gcm_title), NotificationManager.IMPORTANCE_HIGH)
                channel.enableVibration(vibrate)
                notificationService.createNotificationChannel(channel)
            } catch (e: Exception) {
            }
        }

        val notificationManager = NotificationManagerCompat.from(this)
        val random = Random()
        // The id falls in 0 to 8191, so messages usually stack as separate notifications, and a
        // repeated id replaces the earlier one.
        val notificationId = random.nextInt(8192)

        // Without the permission the message is dropped silently, after the channel has already
        // been created.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val notification: Notification = builder.build()
        notificationManager.notify(null, notificationId, notification)
    }
}
