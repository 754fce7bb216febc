package app.cart.widget2;

import app.popup.MaxQtyPopupCallback;
import in.dmart.dataprovider.model.dpdp.ProductSKU;

/**
 * The cart widget's plus tap when a sheet decides the quantity: the bulk sheet (kind 0) or the
 * maximum-quantity popup (kind 1). The quantity chosen there goes to the cart as the plus tap would.
 */
public final class AddToCartCallback implements MaxQtyPopupCallback {
    private final CartV2Widget widget;
    private final int index;
    private final int kind;

    public AddToCartCallback(CartV2Widget widget, int index, int kind) {
        this.widget = widget;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onQuantitySelected(int quantity, ProductSKU sku) {
        if (sku != null) {
            widget.onSkuSelected(sku, quantity, index);
        }
    }
}
