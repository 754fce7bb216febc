/*
 * Carries the shared-cart screen's views as the caller found them. The constructor only stores its
 * twelve arguments, and getRoot hands back the ConstraintLayout as the screen's content view.
 * Nothing here inflates, looks up or checks for null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The shared-cart screen (BrameTixFragment, layout 2131558649): in-stock list, the collapsible out-of-stock section (header with arrow and count, list, footer), expiry, notes and the share button.
 */
public final class BrameTixFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final LinearLayout outOfStockHeader;
    public final RecyclerView listView;
    public final RecyclerView contentView;
    /**
     * footerView and secondDividerView are typed as plain View, so a view of any type can be
     * passed for them.
     */
    public final View footerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView inputView;
    public final TextView fifthTextView;
    public final View secondDividerView;

    /**
     * Two RecyclerView and five TextView parameters sit next to each other, so a caller that swaps
     * two of them still compiles. The order must match what the caller looked up.
     */
    public BrameTixFragmentBinding(ConstraintLayout root, ImageView imageView, LinearLayout outOfStockHeader, RecyclerView listView, RecyclerView contentView, View footerView, TextView titleView, TextView subtitleView, TextView detailView, TextView inputView, TextView fifthTextView, View secondDividerView) {
        this.root = root;
        this.imageView = imageView;
        this.outOfStockHeader = outOfStockHeader;
        this.listView = listView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.inputView = inputView;
        this.fifthTextView = fifthTextView;
        this.secondDividerView = secondDividerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
