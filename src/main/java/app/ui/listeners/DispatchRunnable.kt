package app.ui.listeners

import N1.b_2
import android.media.AudioManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.PositionCallback
import app.category2.CategoryBrowsingFragment
import app.home.HomePageFragment
import app.ui.binding.DetailScreenBinding as ListContainerBinding
import app.task2.VariantRowBinding as ScrollContainerBinding
import app.util.LogUtils
import app.widget.segment.TortaLioHolder
import app.widget.segment.TortaLioHolder2
import com.google.android.material.sidesheet.SideSheetBehavior
import `in`.dmart.category.CategoryBrowseActivity

/**
 * Runs one deferred action on target, chosen by kind. For kind 2, position is an AudioManager
 * focus-change code; for kind 8 it is passed to the side sheet behavior; for the rest it is a list
 * index. A target of the wrong type throws ClassCastException, uncaught for kinds 0-4, 7 and 8.
 */
class DispatchRunnable(
    val target: Any,
    val position: Int,
    val kind: Int
) : Runnable {
    override fun run() {
        val index = position
        when (kind) {
            0 -> {
                val binding = (target as ActiveOrderDialog).activeOrderDialogBinding
                binding.secondaryList.smoothScrollToPosition(index)
            }
            1 -> (target as PositionCallback).onPosition(index)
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

            3 -> {
                ((target as ListContainerBinding).listView as RecyclerView).smoothScrollToPosition(index)
            }

            4 -> {
                val bind = (target as HomePageFragment).binding
                // Nothing runs when the binding or sideRow is null.
                if (bind != null) {
                    (bind.sideRow as RecyclerView?)?.smoothScrollToPosition(index)
                }
            }

            5 -> {
                val activity = target as CategoryBrowseActivity
                val defaultPos = CategoryBrowseActivity.DEFAULT_POSITION
                // Any exception, including a failed cast of the view or layout manager, is
                // swallowed and the action is dropped.
                try {
                    val firstVisibleItem =
                        ((activity.binding.thirdView as RecyclerView).layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    val lastVisibleItem =
                        ((activity.binding.thirdView as RecyclerView).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    // Worked example: with firstVisibleItem 2, lastVisibleItem 8 and index 5, the
                    // first test passes. With 0, 5 and 7, both tests fail and no call is made. A
                    // firstVisibleItem of 0 never passes the first test.
                    if (firstVisibleItem in 1 until index || index < lastVisibleItem) {
                        (activity.binding.thirdView as RecyclerView).smoothScrollToPosition(index)
                    }
                } catch (_: Exception) {
                }
            }

            6 -> {
                val fragment = target as CategoryBrowsingFragment
                try {
                    val firstVisibleItem =
                        ((fragment.binding.thirdView as RecyclerView).layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    val lastVisibleItem =
                        ((fragment.binding.thirdView as RecyclerView).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    // Same visibility test as kind 5, applied to the fragment's list.
                    if (firstVisibleItem in 1 until index || index < lastVisibleItem) {
                        (fragment.binding.thirdView as RecyclerView).smoothScrollToPosition(index)
                    }
                } catch (_: Exception) {
                }
            }

            7 -> {
                ((target as ScrollContainerBinding).listView as RecyclerView).scrollToPosition(index)
            }

            8 -> {
                val behavior = target as SideSheetBehavior<*>
                // When get() returns null the call is skipped.
                val contentView = behavior.p.get() as View?
                if (contentView != null) {
                    behavior.y(contentView, index, false)
                }
            }

            9 -> {
                val holder = target as TortaLioHolder
                // Exceptions are swallowed, so a failing call is dropped silently.
                try {
                    holder.rvL1.smoothScrollToPosition(index)
                } catch (_: Exception) {
                }
            }

            else -> {
                // Kind 10 and every other unmatched value land here.
                val holder = target as TortaLioHolder2
                try {
                    holder.rvL1.smoothScrollToPosition(index)
                } catch (_: Exception) {
                }
            }
        }
    }

}
