/*
 * Marks a product SKU as save-for-later on click and reports the change. onClick sets the flag on
 * the stored ProductSKU object, then, if a ProductActionListener exists, passes the row position
 * and that same SKU to onSkuChanged. Cases 0 to 4 and default all run identical steps, so
 * actionType does not alter behaviour.
 */
package app.home.adapter;

import android.view.View;

import app.homepage.quaretia.ProductActionListener;

import in.dmart.dataprovider.model.dpdp.ProductSKU;

public final class SaveForLaterClickListener implements View.OnClickListener {
    public final int actionType;
    public final ProductActionListener listener;
    /**
     * Row index captured at construction and never refreshed, so onSkuChanged receives the index
     * the row had when this listener was created.
     */
    public final int position;
    public final ProductSKU sku;

    /**
     * Both trailing ints are positional: i is the row position and i2 is actionType, so swapping
     * them silently reports the wrong row.
     */
    public SaveForLaterClickListener(ProductSKU productSKU, ProductActionListener productActionListener, int i, int i2) {
        this.actionType = i2;
        this.sku = productSKU;
        this.listener = productActionListener;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                ProductSKU productSKU = this.sku;
                // The flag is set before the listener is called, so onSkuChanged already sees the
                // updated SKU. The flag is also set when the listener is null.
                productSKU.setSaveForLaterClicked(true);
                ProductActionListener productActionListener = this.listener;
                if (productActionListener != null) {
                    productActionListener.onSkuChanged(this.position, productSKU);
                    return;
                }
                return;
            case 1:
                ProductSKU productSKU2 = this.sku;
                productSKU2.setSaveForLaterClicked(true);
                ProductActionListener productActionListener2 = this.listener;
                if (productActionListener2 != null) {
                    productActionListener2.onSkuChanged(this.position, productSKU2);
                    return;
                }
                return;
            case 2:
                ProductSKU productSKU3 = this.sku;
                productSKU3.setSaveForLaterClicked(true);
                ProductActionListener productActionListener3 = this.listener;
                if (productActionListener3 != null) {
                    productActionListener3.onSkuChanged(this.position, productSKU3);
                    return;
                }
                return;
            case 3:
                ProductSKU productSKU4 = this.sku;
                productSKU4.setSaveForLaterClicked(true);
                ProductActionListener productActionListener4 = this.listener;
                if (productActionListener4 != null) {
                    productActionListener4.onSkuChanged(this.position, productSKU4);
                    return;
                }
                return;
            case 4:
                ProductSKU productSKU5 = this.sku;
                productSKU5.setSaveForLaterClicked(true);
                ProductActionListener productActionListener5 = this.listener;
                if (productActionListener5 != null) {
                    productActionListener5.onSkuChanged(this.position, productSKU5);
                    return;
                }
                return;
            // Catches any actionType below 0 or above 4.
            default:
                ProductSKU productSKU6 = this.sku;
                productSKU6.setSaveForLaterClicked(true);
                ProductActionListener productActionListener6 = this.listener;
                if (productActionListener6 != null) {
                    productActionListener6.onSkuChanged(this.position, productSKU6);
                    return;
                }
                return;
        }
    }
}
