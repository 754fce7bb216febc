/*
 * Shows the icon when the case id is 0 and hides it for any other id, each time it is invoked.
 */
package app.segment

import app.ui.binding.FramedShapeHolder

import app.errors.AppUtils

class IconVisibilityAction(val binding: FramedShapeHolder, val caseId: Int) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                AppUtils.showView(binding.ivIcon)
            }
            else -> {
                AppUtils.hideView(binding.ivIcon)
            }
        }
    }
}
