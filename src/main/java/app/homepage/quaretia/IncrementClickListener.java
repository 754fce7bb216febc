/*
 * Handles a click on a quantity increase button for one SKU row. It first runs
 * SkuViewHolder.selectSku for the clicked SKU. If the added quantity has already reached the
 * maximum, it shakes the row's quantity view. Otherwise it logs a Qty_Increase analytics event and
 * asks the VariantDialog listener to change the quantity by +1 at the stored position. All inputs
 * are fixed in final fields at construction, so each instance serves a single row.
 */
package app.homepage.quaretia;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.cart5.VariantDialog;

import in.dmart.dataprovider.model.dpdp.ProductSKU;

import java.util.ArrayList;
import in.dmart.R;

public final class IncrementClickListener implements View.OnClickListener {

    public final Context context;

    public final SkuViewHolder adapter;

    public final ProductSKU sku;
    public final ArrayList skus;

    public final VariantDialog listener;

    public final String source;

    public final int position;

    public IncrementClickListener(SkuViewHolder schedulerService, ProductSKU skuResp, ArrayList list, VariantDialog productActionListener, String str, int i, Context context) {
        this.adapter = schedulerService;
        this.sku = skuResp;
        this.skus = list;
        this.listener = productActionListener;
        this.source = str;
        this.context = context;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SkuViewHolder adapter = this.adapter;
        ProductSKU skuResp = this.sku;
        ArrayList list = this.skus;
        String str = this.source;
        VariantDialog productActionListener = this.listener;

        SkuViewHolder.selectSku(skuResp, list, productActionListener, str);

        // The increase is refused at or above the cap. For example, with 5 added and a maximum of
        // 5, the view shakes and the listener is not called.
        if (skuResp.getAddedQuantity() >= skuResp.getMaxQuantity()) {
            View view2 = adapter.binding.quantityView;
            Context context = this.context;

            // Without a context no animation can be loaded, so this click then has no visible
            // effect.
            if (context != null) {
                view2.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_it));
            }
        } else {
            // Analytics failures are caught here, so logging can never stop the +1 step below.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("productName", skuResp.getName());
                bundle.putString("productVariant", skuResp.getVariantTextValue());
                bundle.putString("productId", skuResp.getSkuUniqueID());
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, (String) null, (String) null, "Qty_Increase", bundle, 102);
            }catch (Exception e){}
            VariantDialog productActionListener2 = this.listener;
            if (productActionListener2 != null) {
                productActionListener2.onQuantityChanged(skuResp, 1, position, null);
            }
        }
    }
}
