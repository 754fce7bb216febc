package tasks

import `in`.dmart.dpdp.DynamicProductDetailActivity

/**
 * Work posted to a screen's views. Kind 5: once the product page's widgets are laid out, the
 * sticky add-to-cart bar is shown or hidden for the scroll position.
 */
class ActivityTask(private val activity: DynamicProductDetailActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> activity.updateStickyCartVisibility()
        }
    }
}
