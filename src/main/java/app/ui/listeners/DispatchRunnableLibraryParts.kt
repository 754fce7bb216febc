// Library code (ExoPlayer audio focus changes, kind 2; Material side sheet settling, kind 8) that the build
// merged into DispatchRunnable (app/ui/listeners/DispatchRunnable.kt) and that nothing in the app
// calls; it stays here as it stood there, out of the build (build-excludes.txt).
package app.ui.listeners

import N1.b_2
import android.view.View
import app.util.LogUtils
import com.google.android.material.sidesheet.SideSheetBehavior

            2 -> {
                // Audio focus change: updates the focus state and the player's play-when-ready
                val focusManager = (target as b_2).b
                // Only the four focus codes below are acted on. Any other value is logged and
                // changes nothing.
                when (index) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        focusManager.b(3)
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        val focusCallback = focusManager.c
                        // With no callback registered the player is not touched, but the focus
                        // state is still updated.
                        if (focusCallback != null) {
                            val player = focusCallback.a
                            val playWhenReady = player.M()
                            player.n0(0, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        focusManager.b(2)
                    }

                    AudioManager.AUDIOFOCUS_LOSS -> {
                        val focusCallback = focusManager.c
                        if (focusCallback != null) {
                            val player = focusCallback.a
                            val playWhenReady = player.M()
                            player.n0(-1, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        focusManager.a()
                    }

                    AudioManager.AUDIOFOCUS_GAIN -> {
                        // On gain the state is set before the player is notified, the reverse of
                        // the two loss branches.
                        focusManager.b(1)
                        val focusCallback = focusManager.c
                        if (focusCallback != null) {
                            val player = focusCallback.a
                            player.n0(1, 1, player.M())
                        }
                    }

                    else -> LogUtils.log(index, "Unknown focus change type: ", "AudioFocusManager")
                }
            }

            8 -> {
                val behavior = target as SideSheetBehavior<*>
                // When get() returns null the call is skipped.
                val contentView = behavior.p.get() as View?
                if (contentView != null) {
                    behavior.y(contentView, index, false)
                }
            }

