/*
 * Click handler that asks a SaveForLaterWidget to open the detail for one SKU of a product. It
 * does nothing when the widget is null.
 */
package listeners;

import android.view.View;

import app.callbacks5.SaveForLaterWidget;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

public final class PlpSkuClickListener implements View.OnClickListener {

    public final int mode;

    public final ProductSKU sku;

    public final PLPProductResp product;

    public final SaveForLaterWidget listener;

    public PlpSkuClickListener(SaveForLaterWidget listener, ProductSKU sku, PLPProductResp product, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.sku = sku;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // Mode 1 and every other mode take the same path, so the mode value does not change what a
        // click does.
        switch (this.mode) {
            case 1:
                SaveForLaterWidget saveForLaterWidget = this.listener;
                if (saveForLaterWidget != null) {
                    saveForLaterWidget.openProductDetail(this.sku, this.product);
                    return;
                }
                return;
            default:
                SaveForLaterWidget saveForLaterWidget2 = this.listener;
                if (saveForLaterWidget2 != null) {
                    saveForLaterWidget2.openProductDetail(this.sku, this.product);
                    return;
                }
                return;
        }
    }
}
