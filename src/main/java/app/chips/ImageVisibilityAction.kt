package app.chips

import app.chips.TabGroupBinding as ItemLayoutBinding
import app.errors.AppUtils.Companion.invisible
import app.errors.AppUtils.Companion.show

/** Shows the background image for mode 0, makes it invisible otherwise. */
internal class ImageVisibilityAction(
    private val binding: ItemLayoutBinding,
    private val mode: Int
) : () -> Unit {

    /**
     * Mode 0 shows ivBackground. Every other mode, including the 1 passed as the second listener,
     * makes it invisible.
     */
    override fun invoke() {
        when (mode) {
            0 -> binding.ivBackground.show()
            else -> binding.ivBackground.invisible()
        }
    }
}
