package app.chips

import android.widget.ImageView
import app.chips.ThemedTabBinding as ListItemBinding
import app.errors.AppUtils

/**
 * Shows or hides the chip background or the left icon depending on [actionType].
 */
class ChipVisibilityAction(
    val chipBinding: ListItemBinding,
    val actionType: Int
) : () -> Unit {
    override fun invoke() {
        // 0 shows the background and 1 hides it. 2 shows the left icon, and any other value hides
        // it.
        when (actionType) {
            0 -> AppUtils.showView(chipBinding.ivChipBackground as ImageView)
            1 -> AppUtils.hideView(chipBinding.ivChipBackground as ImageView)
            2 -> AppUtils.showView(chipBinding.ivLeft as ImageView)
            else -> AppUtils.hideView(chipBinding.ivLeft as ImageView)
        }
    }
}
