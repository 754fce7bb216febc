/*
 * Gives each RecyclerView item a spacing gap on top, bottom and left, with a right gap only on the
 * last item.
 */
package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final boolean includeEdge;
    public final int spacing;

    public SpacingItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int size = state.getItemCount() - 1;

        parent.getLayoutManager();

        int spacing = this.spacing;

        // First and last items get a doubled outer edge when includeEdge is set
        outRect.left = (this.includeEdge && position == 0) ? (spacing + spacing) : spacing;
        // With spacing 8 and includeEdge set, three items get left insets 16, 8, 8 and right
        // insets 0, 0, 16.
        outRect.right = (position == size) ? this.includeEdge ? (spacing + spacing) : spacing : 0;
        outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
