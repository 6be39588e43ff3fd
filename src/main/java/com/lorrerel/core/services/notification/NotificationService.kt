/*
 * Posts a fixed foreground notification with id 1, on a low-importance channel created from
 * Android O on, then subscribes once to ShowNotificationEvent on the server API's event bus. Each
 * event is handed to show(), which posts it under the next id from lastId. onDestroy disposes the
 * subscription.
 */
package com.lorrerel.core.services.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.lorrerel.core.events.ShowNotificationEvent
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.utradedelta.R
import io.reactivex.disposables.Disposable

/** Foreground service that keeps the app's notifications running while it is open: each ShowNotificationEvent becomes one. */
class NotificationService : Service() {
    private var events: Disposable? = null
    /**
     * Starts at the foreground notification's id 1 and is pre-incremented in show(), so the first
     * event gets id 2 and none replaces the foreground one.
     */
    private var lastId = 1

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Notification channels exist only from API 26; below it the builder's channel id is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                    NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        }
        startForeground(1, NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .build())
        // onStartCommand runs on every startService call; the null check keeps a single
        // subscription, so an event is never shown twice.
        if (events == null) {
            events = ServerApi.eventBus.observe(ShowNotificationEvent::class.java).subscribe { show(it) }
        }
        // If the system kills the service, it is not recreated until started again.
        return START_NOT_STICKY
    }

    private fun show(event: ShowNotificationEvent) {
        val message = event.notificationMessage
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(++lastId, NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(message.title)
                .setContentText(message.text)
                .build())
    }

    override fun onDestroy() {
        events?.dispose()
        super.onDestroy()
    }

    companion object {
        const val CHANNEL = "notifications"
    }
}
