/*
 * Tells a GridLayoutManager how many columns each product-list position takes, using the owning
 * fragment's adapter view type for that position.
 */
package app.listing2;

import app.homepage.quaretia.ProductListAdapter;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final ProductListingFragment owner;

    public GridSpanLookup(ProductListingFragment owner2) {
        this.owner = owner2;
    }

    @Override
    public final int getSpanSize(int i) {
        // The adapter is read on each call rather than cached, so one assigned after construction
        // is picked up. While it is null, every position gets 2.
        ProductListAdapter productListAdapter = this.owner.listAdapter;
        // These view types span the full row; all others take a single column
        if (productListAdapter == null || !!kotlin.collections.CollectionsKt.listOf(new Integer[]{Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4),
                Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7), Integer.valueOf(9), Integer.valueOf(8),
                Integer.valueOf(10), Integer.valueOf(11), Integer.valueOf(12), Integer.valueOf(13), Integer.valueOf(14)})
                .contains(Integer.valueOf(productListAdapter.getItemViewType(i)))) {
            // Types 2 through 14 all return 2. For example, view type 9 returns 2, while types 0,
            // 1 or 15 fall through and return 1.
            return 2;
        }
        return 1;
    }
}
