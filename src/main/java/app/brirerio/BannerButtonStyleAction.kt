package app.brirerio

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import `in`.dmart.dataprovider.model.dvc.BannerData

/**
 * Styles the action button of a BrireRio banner row (kind 0): shown only with a button text, in the
 * banner's button text colour when it has a valid one.
 */
class BannerButtonStyleAction(
    private val bannerData: BannerData?,
    private val context: Context,
    private val button: TextView,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        button.visibility = if (bannerData?.btnText.isNullOrBlank()) View.GONE else View.VISIBLE
        val color = bannerData?.btnTextColor
        if (!color.isNullOrBlank()) {
            try {
                button.setTextColor(Color.parseColor(color.trim()))
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
