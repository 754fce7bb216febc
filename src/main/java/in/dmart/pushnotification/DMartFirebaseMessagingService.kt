/*
 * Turns an incoming push message into a system notification that opens a deep-link target when
 * tapped. A notification is only built when the message has both a non-empty data map and a
 * notification part. The title, body and image URL come from the data map first and fall back to
 * the notification part's fields, while the remaining data keys are passed through to
 * DeepLinkRouter. On Android O and later a channel is configured through PageLoader before the
 * builder is created. The intent is wrapped in a one-shot PendingIntent, an image URL is handed to
 * UiTask, and the result is posted under id 0.
 */
package `in`.dmart.pushnotification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import common.PageLoader
import app.deeplink.DeepLinkRouter
import java.util.Objects
import app.text.StringUtils
import app.notification.UiTask

class DMartFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Called when message is received.
     *
     * @param message Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Missing keys become "" below, so the later length checks treat them as absent.
        var dataPayload: Map<String, String> = message.getData()
        val notification: RemoteMessage.Notification? = message.getNotification()
        dataPayload.toString()
        Objects.toString(notification)
        // A data-only message or a notification-only message falls through here and shows nothing.
        if (!dataPayload.isEmpty() && notification != null) {
            // Data wins unless it is blank. For example, title "Sale" is kept, while a data title
            // of "  " is replaced by notification.title, or "" if that is null.
            var title = dataPayload.get("title") ?: ""
            if (StringUtils.isBlank(title)) {
                title = notification.title ?: ""
            }
            var message = dataPayload.get("body") ?: ""
            if (StringUtils.isBlank(message)) {
                message = notification.body ?: ""
            }
            var imageUrl = dataPayload.get("imageUrl") ?: ""
            if (StringUtils.isBlank(imageUrl)) {
                imageUrl = notification.imageUrl?.toString() ?: ""
            }

            val landingPage = dataPayload.get("landingPage") ?: ""
            val landingValue = dataPayload.get("landingPageValue") ?: ""

            val pageHeaderName = dataPayload.get("pageHeaderValue") ?: ""
            val interLandUrl = dataPayload.get("interLandUrl") ?: ""
            val interBtnText = dataPayload.get("interBtnText") ?: ""
            val campaignName = dataPayload.get("campaignName") ?: ""

            val textColor = dataPayload.get("textColor") ?: ""
            val requestId = dataPayload.get("notificationRequestId") ?: ""

            val mNotificationManager = getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager?
            val notificationBuilder: Notification.Builder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PageLoader.prepareChannel()
                val mChannel = PageLoader.createChannel()
                PageLoader.enableLights(mChannel)
                PageLoader.setDescription(mChannel)
                PageLoader.enableVibration(mChannel)
                PageLoader.setLockscreenVisibility(mChannel)
                // Values alternate between off and on durations in milliseconds, starting with a
                // 100 ms delay.
                val vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                mChannel.setVibrationPattern(vibrationPattern)
                PageLoader.setShowBadge(mChannel)
                mNotificationManager?.createNotificationChannel(mChannel)
                notificationBuilder = PageLoader.createBuilder(this)
            } else {
                notificationBuilder = Notification.Builder(this)
            }

            /**
             * Use above deprecated Notification.Builder for support lower android version than
             * Build.VERSION_CODES.O(26 Android Oreo)
             */
            val intent = DeepLinkRouter.notificationIntent(this, landingPage,
                pageHeaderName, landingValue, interLandUrl,
                interBtnText, title, message,
                imageUrl, textColor, campaignName, requestId)


            // PendingIntents are matched by action and target, not by extras. A time-based action
            // therefore makes each notification get its own PendingIntent instead of reusing an
            // earlier one with stale extras under request code 0.
            intent.setAction(System.currentTimeMillis().toString())
            // Create the pending intent and add to the notification
            var pendingIntent: PendingIntent? = null
            // FLAG_IMMUTABLE is only available from API 23, hence the version split. FLAG_ONE_SHOT
            // lets each PendingIntent fire only once.
            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
                )
            } else {
                PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT
                )
            }

            notificationBuilder.setSmallIcon(2131231204)
            // Empty title or body strings skip their setters, so the notification goes out without
            // that field.
            if (title.length > 0) {
                notificationBuilder.setContentTitle(title)
            }

            if (message.length > 0) {
                notificationBuilder.setContentText(message)
                // BigTextStyle lets the full body show when the notification is expanded, instead
                // of one truncated line.
                notificationBuilder.setStyle(
                    Notification.BigTextStyle()
                        .bigText(message)
                )
            }

            // The notification is dismissed when the user taps it.
            notificationBuilder.setAutoCancel(true)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            notificationBuilder.setSound(defaultSoundUri)
            notificationBuilder.setLargeIcon(
                BitmapFactory.decodeResource(
                    resources,
                    2131755010
                )
            )
            notificationBuilder.setContentIntent(pendingIntent)


            if (imageUrl.length > 0) {
                // If the image task throws, the exception is discarded and the notification is
                // still posted, just without that image.
                val task = UiTask(6, imageUrl, notificationBuilder)
                try {
                    task.invoke()
                } catch (e: Exception) {
                }
            }

            // Display the notification
            if (mNotificationManager != null) {
                // The fixed id 0 means each new message replaces the previous notification from
                // this service.
                mNotificationManager.notify(0, notificationBuilder.build())
            }
        }
    }

    /**
     * Called if token has been updated.
     *
     * @param token The new token.
     */
    override fun onNewToken(token: String) {
        // The new token is only passed to the superclass; nothing here stores it or sends it on.
        super.onNewToken(token)
    }
}
