/*
 * Callbacks through which product list rows report position changes, SKU changes, quantity
 * changes, the binding of a product, selection with an impression flag, and clicks that carry a
 * context.
 */
package app.homepage.quaretia;

import android.content.Context;

import app.cart.CartActionListener;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

public interface ProductActionListener {

    void onPositionChanged(int position);

    void onSkuChanged(int position, ProductSKU productSKU);

    void onQuantityChanged(ProductSKU sku, int qty, int position , CartActionListener mCartActionListener);

    void onProductBound(int mProductPosition, PLPProductResp selectedVariant);

    void onProductSelected(ProductSKU sku, PLPProductResp product, boolean isTriggerImpression);

    void onProductClicked(Context context, PLPProductResp product, ProductSKU selectedVariant, int position);
}
