/*
 * Adds gaps around the items of a grid RecyclerView so that fixed-width items spread evenly across
 * a fraction of the screen width. The horizontal gap is worked out once from screen width,
 * widthRatio, item width and span count, then cached for later calls. Vertical offsets use the
 * spacing value given to the constructor. Layout managers other than GridLayoutManager get no
 * offsets.
 */
package app.tortalio

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.roundToInt
import `in`.dmart.R

class GridSpacingItemDecoration(private val widthRatio: Float, private val spacing: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * Zero means the gap has not been computed yet. A result of zero or less is recomputed on the
     * next call.
     */
    private var cachedSpacing: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildViewHolder(view).bindingAdapterPosition
        val itemCount = state.itemCount
        val layoutManager = parent.layoutManager

        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            // Example: 7 items over 3 spans give ceil(7/3) = 3 rows, and the last row holds only
            // position 6.
            val rows = ceil(itemCount.toFloat() / spanCount.toFloat()).toInt()

            try {
                if (cachedSpacing <= 0) {
                    val actualItemWidth =
                        view.context.resources.getDimensionPixelSize(R.dimen.segment_grid_item_width)
                    val totalItemWidth = actualItemWidth * spanCount
                    val screenWidthExcludingBuffer =
                        (Resources.getSystem().displayMetrics.widthPixels * widthRatio) - totalItemWidth.toFloat()
                    // Example: a 1080 px screen, widthRatio 1.0, 300 px items and 3 spans leave
                    // 1080 - 900 = 180 px, which divided over 4 gaps gives 45 px.
                    cachedSpacing = screenWidthExcludingBuffer.roundToInt() / (spanCount + 1)
                }

                // should be split equally
                outRect.left = if (position % spanCount == 0) cachedSpacing else (cachedSpacing / 2) // left of first one
                outRect.right =
                    if (position % spanCount == spanCount - 1) cachedSpacing else (cachedSpacing / 2) // right of the last one
            } catch (e: Exception) {
                // If the dimension lookup throws, this item gets no horizontal offset, but the top
                // and bottom spacing below still apply.
                outRect.left = 0
                outRect.right = 0
            }

            // should put margin to top / bottom of row items
            outRect.top = spacing
            // Only the last row gets bottom spacing, so consecutive rows are separated by a single
            // top spacing.
            outRect.bottom = if (position / spanCount == rows - 1) spacing else 0 // buffer only for last row
        }
    }

}
