package app.databinding

import android.view.View

/**
 * The promo nudge bar over the bottom navigation (the offer progress towards the next promotion):
 * its container, progress, text, badge, header, count and action views. The base layout carries it
 * in its second nested slot when a screen shows the bar.
 */
class OfferNudgeBinding(
    val rootLayout: View,
    val banner: View?,
    val subtitleView: View?,
    val recycler: View?,
    val badgeView: View?,
    val header: View?,
    val countView: View?,
    val actionView: View?
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): View = rootLayout
}
