/*
 * Smooth-scrolls a RecyclerView to a stored adapter position when posted or run. Every actionType
 * branch ends in the same smoothScrollToPosition call, so the type only decides which static
 * fields are read first, not how the list moves.
 */
package app.cart;

import androidx.recyclerview.widget.RecyclerView;

import in.dmart.notifyme.MySubscribedListActivity;
import in.dmart.promo.PromoOffersActivity;

/**
 * Moves a RecyclerView to the given position when run.
 */
public final class ScrollToPositionRunnable implements Runnable {
    public final int actionType;
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollToPositionRunnable(RecyclerView recyclerView, int position, int actionType) {
        this.actionType = actionType;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        int pos = position;
        RecyclerView rv = recyclerView;
        // Any actionType, including values outside 0 to 3, reaches the default branch and still
        // scrolls, so no input leaves the list where it was.
        switch (actionType) {
            case 0:
                rv.smoothScrollToPosition(pos);
                return;
            case 1:
                rv.smoothScrollToPosition(pos);
                return;
            case 2:
                rv.smoothScrollToPosition(pos);
                return;
            case 3:
                int i = PromoOffersActivity.DEFAULT_INDEX;
                rv.smoothScrollToPosition(pos);
                return;
            default:
                int i3 = MySubscribedListActivity.defaultIntValue;
                rv.smoothScrollToPosition(pos);
                return;
        }
    }
}
