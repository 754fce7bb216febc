package app.plp2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.AppViewHelpers
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.SectionBinding2

import `in`.dmart.R

/**
 * The root view is binding.root, which must be a LinearLayout or the cast throws.
 */
class LinearViewHolder(

  val binding: SectionBinding2
) : RecyclerView.ViewHolder(binding.root as LinearLayout) {
  lateinit var selectedBg: GradientDrawable

  lateinit var altSelectedBg: GradientDrawable

  /** altSelectedBg, the at-maximum background of the increase button, or null until it is built. */
  var unSelectedBg: GradientDrawable?
    get() = if (::altSelectedBg.isInitialized) altSelectedBg else null
    set(value) {
      if (value != null) altSelectedBg = value
    }

  /**
   * Built once per holder and reused. The context is read only on the first call, for the
   * R.dimen.four_pt size.
   */
  fun getSelectedBackground(context: Context): GradientDrawable {
    if (!::selectedBg.isInitialized) {
      selectedBg = GradientDrawable()
      val pixelExtend = context.getResources()
        .getDimensionPixelSize(R.dimen.four_pt)
      AppViewHelpers.styleRoundedBox(
        selectedBg,
        context,
        "#25a541",
        pixelExtend
      )
    }

    return selectedBg
  }

  companion object {
    val DEFAULT_STATE: Int = 0
  }
}
