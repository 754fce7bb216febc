/*
 * Callback from a maximum-quantity popup. onQuantitySelected first records the event against the
 * card's SKU, held since construction. It then builds a SkuData from the SKU the popup passes in
 * and forwards it to addToCart, with the chosen quantity as text and the stored position. The
 * callback's own fields never change, so one instance can be called repeatedly.
 */
package app.plp.card;

import android.content.Context;

import app.cart.CartActionListener;
import app.popup.MaxQtyPopupCallback;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.search.SkuData;

/**
 * Tracks a "Bulk_Update" event for the card's SKU and, when a listener is set, hands it the
 * updated SKU's id, prices and maximum quantity together with the new quantity and the
 * item's position. All variants behave the same.
 */
public final class BulkUpdateSkuCallback implements MaxQtyPopupCallback {

    /**
     * Only selects a switch branch; each branch runs the same steps.
     */
    public final int variant;
    /**
     * trackEvent on this holder receives the sku field, not the ProductSKU passed to the callback.
     */
    public final BaseProductSkuViewHolder tracker;
    public final ProductSKU sku;
    public final int position;
    public final Context context;
    /**
     * May be null; then only the event is tracked.
     */
    public final CartActionListener listener;

    public BulkUpdateSkuCallback(BaseProductSkuViewHolder tracker, Context context,
                                 ProductSKU sku, CartActionListener listener,
                                 int position, int variant) {
        this.variant = variant;
        this.tracker = tracker;
        this.sku = sku;
        this.position = position;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onQuantitySelected(int skuQtyInFocus, ProductSKU productSKU) {
        switch (variant) {
            case 0:
                // The event names the constructor SKU even when the popup passes a different or
                // null one.
                tracker.trackEvent(context, "Bulk_Update", sku);
                if (listener != null) {
                    SkuData skuData = new SkuData();
                    // Each SkuData field falls back to null when the popup passes no SKU.
                    ProductSKU sku = productSKU;
                    skuData.setSkuUniqueID(sku != null ? sku.getSkuUniqueID() : null);
                    skuData.setPrice_SALE(sku != null ? sku.getPriceSALE() : null);
                    skuData.setSave_price(sku != null ? sku.getSavePrice() : null);
                    // The maximum quantity is boxed and turned into text: 6 gives "6", while a
                    // null SKU gives the string "null" because String.valueOf receives a null
                    // object.
                    skuData.setMaxQuantity(String.valueOf(sku != null ? Integer.valueOf(sku.getMaxQuantity()) : null));
                    // The quantity becomes text too, for example 3 gives "3"; the position is the
                    // one fixed at construction.
                    listener.addToCart(skuData, String.valueOf(skuQtyInFocus), position);
                }
                return;
            // Same steps as case 0.
            case 1: {
                tracker.trackEvent(context, "Bulk_Update", sku);
                if (listener != null) {
                    SkuData skuData = new SkuData();
                    ProductSKU sku = productSKU;
                    skuData.setSkuUniqueID(sku != null ? sku.getSkuUniqueID() : null);
                    skuData.setPrice_SALE(sku != null ? sku.getPriceSALE() : null);
                    skuData.setSave_price(sku != null ? sku.getSavePrice() : null);
                    skuData.setMaxQuantity(String.valueOf(sku != null ? Integer.valueOf(sku.getMaxQuantity()) : null));
                    listener.addToCart(skuData, String.valueOf(skuQtyInFocus), position);
                }
                return;
            }
            case 2: {
                tracker.trackEvent(context, "Bulk_Update", sku);
                if (listener != null) {
                    SkuData skuData = new SkuData();
                    ProductSKU sku = productSKU;
                    skuData.setSkuUniqueID(sku != null ? sku.getSkuUniqueID() : null);
                    skuData.setPrice_SALE(sku != null ? sku.getPriceSALE() : null);
                    skuData.setSave_price(sku != null ? sku.getSavePrice() : null);
                    skuData.setMaxQuantity(String.valueOf(sku != null ? Integer.valueOf(sku.getMaxQuantity()) : null));
                    listener.addToCart(skuData, String.valueOf(skuQtyInFocus), position);
                }
                return;
            }
            // Any variant above 2, or a negative one, also runs these same steps.
            default: {
                tracker.trackEvent(context, "Bulk_Update", sku);
                if (listener != null) {
                    SkuData skuData = new SkuData();
                    ProductSKU sku = productSKU;
                    skuData.setSkuUniqueID(sku != null ? sku.getSkuUniqueID() : null);
                    skuData.setPrice_SALE(sku != null ? sku.getPriceSALE() : null);
                    skuData.setSave_price(sku != null ? sku.getSavePrice() : null);
                    skuData.setMaxQuantity(String.valueOf(sku != null ? Integer.valueOf(sku.getMaxQuantity()) : null));
                    listener.addToCart(skuData, String.valueOf(skuQtyInFocus), position);
                }
            }
        }
    }
}
