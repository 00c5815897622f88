/*
 * init does the whole job in order: it creates a low-importance channel, builds a PendingIntent
 * that opens aliveConfig.activity, builds an ongoing notification on that channel with the
 * configured texts and icons, and posts it. The channel has to exist before the notification is
 * posted on it.
 */
package com.mopub.android.ads.normal

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon

/**
 * Posts the keep-alive notification: ongoing, on its own channel, and a tap opens the configured
 * activity.
 */
class GoLive {

    fun init(context: Context, aliveConfig: GoConfig.AliveConfig) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists does not add a second one, so a repeated init
        // leaves a single go_live channel.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, aliveConfig.channelName, NotificationManager.IMPORTANCE_LOW)
        )
        val tap = PendingIntent.getActivity(
            context, 0, Intent(context, aliveConfig.activity), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setContentTitle(aliveConfig.title)
            .setContentText(aliveConfig.content)
            .setSmallIcon(aliveConfig.smallIcon)
            .setLargeIcon(Icon.createWithResource(context, aliveConfig.largeIcon))
            .setContentIntent(tap)
            .setOngoing(true)
            .build()
        // The fixed id means a repeated init replaces the posted notification instead of adding
        // another.
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL_ID = "go_live"
        private const val NOTIFICATION_ID = 1001
        private val instance = GoLive()

        fun getInstance() = instance
    }
}
