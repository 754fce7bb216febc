/*
 * A function object that shows or hides one chip background view chosen by i, then returns Unit.
 * Values 0 and 4 show the unselected view and 1 and 5 hide it. Values 2 and 6 show the selected
 * view, while 3 and any other value, including negatives, hide it.
 */
package app.chips

import app.chips.TabItemBinding as ItemBinding
import app.errors.AppUtils

class ChipBackgroundToggle(b: ItemBinding, val i: Int) :
    () -> Any {

    val iBinding = b

    override fun invoke(): Any {
        when (i) {
            0 -> {
                AppUtils.showView(iBinding.ivChipBackgroundUnselected)

            }

            1 -> {
                AppUtils.hideView(iBinding.ivChipBackgroundUnselected)
            }

            2 -> {
                AppUtils.showView(iBinding.ivChipBackgroundSelected)
            }

            3 -> {
                AppUtils.hideView(iBinding.ivChipBackgroundSelected)
            }

            4 -> {
                AppUtils.showView(iBinding.ivChipBackgroundUnselected)
            }

            5 -> {
                AppUtils.hideView(iBinding.ivChipBackgroundUnselected)

            }

            6 -> {
                AppUtils.showView(iBinding.ivChipBackgroundSelected)
            }

            else -> {
                AppUtils.hideView(iBinding.ivChipBackgroundSelected)
            }
        }
        return Unit
    }
}
