/*
 * Callback contract for cart item quantity changes and whole-cart updates.
 */
package cart.callback;

import in.dmart.addtocart.model.CartItems;

public interface CartItemListener {
    void onCartItemChanged(CartItems product, int itemPosition, int newQuantity);

    void onCartUpdated();
}
