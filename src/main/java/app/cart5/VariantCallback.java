/*
 * Callback for a variant pick: the chosen index and SKU, or a cancel.
 */
package app.cart5;

import in.dmart.dataprovider.model.dpdp.ProductSKU;

public interface VariantCallback {
    
    public void onSkuPicked(int index, ProductSKU sku);
    
    public void onCancel();
}
