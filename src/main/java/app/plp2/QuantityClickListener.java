/*
 * Guards a quantity-increase tap: the callback runs only while the SKU's added quantity is below
 * its maximum, so taps at the limit do nothing. Both mode branches apply the same check.
 */
package app.plp2;

import android.view.View;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

public final class QuantityClickListener implements View.OnClickListener {

    public final int mode;
    public final PLPProductResp product;
    public final PlpPromotionAction callback;
    public final ProductSKU sku;
    public final int position;

    public QuantityClickListener(
            ProductSKU productSKU,
            PlpPromotionAction callback,
            int position,
            PLPProductResp product,
            int mode) {
        this.mode = mode;
        this.callback = callback;
        this.position = position;
        this.product = product;
        this.sku = productSKU;
    }

    @Override
    public void onClick(View view) {
        ProductSKU sku2 = this.sku;
        switch (mode) {
            case 0:
                // The comparison is strict: with a maximum of 5, an added quantity of 4 passes and
                // 5 is ignored. Both counts are read at click time, so changes made after
                // construction are seen.
                if (sku2.getAddedQuantity() < sku2.getMaxQuantity()) {
                    this.callback.invoke(this.position, this.product);
                }
                break;
            default:
                if (sku2.getAddedQuantity() < sku2.getMaxQuantity()) {
                    this.callback.invoke(this.position, this.product);
                }
                break;
        }
    }
}
