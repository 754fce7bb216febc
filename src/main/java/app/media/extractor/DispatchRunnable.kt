package app.media.extractor

import addtocart.AddToCartSheet
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import app.net.ReceiverDispatcher
import component.PlayerComponent
import holders.ChannelHolder
import app.callbacks3.AudioConstants
import owners.ChannelOwner
import app.dialogs.BannerAd
import widgets.BannerEvent
import widgets.DialogHolder

/**
 * Kind decides what target is cast to, and flag is the state applied. The two-argument constructor
 * uses kind 1.
 */
class DispatchRunnable(target: Any?, flag: Boolean, kind: Int) : Runnable {
    val kind: Int
    val target: Any?
    val flag: Boolean

    init {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    constructor(flag: Boolean, sheet: AddToCartSheet) : this(sheet, flag, 1)

    override fun run() {
        val darkModeEnabled = this.flag
        val notificationCopyReceiver = this.target
        when (this.kind) {
            0 -> {
                val component = notificationCopyReceiver as PlayerComponent
                val level = AudioConstants.level
                val domainBannerManager: BannerAd = component.host.player
                // The event is sent only when the state actually changes, so repeated runs with
                // the same flag send nothing.
                if (domainBannerManager.enabled != darkModeEnabled) {
                    domainBannerManager.enabled = darkModeEnabled
                    domainBannerManager.events.send(23, BannerEvent(darkModeEnabled, 1))
                }
            }

            1 -> {
                val sheet = notificationCopyReceiver as AddToCartSheet
                // Flag picks between two list calls on the same selected index.
                if (darkModeEnabled) {
                    (sheet.binding.specsText as RecyclerView).smoothScrollToPosition(sheet.selectedIndex)
                    return
                }
                (sheet.binding.specsText as RecyclerView).scrollToPosition(sheet.selectedIndex)
                return
            }

            2 -> {
                val channelHolder = notificationCopyReceiver as ChannelHolder
                channelHolder.channel.update(darkModeEnabled)
            }

            3 -> {
                // For kind 3 the target is a dispatcher whose own target is the dialog holder.
                val copyReceiver = (notificationCopyReceiver as ReceiverDispatcher).target as DialogHolder
                copyReceiver.enabled = darkModeEnabled
                // When the holder is inactive, only the flag is stored. When it is active, pending
                // work is cancelled and the task is rescheduled 300000 ms later, but only if
                // enabled.
                if (copyReceiver.active) {
                    (copyReceiver.handler as Handler).removeCallbacksAndMessages(null)
                    if (copyReceiver.enabled) {
                        (copyReceiver.handler as Handler).postDelayed(copyReceiver.task as Runnable, 300000L)
                        return
                    }
                }
            }

            else -> {
                // Any kind other than 0 to 3 falls here.
                val channelOwner = notificationCopyReceiver as ChannelOwner
                channelOwner.channel.update(darkModeEnabled)
            }
        }
    }
}
