package app.clicks

import app.errors.AppUtils
import app.ui.binding.WidgetViews

/**
 * Load listener of the savings order widget's picture (CallbackDispatcher kind 10): kinds 0 and 6
 * (image and gif loaded) show it, kinds 1 and 7 (load failed) hide it so no empty box stays.
 */
class ImageCallback(
    private val kind: Int,
    private val widget: SavingsOrderWidget,
    private val views: WidgetViews
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 6 -> AppUtils.showView(views.savingsIcon)
            else -> AppUtils.hideView(views.savingsIcon)
        }
    }
}
