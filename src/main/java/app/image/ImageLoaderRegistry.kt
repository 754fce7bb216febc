/*
 * Styles a row of ImageView page indicators inside a LinearLayout. The static applyIndicatorStyle
 * resizes each child and gives it a rounded background, with the selected index drawn wider.
 * updateIndicators instead swaps drawables depending on whether the matching entry in items is a
 * video. items must therefore be filled with ImageVideoListData in the same order as the layout's
 * children before updateIndicators runs. Both methods return early when the selected index is past
 * the last child, and both swallow any Exception.
 */
package app.image

import media.MediaType
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.pref.ViewHelper
import `in`.dmart.R
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData

class ImageLoaderRegistry {
    @JvmField
    var items: ArrayList<Any?> = ArrayList()

    constructor(kind: Int) {
        when(kind) {
            4 -> items = ArrayList()
            5 -> items = ArrayList()
            6 -> items = ArrayList()
            else -> items = ArrayList()
        }
    }

    constructor()

    companion object {
        @JvmStatic
        fun applyIndicatorStyle(layout: LinearLayout, selectedIndex: Int, selectedBackground: String, defaultBackground: String) {
            try {
                val context = layout.context ?: return
                // Hidden indicator rows are left untouched.
                if (layout.visibility != View.VISIBLE) return
                val n = layout.childCount
                // selectedIndex must be below childCount; with 3 children, an index of 3 returns
                // before any child is styled.
                if (n <= selectedIndex) return
                for (i in 0 until n) {
                    // A child that is not an ImageView throws ClassCastException, which the outer
                    // catch absorbs, leaving earlier children already restyled.
                    val imageView = layout.getChildAt(i) as ImageView
                    val lp = imageView.layoutParams

                    if (selectedIndex == i) {
                        // Only the selected indicator's width is set, so its height keeps whatever
                        // its layout params already held.
                        lp.width = context.resources.getDimensionPixelSize(R.dimen._10sdp)
                        // Converts 20dp to pixels and truncates to whole pixels; the same radius
                        // fills all eight slots, an x and a y radius for each corner.
                        val radius = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            context.resources?.displayMetrics
                        ).toInt().toFloat()
                        ViewHelper.setCornerBackground(
                            imageView,
                            "",
                            selectedBackground,
                            floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                            1f
                        )
                    } else {
                        lp.width = context.resources.getDimensionPixelSize(R.dimen._6sdp)
                        lp.height = context.resources.getDimensionPixelSize(R.dimen._6sdp)
                        val radius = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            context.resources?.displayMetrics
                        ).toInt().toFloat()
                        ViewHelper.setShapeBackground(
                            imageView,
                            1,
                            "",
                            defaultBackground,
                            floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                        )
                    }
                    imageView.layoutParams = lp
                }
            } catch (e: Exception) {
            }
        }
    }

    fun updateIndicators(layout: LinearLayout, selectedIndex: Int) {
        try {
            val n = layout.childCount
            if (n <= selectedIndex) return
            for (i in 0 until n) {
                val imageView = layout.getChildAt(i) as ImageView
                if (selectedIndex == i) {
                    // items is read by child position, so it needs at least childCount entries; a
                    // shorter list throws IndexOutOfBoundsException, which is caught below. A null
                    // entry or a non-video type takes the else branch.
                    if ((this.items.get(i) as ImageVideoListData?)?.type === MediaType.VIDEO) {
                        imageView.setImageResource(R.drawable.bg_48dp_rctngl_plyr)
                    } else {
                        imageView.setImageResource(R.drawable.bg_20dp_rctngl_ltgry)
                    }
                } else {
                    if ((items[i] as ImageVideoListData?)?.type === MediaType.VIDEO) {
                        imageView.setImageResource(R.drawable.bg_6dp_rctngl_plyr)
                    } else {
                        imageView.setImageResource(R.drawable.bg_20dp_rctngl_tlt)
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }
}
