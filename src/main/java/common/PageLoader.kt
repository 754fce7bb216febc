package common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import `in`.dmart.R

/**
 * The notification channel (API 26+) that push messages and the permission flow post to: its id,
 * name and description come from the app's strings; the builder posts to that channel.
 */
@RequiresApi(Build.VERSION_CODES.O)
object PageLoader {
    private var channelId = ""
    private var channelName = ""
    private var channelDescription = ""

    /** Reads the channel's texts from the application's resources. */
    @JvmStatic
    fun prepareChannel() {
        val context: Context = com.bumptech.glide.SharedAppState.application ?: return
        channelId = context.getString(R.string.notification_channel_id)
        channelName = context.getString(R.string.notification_channel_name)
        channelDescription = context.getString(R.string.notification_channel_description)
    }

    @JvmStatic
    fun createChannel(): NotificationChannel = createChannel(channelId, channelName)

    @JvmStatic
    fun createChannel(id: String, name: String): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)

    @JvmStatic
    fun enableLights(channel: NotificationChannel) = channel.enableLights(true)

    @JvmStatic
    fun setDescription(channel: NotificationChannel) {
        channel.description = channelDescription
    }

    @JvmStatic
    fun enableVibration(channel: NotificationChannel) = channel.enableVibration(true)

    @JvmStatic
    fun setLockscreenVisibility(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }

    @JvmStatic
    fun setShowBadge(channel: NotificationChannel) = channel.setShowBadge(true)

    @JvmStatic
    fun createBuilder(context: Context): Notification.Builder = Notification.Builder(context, channelId)
}
