/*
 * Builds and posts Android notifications, registers notification channels and cancels
 * notifications by id. Every posting method fetches the system NotificationManager, optionally
 * wraps the caller's Intent in an activity PendingIntent, builds the notification on the given
 * channel with auto-cancel, and posts it under an id. On API 26+ the channel passed in should
 * first be registered through createNotificationChannel with the same channelId. Ids link posting
 * and cancelling: posting again under an id already shown replaces that notification, and cancell
 * removes it.
 */
package galvito.android.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import timber.log.Timber

object NotificationUtils {

    fun create(
        context: Context,
        channel: String,
        id: Int,
        intent: Intent,
        smallIcon: Int,
        contentTitle: String,
        contentText: String
    ) {
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Request code 0 with FLAG_UPDATE_CURRENT means a later call whose intent matches this one
        // by action, data and component reuses the same PendingIntent and overwrites its extras,
        // so earlier notifications open with the newest extras.
        val pending = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationCompat.Builder(context, channel)
            .setContentIntent(pending)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setSmallIcon(smallIcon)
            .setAutoCancel(true)

        // Posting under the caller's id replaces any notification currently shown with that id.
        builder.build().also { notification ->
            manager.notify(id, notification)
        }
    }

    /**
     * Posts like create, but tags the notification with groupId so the system can bundle
     * notifications sharing that group; a null intent leaves the notification with no tap action.
     */
    fun createStackNotification(
        context: Context,
        channel: String,
        id: Int,
        groupId: String,
        intent: Intent?,
        smallIcon: Int,
        contentTitle: String,
        contentText: String
    ) {
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The PendingIntent is built only when an intent is given; a null intent yields null,
        // which the builder accepts as no content intent.
        val pendingIntent = intent?.let {
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }


        val builder = NotificationCompat.Builder(context, channel)
            .setContentIntent(pendingIntent)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setSmallIcon(smallIcon)
            .setGroup(groupId)
            .setAutoCancel(true)

        builder.build().also { notification ->
            manager.notify(id, notification)
        }
    }

    /**
     * Posts a basic notification with an optional tap action, always under id 0.
     */
    fun create(
        context: Context,
        channel: String,
        smallIcon: Int,
        contentTitle: String,
        contentText: String,
        intent: Intent? = null
    ) {
        val pendingIntent = intent?.let {
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val manager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

        val notification = NotificationCompat.Builder(context, channel)
            .setContentIntent(pendingIntent)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setSmallIcon(smallIcon)
            .setAutoCancel(true)
            .build()

        // The fixed id 0 makes each call replace whatever notification was last posted with id 0,
        // including ones from createBigText or from the other create when called with id 0.
        manager.notify(0, notification)
    }

    /**
     * Posts a notification whose collapsed view shows contentText and whose expanded view shows
     * largeText in BigTextStyle; it also uses id 0, so it replaces any notification already shown
     * under id 0.
     */
    fun createBigText(
        context: Context,
        channel: String,
        smallIcon: Int,
        contentTitle: String,
        contentText: String,
        largeText: String,
        intent: Intent? = null
    ) {
        Timber.i("Creating large text notification")

        val pendingIntent = intent?.let {
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val manager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

        val notification = NotificationCompat.Builder(context, channel)
            .setContentIntent(pendingIntent)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(largeText)
            )
            .setSmallIcon(smallIcon)
            .setAutoCancel(true)
            .build()

        manager.notify(0, notification)
    }

    fun createNotificationChannel(
        context: Context,
        nameId: Int,
        descriptionId: Int,
        channelId: String,
        lightColor: Int,
    ) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(nameId)
            val descriptionText = context.getString(descriptionId)
            // Default importance lets notifications make sound but not appear as heads-up pop-ups.
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, name, importance).apply {
                description = descriptionText
                enableVibration(true)
                enableLights(true)
                setLightColor(lightColor)
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // On an id that already exists, Android keeps the stored channel settings instead of
            // creating a second channel.
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun cancell(
        context: Context,
        id: Int
    ) {
        // Removes only the notification posted under this id; nothing happens if none is showing.
        NotificationManagerCompat.from(context).cancel(id)
    }

    fun cancellAll(
        context: Context
    ) {
        // Clears every notification this app currently shows, grouped or not.
        NotificationManagerCompat.from(context).cancelAll()
    }
}
