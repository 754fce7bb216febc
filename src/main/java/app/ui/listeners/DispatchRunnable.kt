/*
 * Runs one deferred list move as a Runnable: the constructor fixes the target, the index and the
 * kind, and run picks one branch by kind, casts the target to the owner that branch expects and
 * moves that owner's list to the index. Most branches call smoothScrollToPosition, kind 7 jumps
 * with scrollToPosition, and kind 1 passes the index to a callback. Kinds 5 and 6 scroll only when
 * the index lies before the first or after the last fully visible row, and they swallow any
 * exception from that lookup or the scroll.
 */
package app.ui.listeners

import android.media.AudioManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listeners.PositionCallback
import app.activeorder.SessionTracker as ActiveOrderDialog
import app.category2.CategoryBrowsingFragment
import app.home.HomePageFragment
import app.ui.binding.DetailScreenBinding as ListContainerBinding
import app.task2.VariantRowBinding as ScrollContainerBinding
import app.widget.segment.TortaLioHolder
import app.widget.segment.TortaLioHolder2
import `in`.dmart.category.CategoryBrowseActivity

/**
 * Runs one deferred action on target, chosen by kind; position is a list index. Kinds 2 and 8 (audio
 * focus, side sheet) are library code kept in DispatchRunnableLibraryParts.kt, with no branch here.
 * A target of the wrong type throws ClassCastException, uncaught for kinds 0, 1, 3, 4 and 7.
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
            // Invokes the callback with the index and does nothing else.
            1 -> (target as PositionCallback)(index)
            3 -> {
                ((target as ListContainerBinding).listView as RecyclerView).smoothScrollToPosition(index)
            }

            4 -> {
                val bind = (target as HomePageFragment).binding
                // With a null binding nothing scrolls, and the safe call also skips a null
                // sideRow.
                if (bind != null) {
                    (bind.sideRow as RecyclerView?)?.smoothScrollToPosition(index)
                }
            }

            5 -> {
                val activity = target as CategoryBrowseActivity
                val defaultPos = CategoryBrowseActivity.DEFAULT_POSITION
                try {
                    val firstVisibleItem =
                        ((activity.binding.thirdView as RecyclerView).layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    val lastVisibleItem =
                        ((activity.binding.thirdView as RecyclerView).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    // The first value holds the last fully visible position and the second holds
                    // the first. With rows 3 to 6 fully visible, index 8 scrolls because 6 is in 1
                    // until 8, and index 1 scrolls because 1 < 3, but index 5 does not scroll. If
                    // no row is fully visible, both lookups return -1 and nothing scrolls.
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
                    // This is the same test as kind 5, applied to the fragment's thirdView.
                    if (firstVisibleItem in 1 until index || index < lastVisibleItem) {
                        (fragment.binding.thirdView as RecyclerView).smoothScrollToPosition(index)
                    }
                } catch (_: Exception) {
                }
            }

            // Jumps without animation, unlike the other scroll branches.
            7 -> {
                ((target as ScrollContainerBinding).listView as RecyclerView).scrollToPosition(index)
            }

            9 -> {
                val holder = target as TortaLioHolder
                // Only the scroll is guarded, so a wrong target type still throws from the cast
                // above.
                try {
                    holder.rvL1.smoothScrollToPosition(index)
                } catch (_: Exception) {
                }
            }

            else -> {
                // Every kind without its own branch, including 2 and 8, lands here and is cast to
                // TortaLioHolder2.
                val holder = target as TortaLioHolder2
                try {
                    holder.rvL1.smoothScrollToPosition(index)
                } catch (_: Exception) {
                }
            }
        }
    }

}
