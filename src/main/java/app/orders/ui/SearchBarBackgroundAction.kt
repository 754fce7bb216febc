/*
 * Runs one of two layout actions. Action 0 slides the layout up by its own height over 200 ms. Any
 * other action rebuilds the background from the page's configured search bar fill and stroke
 * colors, and uses app string resources in place of any configured color that is null or empty.
 */
package app.orders.ui

import android.widget.LinearLayout
import com.bumptech.glide.SharedAppState
import address.session.DmUiHelper
import app.text.StringUtils
import app.errors.AppUtils as UiUtils

class SearchBarBackgroundAction(
    val layout: LinearLayout,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> layout.animate()
                .setDuration(200)
                .translationY(-layout.height.toFloat())
            else -> layout.background = UiUtils.createBackground(
                1,
                4,
                layout.context,
                DmUiHelper.getDhpPage()?.searchBarBgColor?.takeIf {
                    // A zero-length configured color counts as missing, so the string resource is
                    // used instead.
                    StringUtils.length(it) != 0
                } ?: SharedAppState.application?.getString(2131952088).orEmpty(),
                DmUiHelper.getDhpPage()?.searchBarStrokeColor?.takeIf {
                    StringUtils.length(it) != 0
                } ?: SharedAppState.application?.getString(2131952090).orEmpty()
            )
        }
    }
}
