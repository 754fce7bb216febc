package app.cart;

import in.dmart.dataprovider.model.search.SkuData;

/**
 * Told by product cards when a quantity is picked for a SKU and when the card at a position has
 * changed. Screens that only pass the listener on keep the empty defaults.
 */
public interface CartActionListener {
    default void addToCart(SkuData skuData, String quantity, int position) {
    }

    default void onItemChanged(int position) {
    }
}
