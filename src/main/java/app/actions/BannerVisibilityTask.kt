/*
 * A no-argument function object that, for every mode value, passes the binding's label, cast to
 * ProportionalImageView, to ViewUtils.showView.
 */
package app.actions

import app.ui.binding.SearchBarBinding
import `in`.dmart.ui.ProportionalImageView
import app.errors.AppUtils as ViewUtils

class BannerVisibilityTask(
    val binding: SearchBarBinding,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> ViewUtils.showView(binding.label as ProportionalImageView)
            else -> ViewUtils.showView(binding.label as ProportionalImageView)
        }
    }
}
