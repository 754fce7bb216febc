package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The back-in-stock tab of the notification panel (fragment_back_in_stock). Its empty state (the
 * ui_holder_view include) is a ShimmerContentBinding of variant 7 whose views the panel reads as
 * firstView (button), secondView (icon), fourthView and fifthView (the two titles).
 */
public final class BackInStockBinding implements ViewBinding {
    /** The empty state's root, shown while the tab has no items. */
    public static final class EmptyState {
        public final ConstraintLayout container;

        EmptyState(ConstraintLayout container) {
            this.container = container;
        }
    }

    public final ConstraintLayout rootLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout subscribedListLayout;
    public final ShimmerContentBinding contentBinding;
    public final EmptyState emptyState;
    public final ShimmerFrameLayout shimmerView;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final TextView subscribedListText;

    public BackInStockBinding(ConstraintLayout rootLayout, LinearLayout contentLayout, LinearLayout subscribedListLayout,
            ShimmerContentBinding contentBinding, ShimmerFrameLayout shimmerView, RecyclerView recyclerView,
            TextView subscribedListText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.subscribedListLayout = subscribedListLayout;
        this.contentBinding = contentBinding;
        contentBinding.firstView = contentBinding.topLeftImage;
        contentBinding.secondView = (View) contentBinding.topRightImage;
        contentBinding.fourthView = (View) contentBinding.linearLayout2;
        contentBinding.fifthView = (View) contentBinding.image;
        this.emptyState = new EmptyState((ConstraintLayout) contentBinding.rootView);
        this.shimmerView = shimmerView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyState.container;
        this.subscribedListText = subscribedListText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
