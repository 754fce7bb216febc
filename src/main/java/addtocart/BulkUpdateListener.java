/*
 * Turns a quantity picked in a popup into a cart addition: it logs a Bulk_Update event for the SKU
 * given at construction, then builds a SkuData from the callback's SKU and hands it, with the
 * quantity, to the sheet's addSkuToCart.
 */
package addtocart;

import android.content.Context;

import app.deeplink.HolderCallback;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.search.SkuData;

import app.popup.MaxQtyPopupCallback;

public final class BulkUpdateListener implements HolderCallback, MaxQtyPopupCallback {

    public final int variant;

    public final AddToCartSheet sheet;

    public final Context context;

    public final ProductSKU productSKU;

    public BulkUpdateListener(AddToCartSheet addToCartSheet, Context context, ProductSKU productSKU, int variant) {
        this.variant = variant;
        this.sheet = addToCartSheet;
        this.context = context;
        this.productSKU = productSKU;
    }

    @Override
    public final void onQuantitySelected(int quantity, ProductSKU productSKUDataModel) {
        // Every variant value, even one outside 0 to 3, runs the same body.
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                Context context = this.context;
                ProductSKU productSKU = this.productSKU;
                AddToCartSheet addToCartSheet = this.sheet;
                // Tracking runs first and uses the constructor's productSKU, which may differ from
                // the model passed to this callback.
                addToCartSheet.trackAddToCart(context, "Bulk_Update", productSKU);
                SkuData skuData = new SkuData();
                // A null model gives a null id and null prices.
                skuData.setSkuUniqueID(productSKUDataModel != null ? productSKUDataModel.getSkuUniqueID() : null);
                skuData.setPrice_SALE(productSKUDataModel != null ? productSKUDataModel.getPriceSALE() : null);
                skuData.setSave_price(productSKUDataModel != null ? productSKUDataModel.getSavePrice() : null);
                skuData.setMaxQuantity(String.valueOf(productSKUDataModel != null ? Integer.valueOf(productSKUDataModel.getMaxQuantity()) : null));
                // The quantity is sent as text, so 3 becomes "3".
                addToCartSheet.addSkuToCart(skuData, String.valueOf(quantity));
                return;
        }
    }
}
