/*
 * A callable that shows the binding's ivIcon when mode is 0 and hides it for any other mode.
 */
package app.ui.animation

import app.ui.binding.FramedShapeHolder
import app.errors.AppUtils

class IconVisibilityAction(
    val binding: FramedShapeHolder,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> AppUtils.showView(binding.ivIcon)
            else -> AppUtils.hideView(binding.ivIcon)
        }
    }

}
