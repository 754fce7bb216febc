/*
 * A deferred scroll task. For kind 1, which the secondary constructor always sets, it scrolls the
 * sheet's specsText list to selectedIndex, smoothly when flag is true and instantly otherwise.
 * Other kinds do nothing.
 */
package app.media.extractor

import addtocart.AddToCartSheet
import androidx.recyclerview.widget.RecyclerView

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

    /**
     * selectedIndex is read when run executes, not when the task is built.
     */
    override fun run() {
        val darkModeEnabled = this.flag
        val notificationCopyReceiver = this.target
        when (this.kind) {
            1 -> {
                val sheet = notificationCopyReceiver as AddToCartSheet
                if (darkModeEnabled) {
                    (sheet.binding.specsText as RecyclerView).smoothScrollToPosition(sheet.selectedIndex)
                    return
                }
                (sheet.binding.specsText as RecyclerView).scrollToPosition(sheet.selectedIndex)
                return
            }

        }
    }
}
