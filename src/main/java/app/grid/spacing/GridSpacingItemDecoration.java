/*
 * Gives each RecyclerView item its spacing offsets through getItemOffsets, using one of three
 * rules picked by the orientation field: vertical list, horizontal list, or a grid sized by the
 * GridLayoutManager span count. A value of -1 is resolved on the first call and written back into
 * the field, so every later call reuses that first choice.
 */
package app.grid.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    // 0 = horizontal list, 1 = vertical list, 2 = grid; -1 picks one from the layout manager
    public int orientation = 0;
    /**
     * Read only by the horizontal rule, where it drops the top gap.
     */
    public final boolean skipTopEdge;
    /**
     * Read only by the horizontal rule, where it doubles the outer gap before the first item and
     * after the last.
     */
    public final boolean doubleEdge;

    public GridSpacingItemDecoration(int space, boolean skipTopEdge, boolean doubleEdge) {
        this.spacing = space;
        this.doubleEdge = doubleEdge;
        this.skipTopEdge = skipTopEdge;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (orientation == -1) {
            orientation = (layoutManager instanceof GridLayoutManager)
                    ? 2
                    : layoutManager.canScrollHorizontally() ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL;
        }

        switch (orientation) {
            case RecyclerView.VERTICAL:
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing;
                // Only the last item adds a bottom gap, so two neighbouring items are separated by
                // one spacing, from the lower item's top.
                outRect.bottom = position == itemCount - 1 ? spacing : 0;
                break;

            case RecyclerView.HORIZONTAL:
                // With spacing 8, the first item gets left 8 (16 with doubleEdge) and the others
                // get left 4. Only the last item gets a right gap. Odd values round down, so 7
                // gives 3.
                outRect.left = position == 0 ? (doubleEdge ? spacing * 2 : spacing) : spacing / 2;
                outRect.right = position == itemCount - 1 ? (doubleEdge ? spacing * 2 : spacing) : 0;
                outRect.top = !skipTopEdge ? spacing : 0;
                outRect.bottom = spacing;
                break;

            case 2: // Grid layout with GridLayoutManager
                if (layoutManager instanceof GridLayoutManager) {
                    final int columns = ((GridLayoutManager) layoutManager).getSpanCount();
                    // Row count rounds up: 10 items in 3 columns give 4 rows, so item 9 (row 9/3 =
                    // 3) gets the bottom gap.
                    final int rows = (itemCount + columns - 1) / columns;

                    outRect.left = spacing;
                    // Every cell has a left gap, so only the last column adds a right one, which
                    // keeps column gaps at one spacing.
                    outRect.right = (position % columns == columns - 1) ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = (position / columns == rows - 1) ? spacing : 0;
                }
                break;
        }
    }
}
