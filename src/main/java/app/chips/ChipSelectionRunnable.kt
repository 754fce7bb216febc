/*
 * A Runnable that performs one chip-selection step chosen by i. Values 0 and 3 show or hide the
 * selected background, and 2 hides viewBg. Values 1 and 4 resize viewBg to the card, while 5, 6
 * and every other value show a view, with 5 and the default also animating it.
 */
package app.chips

import app.chips.TabItemBinding as ItemBinding
import app.errors.AppUtils

class ChipSelectionRunnable(b: ItemBinding, val i: Int) : Runnable {

    val iBinding = b

    override fun run() {
        when (i) {

            0 -> {
                AppUtils.showView(iBinding.ivChipBackgroundSelected)
            }

            1 -> {
                // This reads the card's size when run() executes. Before the card has been laid
                // out, both width and height are 0.
                val layoutParams = iBinding.viewBg.layoutParams
                layoutParams.width = iBinding.cardView.width
                layoutParams.height = iBinding.cardView.height
                iBinding.viewBg.layoutParams = layoutParams
            }

            2 -> {
                AppUtils.hideView(iBinding.viewBg)

            }

            3 -> {
                AppUtils.hideView(iBinding.ivChipBackgroundSelected)
            }

            4 -> {
                val layoutParams = iBinding.viewBg.layoutParams
                layoutParams.width = iBinding.cardView.width
                layoutParams.height = iBinding.cardView.height
                iBinding.viewBg.layoutParams = layoutParams
            }

            5 -> {
                AppUtils.showView(iBinding.viewBg)
                // animate() starts by itself and slides viewBg back to translationX 0 over 250 ms,
                // from wherever it was moved earlier.
                iBinding.viewBg.animate().translationX(0f).setDuration(250L)
            }

            6 -> {
                AppUtils.showView(iBinding.viewBg)
            }

            else -> {
                AppUtils.showView(iBinding.ivChipBackgroundSelected)
                iBinding.ivChipBackgroundSelected.animate().translationX(0f).setDuration(250L)
            }

        }
    }
}
