/*
 * Reacts to the product-details sheet closing: it releases the sheet's video players, logs a
 * ProductDetailsBS_Close event with the product's name, variant text and SKU id, then runs the
 * onDismissed callback.
 */
package addtocart;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import in.dmart.dataprovider.model.dpdp.ProductSKU;

import kotlin.jvm.functions.Function0;

public final class ProductDetailsDismissListener implements DialogInterface.OnDismissListener {

    public final AddToCartSheet sheet;

    public final Context context;

    public final Function0 onDismissed;

    public final ProductSKU productSKU;

    public ProductDetailsDismissListener(AddToCartSheet addToCartSheet, Context context, Function0 function0, ProductSKU productSKU) {
        this.sheet = addToCartSheet;
        this.context = context;
        this.onDismissed = function0;
        this.productSKU = productSKU;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Release the sheet's video players; failures must not stop the dismissal handling
        final PlayerViewsAction releasePlayers = new PlayerViewsAction(this.sheet, 1);
        try {
            releasePlayers.invoke();
        } catch (Exception ignored) {}
        Bundle bundle = new Bundle();
        ProductSKU sku = this.productSKU;
        // A null productSKU still logs the event, with null name, variant and id.
        bundle.putString("productName", sku != null ? sku.getName() : null);
        bundle.putString("productVariant", sku != null ? sku.getVariantTextValue() : null);
        // uniqueId is always sent as an empty string.
        bundle.putString("uniqueId", "");
        bundle.putString("productId", sku != null ? sku.getSkuUniqueID() : null);
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this.context, null, null, "ProductDetailsBS_Close", bundle, 102);
        // If building or logging the event throws, this callback is not reached; only the player
        // release is guarded.
        this.onDismissed.invoke();
    }
}
