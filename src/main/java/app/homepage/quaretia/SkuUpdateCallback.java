/*
 * Runs when a quantity is chosen from the max-quantity popup. It first records a Bulk_Update event
 * through the ProductSkuViewHolder tracker for the SKU given at construction. It then builds a
 * SkuData from the SKU passed to the callback and, if a ProductListWidget is present, hands it
 * onPriceSelected with the chosen quantity as text and the stored position.
 */
package app.homepage.quaretia;

import app.popup.MaxQtyPopupCallback;
import app.taltavia.ProductListWidget;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetContext;
import in.dmart.dataprovider.model.search.SkuData;

public final class SkuUpdateCallback implements MaxQtyPopupCallback {

    public final int kind;

    public final ProductSkuViewHolder tracker;

    public final ProductSKU sku;

    public final ProductListWidget listener;

    public final WidgetContext context;

    public final int position;

    /**
     * The WidgetContext is the third argument and the ProductListWidget the fourth, so the two
     * must not be swapped at call sites.
     */
    public SkuUpdateCallback(ProductSkuViewHolder productAnalyticsTracker, ProductSKU productSKU, WidgetContext productListWidget, ProductListWidget productListWidget2 , int position, int kind) {
        this.kind = kind;
        this.tracker = productAnalyticsTracker;
        this.sku = productSKU;
        this.context = productListWidget;
        this.listener = productListWidget2;
        this.position = position;
    }

    @Override
    public final void onQuantitySelected(int i, ProductSKU productSKU) {

        this.tracker.trackEvent("Bulk_Update", this.sku, this.context);

        ProductListWidget productListWidget = this.listener;
        if (productListWidget != null) {
            SkuData skuData = new SkuData();
            skuData.setSkuUniqueID(productSKU != null ? productSKU.getSkuUniqueID() : null);
            skuData.setPrice_SALE(productSKU != null ? productSKU.getPriceSALE() : null);
            skuData.setSave_price(productSKU != null ? productSKU.getSavePrice() : null);
            // With a null SKU the ternary yields a null Integer, which String.valueOf turns into
            // the text "null". Otherwise, for example, a maximum of 6 becomes "6".
            skuData.setMaxQuantity(String.valueOf(productSKU != null ? Integer.valueOf(productSKU.getMaxQuantity()) : null));

            productListWidget.onPriceSelected(skuData, String.valueOf(i), this.position);
        }
    }
}
