/*
 * Reacts to a per-item cart change: the host activity's cart count is set to the new count and the
 * widget row at the reported position is redrawn. Both actionType paths do the same two steps in
 * the same order, and whole-cart updates are ignored.
 */
package app.home.widgets;

import android.content.Context;

import app.base.BaseActivity;

import in.dmart.addtocart.model.CartItems;

import cart.callback.CartItemListener;

/**
 * Callback for cart item changes: updates the activity's cart count and refreshes the item.
 */
public final class CartItemsCallback implements CartItemListener {
    public final int actionType;
    public final Context context;
    public final ProductListWidget holder;

    public CartItemsCallback(Context context, ProductListWidget holder, int actionType) {
        this.actionType = actionType;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public final void onCartUpdated() {
    }

    @Override
    public final void onCartItemChanged(CartItems items, int count, int position) {
        // context must be a BaseActivity, or the cast throws ClassCastException before the row is
        // refreshed.
        if (actionType == 0) {
            ((BaseActivity) context).updateCartCount(count);
            holder.refreshItemAt(position);
            return;
        }
        ((BaseActivity) context).updateCartCount(count);
        holder.refreshItemAt(position);
    }
}
