package app.click2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.errors.AppUtils
import `in`.dmart.R
import `in`.dmart.util.CustomStrikeTextView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The views of item_ship_mode: one delivery mode (home delivery or pick-up) in the mode dialog of
 * the slot page. animationView is the mode's title, iconView its details line, priceView the
 * charge tag (on badgeView), footerView/extraView the old (struck) and new charge of a waiver,
 * titleView the "tap to select" line and thumbView the reason a mode cannot be chosen.
 */
class ShipModeRowBinding(
    @JvmField val rootLayout: LinearLayout,
    @JvmField val actionView: ConstraintLayout,
    @JvmField val headerView: ImageView,
    @JvmField val badgeView: LinearLayout,
    @JvmField val animationView: TextView,
    @JvmField val iconView: TextView,
    @JvmField val titleView: TextView,
    @JvmField val thumbView: TextView,
    @JvmField val priceView: TextView,
    @JvmField val extraView: TextView,
    @JvmField val footerView: CustomStrikeTextView
) {
    val tagLayout: LinearLayout get() = badgeView

    companion object {
        @JvmStatic
        fun inflate(parent: ViewGroup): ShipModeRowBinding {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ship_mode, parent, false)
            return ShipModeRowBinding(
                view as LinearLayout, view.findViewById(R.id.ship_mode_row_action), view.findViewById(R.id.ship_mode_row_icon),
                view.findViewById(R.id.ship_mode_row_tag_layout), view.findViewById(R.id.ship_mode_row_title),
                view.findViewById(R.id.ship_mode_row_details), view.findViewById(R.id.ship_mode_row_tap),
                view.findViewById(R.id.ship_mode_row_blocked), view.findViewById(R.id.ship_mode_row_tag),
                view.findViewById(R.id.ship_mode_row_new_charge), view.findViewById(R.id.ship_mode_row_old_charge)
            )
        }
    }
}

// Helpers of the mode rows

/** "40.0" -> "40", "12.50" -> "12.5"; text that is not a number is returned unchanged, null stays null. */
internal fun String?.formatDecimal(): String? {
    if (this == null) return null
    return try {
        DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(this.toDouble())
    } catch (e: Exception) {
        this
    }
}

internal fun String?.isNonZeroNumber(): Boolean = (this?.trim()?.toDoubleOrNull() ?: 0.0) != 0.0

internal fun View.setSmallRoundedBackground(color: String?) {
    try {
        background = GradientDrawable().apply {
            cornerRadius = 4 * resources.displayMetrics.density
            setColor(if (color.isNullOrBlank()) Color.TRANSPARENT else Color.parseColor(color))
        }
    } catch (e: Exception) {
    }
}

internal fun View.setBackgroundFromColor(color: String?, defaultRes: Int) {
    try {
        setBackgroundColor(if (color.isNullOrBlank()) ContextCompat.getColor(context, defaultRes) else Color.parseColor(color))
    } catch (e: Exception) {
    }
}

internal fun TextView.setTextColorOrStyle(color: String?, defaultRes: Int) {
    app.pref.ViewHelper.setTextColorOrStyle(this, color, defaultRes)
}

internal fun getIconsImagePath(): String = AppUtils.getIconsImagePath()

internal fun loadModeIcon(url: String, view: ImageView, faded: Boolean) {
    view.alpha = if (faded) 0.5f else 1f
    app.pref.ViewHelper.loadImage(null, null, view, url)
}
