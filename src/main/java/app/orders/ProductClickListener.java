/*
 * Opens the product detail screen for a product and SKU when a view is tapped, first logging an
 * analytics event whose name depends on kind. Kind 0 logs the My Orders item click, kind 1 the
 * back-in-stock cart click, and any other kind the out-of-stock cart click. Nothing happens unless
 * the context is a BaseActivity. Any exception while building or starting the intent is swallowed.
 */
package app.orders;

import app.base.BaseActivity;

import app.errors.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;
import in.dmart.dpdp.DynamicProductDetailActivity;

public final class ProductClickListener implements View.OnClickListener {

    public final int kind;
    public final Context context;
    public final PLPProductResp product;
    public final ProductSKU sku;

    public ProductClickListener(Context context, PLPProductResp product, ProductSKU sku, int n) {
        this.kind = n;
        this.context = context;
        this.product = product;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                if (context instanceof BaseActivity) {

                    PLPProductResp product = this.product;
                    ProductSKU sku = this.sku;
                    // Tracking runs before the try, so an exception thrown during tracking is not
                    // caught by this listener.
                    AppUtils.trackProductEvent(context, "MyOrders_Items_PDP_Click", product, sku);

                    try {
                        Intent intent = new Intent(context, DynamicProductDetailActivity.class);
                        // This branch passes a null productid extra for a null product. A null sku
                        // still throws inside the try, and the tap then opens nothing.
                        String productId = (product != null) ? product.getProductId() : null;
                        intent.putExtra("productid", productId);
                        intent.putExtra("selectedSkuUniqueId", sku.getSkuUniqueID());
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Both this return and the one after startActivity end the click; no error
                        // reaches the user.
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (context instanceof BaseActivity) {
                    PLPProductResp product = this.product;
                    ProductSKU bisSku = this.sku;
                    AppUtils.trackProductEvent(context, "ViewCart_BackInStock_PDP_Click", product, bisSku);

                    if (context != null) {
                        try {
                            Intent intent = new Intent(context, DynamicProductDetailActivity.class);
                            // Here a null product throws NullPointerException, which the catch
                            // turns into a silent no-op.
                            intent.putExtra("productid", product.getProductId());
                            intent.putExtra("selectedSkuUniqueId", bisSku.getSkuUniqueID());
                            context.startActivity(intent);
                        } catch (Exception e) {
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                if (context instanceof BaseActivity) {
                    PLPProductResp product = this.product;
                    ProductSKU oosSku = this.sku;
                    AppUtils.trackProductEvent(context, "ViewCart_OOS_PDP_Click", product, oosSku);
                    try {
                        Intent intent = new Intent(context, DynamicProductDetailActivity.class);
                        intent.putExtra("productid", product.getProductId());
                        intent.putExtra("selectedSkuUniqueId", oosSku.getSkuUniqueID());
                        context.startActivity(intent);
                    } catch (Exception e) {
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
