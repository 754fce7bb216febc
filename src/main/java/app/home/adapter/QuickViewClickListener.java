/*
 * Handles a quick-view tap on a product. onClick copies product details from the ProductSKU into a
 * fresh Bundle, logs the event, and then hands the SKU and its PLPProductResp to the optional
 * ProductActionListener. A new Bundle is built on each click, so no event data carries over
 * between taps.
 */
package app.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.bundle.Bundles;

import app.homepage.quaretia.ProductActionListener;

import com.google.android.play.core.appupdate.SharedHelpers;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

/**
 * Passes a QuickView_Launch_Click event to SharedHelpers.logEventWithMask, then hands the product to the listener. Both
 * actionType branches are the same.
 */
public final class QuickViewClickListener implements View.OnClickListener {
    public final int actionType;
    public final Context context;
    public final ProductActionListener listener;
    public final PLPProductResp resp;
    /**
     * Must not be null, because onClick calls getSkuUniqueID on it on every click.
     */
    public final ProductSKU sku;

    public QuickViewClickListener(Context context2, ProductActionListener productActionListener, ProductSKU productSKU, PLPProductResp pLPProductResp, int i) {
        this.actionType = i;
        this.context = context2;
        this.listener = productActionListener;
        this.sku = productSKU;
        this.resp = pLPProductResp;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle;
        switch (this.actionType) {
            case 0:
                bundle = new Bundle();
                // The SKU, the target bundle and the two key names are all passed to
                // Bundles.putProductInfo.
                Bundles.putProductInfo(this.sku, bundle, "productName", "productVariant");
                // uniqueId is always sent as an empty string; the SKU identity goes under
                // productId instead.
                bundle.putString("uniqueId", "");
                bundle.putString("productId", this.sku.getSkuUniqueID());
                // Logging runs before the listener check, so the event is recorded even when no
                // listener is set.
                SharedHelpers.logEventWithMask(this.context, null, null, "QuickView_Launch_Click", bundle, 102);
                ProductActionListener productActionListener = this.listener;
                // With a null listener the tap only logs and selects nothing.
                if (productActionListener != null) {
                    productActionListener.onProductSelected(this.sku, this.resp, false);
                    return;
                }
                return;
            default:
                bundle = new Bundle();
                Bundles.putProductInfo(this.sku, bundle, "productName", "productVariant");
                bundle.putString("uniqueId", "");
                bundle.putString("productId", this.sku.getSkuUniqueID());
                SharedHelpers.logEventWithMask(this.context, null, null, "QuickView_Launch_Click", bundle, 102);
                ProductActionListener productActionListener2 = this.listener;
                if (productActionListener2 != null) {
                    productActionListener2.onProductSelected(this.sku, this.resp, false);
                    return;
                }
                return;
        }
    }
}
