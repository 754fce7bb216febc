/*
 * Runs one step of the savings animation on an ActiveOrderViewHolder, chosen by action. Action 0
 * slides the content view back to 0 over 300. Action 1 hides the action view, shows the input view
 * and slides it to 0, resets the savings text, and offsets the savings label. Its end action runs
 * action 2, which shows the label.
 */
package app.activeorders.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.text.StringUtils
import app.errors.AppUtils

/**
 * action 0 and 1 select named steps; any other value, such as the 2 posted by step 1, only shows
 * the savings label.
 */
internal class SlotAnimationRunnable(private val holder: ActiveOrderViewHolder, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> { // Animate content view back up
                (holder.binding.contentView as ImageView).animate()
                    .translationY(0f)
                    .setDuration(300)
            }
            1 -> { // Hide action view and show input view
                val target = holder
                AppUtils.hideView(target.binding.actionView as ConstraintLayout)
                // The savings text is set to formatRupeePrice("0") right away, while the label is
                // shown only after the zero-length move ends and step 2 runs.
                val binding = target.binding
                AppUtils.showView(binding.inputView as ConstraintLayout)

                (binding.inputView as ConstraintLayout).animate()
                    ?.translationY(0f)
                    ?.setDuration(300)
                AppUtils.showView(binding.inputView as ConstraintLayout)

                (binding.tvSavingsValue as TextView)
                    .animate()
                    .translationX(-60f)
                    .translationY(-30f)
                    .setDuration(0)
                    .withEndAction(SlotAnimationRunnable(target, 2))
                (binding.tvSavingsValue as TextView).text = StringUtils.formatRupeePrice("0")
            }
            else -> { // Show savings value after animation ends
                val savingsValue = holder.binding.tvSavingsValue as TextView
                AppUtils.showView(savingsValue)
            }
        }
    }
}
