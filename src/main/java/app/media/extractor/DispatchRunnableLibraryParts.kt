// Library code (ExoPlayer player-component and channel state updates, kinds 0, 2, 3 and the rest; nothing
// creates them) that the build merged into DispatchRunnable (app/media/extractor/DispatchRunnable.kt) and that nothing in the app
// calls; it stays here as it stood there, out of the build (build-excludes.txt).
package app.media.extractor

import android.os.Handler
import app.net.ReceiverDispatcher
import component.PlayerComponent
import holders.ChannelHolder
import app.callbacks3.AudioConstants
import owners.ChannelOwner
import app.dialogs.BannerAd
import widgets.BannerEvent
import widgets.DialogHolder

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
