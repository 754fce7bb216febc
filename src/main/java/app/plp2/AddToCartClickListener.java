/*
 * Handles a tap on a product card's add-to-cart control. It logs a "Promo_Add_To_Cart" analytics
 * event built from the SKU's id, name and variant, then hands the list position and product to the
 * callback. Analytics errors are caught so they cannot stop the callback from running. The mode
 * value only chooses between two ways of filling the event bundle.
 */
package app.plp2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.SharedHelpers;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

import app.ui.binding.LayoutBinding;

public final class AddToCartClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 takes the first case, and any other value takes the default
     * branch.
     */
    public final int mode;
    public final LayoutBinding binding;
    public final PLPProductResp product;
    public final ProductSKU sku;
    public final PlpPromotionAction callback;
    public final int position;

    public AddToCartClickListener(
            RecyclerView.ViewHolder productHolder,
            LayoutBinding binding,
            ProductSKU productSKU,
            PlpPromotionAction callback,
            int position,
            PLPProductResp product,
            int mode) {
        this.mode = mode;
        this.binding = binding;
        this.sku = productSKU;
        this.callback = callback;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // The logging context comes from the binding's root view, which must be a
                // LinearLayout. This cast sits outside the try, so a wrong view type throws before
                // anything is logged or the callback is called.
                Context context = ((LinearLayout) binding.root).getContext();
                ProductSKU sku = this.sku;
                // Any exception while building or logging the event is swallowed. A null SKU or a
                // logging failure still reaches the callback below.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("uniqueId", sku.getSkuUniqueID() == null ? "" : sku.getSkuUniqueID());
                    bundle.putString("productName",
                            sku.getName() == null ? "" : sku.getName());
                    // In this branch productId and productVariant are stored exactly as the SKU
                    // returns them, so a null id or variant goes into the bundle as null.
                    bundle.putString("productId", sku.getSkuUniqueID());
                    bundle.putString("productVariant", sku.getVariantTextValue());

                    SharedHelpers.logEventWithMask(context, null, null, "Promo_Add_To_Cart", bundle, 102);
                } catch (Exception ignored) {
                }

                // Runs after the logging attempt whether or not it succeeded, with the position
                // and product captured at construction.
                this.callback.invoke(this.position, this.product);
                break;
            default:
                Context context2 = ((LinearLayout) binding.root).getContext();
                sku = this.sku;
                try {
                    Bundle bundle2 = new Bundle();
                    // In this branch each of the four values falls back to an empty string when
                    // the SKU returns null.
                    bundle2.putString("uniqueId", sku.getSkuUniqueID() == null ? "" : sku.getSkuUniqueID());
                    bundle2.putString("productName",
                            sku.getName() == null ? "" : sku.getName());
                    bundle2.putString("productVariant",
                            sku.getVariantTextValue() == null ? "" : sku.getVariantTextValue());
                    bundle2.putString("productId",
                            sku.getSkuUniqueID() == null ? "" : sku.getSkuUniqueID());


                    SharedHelpers.logEventWithMask(context2, null, null, "Promo_Add_To_Cart", bundle2, 102);
                } catch (Exception ignored) {
                }
                this.callback.invoke(this.position, this.product);
                break;
        }
    }
}
