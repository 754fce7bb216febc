/*
 * Notified with a position, a cart action listener and the selected SKU, which may be null.
 */
package app.cart5;

import in.dmart.dataprovider.model.dpdp.ProductSKU;

import app.cart.CartActionListener;

public interface VariantSelectionListener {
    void onVariantSelected(int position, CartActionListener cartActionListener, ProductSKU selectedSKU);
}
