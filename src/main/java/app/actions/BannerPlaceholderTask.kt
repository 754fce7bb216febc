/*
 * A no-argument function object that, for every mode value, resets the binding's label through
 * ViewUtils.resetView and then gives it a drawable loaded by resource ID from the given context.
 */
package app.actions

import android.content.Context
import androidx.core.content.ContextCompat as ColorResolver
import app.ui.binding.SearchBarBinding
import `in`.dmart.ui.ProportionalImageView
import app.errors.AppUtils as ViewUtils

class BannerPlaceholderTask(
    val binding: SearchBarBinding,
    val context: Context,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The label is cast to ProportionalImageView, so a binding whose label is another
                // view type throws ClassCastException here.
                ViewUtils.resetView(binding.label as ProportionalImageView)
                val placeholder = ColorResolver.getDrawable(context, 2131231618)
                (binding.label as ProportionalImageView).setImageDrawable(placeholder)
            }
            else -> {
                ViewUtils.resetView(binding.label as ProportionalImageView)
                val placeholder = ColorResolver.getDrawable(context, 2131231618)
                (binding.label as ProportionalImageView).setImageDrawable(placeholder)
            }
        }
    }
}
