/*
 * One click handler serves both the add-to-cart and the decrease buttons of a SKU row, and the
 * constructor used decides which it is. Both paths run SkuViewHolder.selectSku and then send the
 * VariantDialog listener a quantity step: +1 for add and -1 for decrease. Analytics are logged in
 * the opposite order on each path. Add logs Add_To_Cart before notifying, while decrease logs
 * Qty_Decrease after notifying.
 */
package app.homepage.quaretia;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.cart5.VariantDialog;

import in.dmart.dataprovider.model.dpdp.ProductSKU;

import java.util.ArrayList;

public final class QuantityClickListener implements View.OnClickListener {
    /**
     * The value 0 selects the add path, and any other value selects the decrease path. Only the
     * constructors set it, to 0 or 1.
     */
    public final int action;

    public final Context context;

    public final ProductSKU sku;

    public final ArrayList skus;

    public final VariantDialog listener;

    public final String source;

    public final int position;

    /**
     * The context-last parameter order builds the decrease handler (action 1). Calling the
     * context-first constructor instead flips the button's effect.
     */
    public QuantityClickListener(SkuViewHolder schedulerService, ProductSKU skuResp, ArrayList list, VariantDialog productActionListener, String str, int i, Context context) {
        this.action = 1;

        this.sku = skuResp;
        this.skus = list;
        this.listener = productActionListener;
        this.source = str;
        this.position = i;
        this.context = context;
    }

    /**
     * The context-first parameter order builds the add-to-cart handler (action 0).
     */
    public QuantityClickListener(Context context2, SkuViewHolder schedulerService, ProductSKU skuResp, ArrayList list, VariantDialog productActionListener, String str, int i) {
        this.action = 0;

        this.context = context2;
        this.sku = skuResp;
        this.skus = list;
        this.listener = productActionListener;
        this.source = str;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Context context2 = this.context;
                ProductSKU skuResp = this.sku;

                // Logging failures are swallowed, so the add still reaches selectSku and the
                // listener.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", skuResp.getSkuUniqueID());
                    bundle.putString("productName", skuResp.getName());
                    bundle.putString("productVariant", skuResp.getVariantTextValue());
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context2, (String) null, (String) null, "Add_To_Cart", bundle, 102);
                }catch (Exception e){}
                ArrayList list = this.skus;
                String str = this.source;
                VariantDialog productActionListener = this.listener;
                SkuViewHolder.selectSku(skuResp, list, productActionListener, str);
                if (productActionListener != null) {
                    productActionListener.onQuantityChanged(skuResp, 1, this.position, null);
                    return;
                }
                return;
            // This is the decrease path, reached for example with action 1. selectSku runs before
            // the -1 step, just as it does before +1 on the add path.
            default:
                Context context = this.context;
                ProductSKU skuResp2 = this.sku;
                ArrayList list2 = this.skus;
                String str2 = this.source;
                VariantDialog productActionListener2 = this.listener;
                SkuViewHolder.selectSku(skuResp2, list2, productActionListener2, str2);
                if (productActionListener2 != null) {
                    productActionListener2.onQuantityChanged(skuResp2, -1, this.position, null);
                }

                // This runs even when the listener is null, and any exception it throws is
                // swallowed.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("productName", skuResp2.getName());
                    bundle.putString("productVariant", skuResp2.getVariantTextValue());
                    bundle.putString("productId", skuResp2.getSkuUniqueID());
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, (String) null, (String) null, "Qty_Decrease", bundle, 102);
                }catch (Exception e){}
        }
    }
}
