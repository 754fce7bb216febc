/*
 * Variant-picker callback that refreshes one row when a SKU is picked. The kind code decides
 * whether the stored object is cast to a ProductListWidget or a CartActionListener, and size is
 * passed as the row index. onCancel does nothing.
 */
package app.homepage.quaretia;

import app.cart.CartActionListener;
import app.cart5.VariantCallback;
import app.taltavia.ProductListWidget;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.search.SkuData;

public final class TypedBuffer implements VariantCallback {
    /**
     * 0 means data is a ProductListWidget, and any other value means a CartActionListener. A
     * mismatch fails with a ClassCastException in onSkuPicked.
     */
    public final int kind;
    public Object data;
    /**
     * Passed unchanged as the item index to onItemChanged or notifyItemChanged.
     */
    public int size;
    public TypedBuffer(final Object data, final int size, final int kind) {
        this.kind = kind;
        this.data = data;
        this.size = size;
    }
    @Override
    public final void onCancel() {}
    @Override
    public final void onSkuPicked(final int position, final ProductSKU productSKU) {
        switch (this.kind) {
            default: {
                final CartActionListener cartActionListener = (CartActionListener)this.data;
                // A null data object makes either branch return without any call.
                if (cartActionListener != null) {
                    final SkuData skuData = new SkuData();
                    skuData.setSkuUniqueID((productSKU != null) ? productSKU.getSkuUniqueID() : null);
                    skuData.setPrice_SALE((productSKU != null) ? productSKU.getPriceSALE() : null);
                    skuData.setSave_price((productSKU != null) ? productSKU.getSavePrice() : null);
                    skuData.setMaxQuantity(String.valueOf((productSKU != null) ? Integer.valueOf(productSKU.getMaxQuantity()) : null));
                    cartActionListener.onItemChanged(this.size);
                    return;
                }
                return;
            }
            // For example, kind 0 with size 4 ends in notifyItemChanged(4) on the widget.
            case 0: {
                final ProductListWidget productListWidget = (ProductListWidget)this.data;
                if (productListWidget != null) {
                    final SkuData skuData2 = new SkuData();
                    skuData2.setSkuUniqueID((productSKU != null) ? productSKU.getSkuUniqueID() : null);
                    skuData2.setPrice_SALE((productSKU != null) ? productSKU.getPriceSALE() : null);
                    skuData2.setSave_price((productSKU != null) ? productSKU.getSavePrice() : null);
                    skuData2.setMaxQuantity(String.valueOf((productSKU != null) ? Integer.valueOf(productSKU.getMaxQuantity()) : null));
                    productListWidget.notifyItemChanged(this.size);
                    return;
                }
                return;
            }
        }
    }
}
