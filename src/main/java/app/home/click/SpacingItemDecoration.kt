/*
 * Sets the gaps around each RecyclerView item, using one of six spacing schemes picked by the mode
 * given to the constructor, with spacing in pixels. Mode 0 and the fallback read the span count
 * from a GridLayoutManager, and under any other layout manager they return without setting any
 * offset. Mode 1 assumes three columns, modes 3 and 4 treat the items as a single row, and mode 2
 * only adds a right gap.
 */
package app.home.click

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int, val mode: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int
        val lastPosition: Int
        val totalCount: Int
        val spanCount: Int
        val rows: Int
        val maxOffset: Int
        when (mode) {
            0 -> {
                position = parent.getChildAdapterPosition(view)
                totalCount = state.getItemCount()
                val layoutManager = parent.getLayoutManager()
                if (layoutManager !is GridLayoutManager) {
                    return
                }
                spanCount = layoutManager.getSpanCount()
                // Rows are rounded up so a partial last row still counts: 7 items over 3 spans
                // gives ceil(2.33) = 3 rows, and only positions 6 and up (6 / 3 = 2 = rows - 1)
                // get a bottom gap.
                rows = Math.ceil(totalCount.toDouble().div(spanCount.toDouble())).toInt()
                outRect.left = spacing
                // Every item takes a full left gap and only the last column also a right one, so
                // the inner and outer gaps all equal spacing.
                outRect.right = if (position % spanCount == spanCount - 1) spacing else 0
                outRect.top = spacing
                outRect.bottom = if (position / spanCount != rows - 1) 0 else spacing
            }
            1 -> {
                val viewHolder = parent.getChildViewHolder(view)
                val position = if (viewHolder != null && viewHolder.bindingAdapter != null) {
                    viewHolder.absoluteAdapterPosition
                } else {
                    -1
                }
                val column = position % 3
                maxOffset = spacing
                // Each column gives up two thirds of spacing across its two sides; with spacing
                // 30, column 0 gets 0/20, column 1 gets 10/10 and column 2 gets 20/0, so columns
                // sit 30 apart and the outer edges are flush.
                outRect.left = column * maxOffset / 3
                outRect.right = maxOffset - ((column + 1) * maxOffset) / 3
                // Items 0 to 2 form the first row and get no top gap.
                outRect.top = if (position >= 3) maxOffset else 0
                outRect.bottom = 0
            }
            2 -> {
                outRect.right = spacing
            }
            3 -> {
                position = parent.getChildAdapterPosition(view)
                lastPosition = state.getItemCount() - 1
                parent.getLayoutManager()
                maxOffset = spacing
                // The outer ends get the full gap and inner edges get half, so two neighbours
                // together leave one full spacing between them.
                outRect.left = if (position == 0) maxOffset else maxOffset / 2
                outRect.right = if (position == lastPosition) maxOffset else maxOffset / 2
                outRect.top = maxOffset
                outRect.bottom = maxOffset
            }
            4 -> {
                position = parent.getChildAdapterPosition(view)
                lastPosition = state.getItemCount() - 1
                parent.getLayoutManager()
                maxOffset = spacing
                // The same halves as mode 3, but the first and last items sit flush with the ends.
                outRect.left = if (position == 0) 0 else maxOffset / 2
                outRect.right = if (position == lastPosition) 0 else maxOffset / 2
                outRect.top = 0
                outRect.bottom = 0
            }
            else -> {
                position = parent.getChildAdapterPosition(view)
                totalCount = state.getItemCount()
                val layoutManager = parent.getLayoutManager()
                if (layoutManager !is GridLayoutManager) {
                    return
                }
                spanCount = layoutManager.getSpanCount()
                rows = Math.ceil(totalCount.toDouble().div(spanCount.toDouble())).toInt()
                // Edge columns take the full gap on their outer side and half on the inner side,
                // so two halves meet between columns.
                outRect.left = if (position % spanCount == 0) spacing else spacing / 2
                outRect.right = if (position % spanCount == spanCount - 1) spacing else spacing / 2
                outRect.top = spacing
                outRect.bottom = if (position / spanCount != rows - 1) 0 else spacing
            }
        }
    }
}
