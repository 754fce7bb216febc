/*
 * Handles a click on a product's variant dropdown. It logs a "Variant_Dropdown_Open" event with
 * the product's name, variant text and SKU ID, then, when a listener is set, calls onProductBound
 * with the stored position and product response. Mode 0 also tags the event with uniqueId
 * "sponsorProduct". It reports any exception from building or logging the event to Crashlytics, so
 * the listener is still called. Other modes log without that tag and without the catch.
 */
package app.banner2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.play.core.appupdate.SharedHelpers;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.homepage.quaretia.ProductActionListener;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

public final class VariantDropdownClickListener implements View.OnClickListener {

    /**
     * 0 selects the sponsored-product branch; every other value takes the default branch.
     */
    public final int mode;

    public final Context context;

    public final ProductActionListener listener;

    public final PLPProductResp resp;

    public final int position;

    public final ProductSKU sku;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Context context = this.context;
                ProductSKU productSKU = this.sku;
                // A null sku or a failing log call lands in the catch, so the click still reaches
                // the listener.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("productName", productSKU.getName());
                    bundle.putString("uniqueId", "sponsorProduct");
                    bundle.putString("productVariant", productSKU.getVariantTextValue());
                    bundle.putString("productId", productSKU.getSkuUniqueID());
                    SharedHelpers.logEventWithMask(context, null, null, "Variant_Dropdown_Open", bundle, 102);
                } catch (Exception e10) {
                    FirebaseCrashlytics.getInstance().recordException(e10);
                }
                ProductActionListener productActionListener = this.listener;
                // Without a listener the click only logs the event.
                if (productActionListener != null) {
                    PLPProductResp pLPProductResp = this.resp;
                    productActionListener.onProductBound(this.position, pLPProductResp);
                    return;
                }
                return;
            default:
                // Here an exception while building the bundle or logging is not caught, so it
                // leaves onClick before the listener is called.
                Bundle bundle2 = new Bundle();
                ProductSKU productSKU2 = this.sku;
                bundle2.putString("productName", productSKU2.getName());
                bundle2.putString("productVariant", productSKU2.getVariantTextValue());
                bundle2.putString("productId", productSKU2.getSkuUniqueID());
                SharedHelpers.logEventWithMask(this.context, null, null, "Variant_Dropdown_Open", bundle2, 102);
                ProductActionListener productActionListener2 = this.listener;
                if (productActionListener2 != null) {
                    PLPProductResp pLPProductResp2 = this.resp;
                    productActionListener2.onProductBound(this.position, pLPProductResp2);
                    return;
                }
                return;
        }
    }

    public VariantDropdownClickListener(Context context, ProductActionListener productActionListener, PLPProductResp pLPProductResp, int position, ProductSKU productSKU, int mode) {
        this.mode = mode;
        this.context = context;
        this.listener = productActionListener;
        this.resp = pLPProductResp;
        this.position = position;
        this.sku = productSKU;
    }
}
