package app.deeplink;

import in.dmart.dataprovider.model.dpdp.ProductSKU;

/**
 * Told the quantity picked for a SKU in the bulk quantity sheet (BulkUpdateListener adds it to the
 * cart through the add-to-cart sheet).
 */
public interface HolderCallback {
    void onQuantitySelected(int quantity, ProductSKU sku);
}
