package app.popup;

import in.dmart.dataprovider.model.dpdp.ProductSKU;

/**
 * Told the quantity picked for a SKU in the bulk-quantity or maximum-quantity sheet.
 */
public interface MaxQtyPopupCallback {
    void onQuantitySelected(int quantity, ProductSKU sku);
}
