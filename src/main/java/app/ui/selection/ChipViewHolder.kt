/*
 * Holds a variant chip's binding and builds two rounded GradientDrawable backgrounds, one for
 * selected and one for unselected chips, once per holder.
 */
package app.ui.selection

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.AppViewHelpers
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiVariantBinding

class ChipViewHolder(val binding: MultiVariantBinding) :
        RecyclerView.ViewHolder(binding.container as ConstraintLayout) {

    /**
     * Null until its getter's first call and reused afterwards; only the first context passed sets
     * the stroke width, and later contexts are not read.
     */
    var unSelectedBg: GradientDrawable? = null
    var selectedBg: GradientDrawable? = null

    fun getSelectedBackground(context: Context): GradientDrawable {
        if (selectedBg == null) {
            selectedBg = GradientDrawable()
            val strokeWidth = context.resources.getDimensionPixelSize(2131165902)
            // Both backgrounds call AppViewHelpers.styleRoundedBox with the same stroke dimension; only the colour string
            // differs.
            AppViewHelpers.styleRoundedBox(selectedBg!!, context, "#25a541", strokeWidth)
        }
        return selectedBg!!
    }

    fun getUnselectedBackground(context: Context): GradientDrawable {
        if (unSelectedBg == null) {
            unSelectedBg = GradientDrawable()
            val strokeWidth = context.resources.getDimensionPixelSize(2131165902)
            AppViewHelpers.styleRoundedBox(unSelectedBg!!, context, "#dadada", strokeWidth)
        }
        return unSelectedBg!!
    }

}
