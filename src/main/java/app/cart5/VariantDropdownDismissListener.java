/*
 * When a variant dropdown is dismissed, finds the product's first selected SKU and logs a
 * Variant_Dropdown_Close event with that SKU's name, variant text and ID. It then passes that SKU,
 * the stored position and the host's CartActionListener to the host's VariantSelectionListener.
 * Logging failures go to Crashlytics and do not stop the selection callback.
 */
package app.cart5;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

import java.util.Iterator;

import app.cart.CartActionListener;

public final class VariantDropdownDismissListener implements DialogInterface.OnDismissListener {

    public final PLPProductResp product;

    public final Context context;

    public final VariantDialog host;
    /**
     * Passed through unchanged to onVariantSelected.
     */
    public final int position;

    public VariantDropdownDismissListener(
            PLPProductResp product,
            Context context,
            VariantDialog host,
            int position
    ) {
        this.product = product;
        this.context = context;
        this.host = host;
        this.position = position;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Context context = this.context;
        Iterable<ProductSKU> skusList = this.product.getSkusList();
        ProductSKU selectedSkuTemp = null;
        // A null SKU list, an empty list or a list with no selected entry all leave selectedSku
        // null; the event then carries null fields, and the listener is still called with null.
        if (skusList != null) {
            Iterator<ProductSKU> iterator = skusList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    selectedSkuTemp = null;
                    break;
                }
                ProductSKU next = iterator.next();
                // Stops at the first selected SKU, so later selected entries are ignored.
                if (next.isSelected()) {
                    selectedSkuTemp = next;
                    break;
                }
            }
        }
        ProductSKU selectedSku = selectedSkuTemp;
        try {
            Bundle bundle = new Bundle();
            String str = null;
            bundle.putString("productName", selectedSku != null ? selectedSku.getName() : null);
            bundle.putString("productVariant", selectedSku != null ? selectedSku.getVariantTextValue() : null);
            if (selectedSku != null) {
                str = selectedSku.getSkuUniqueID();
            }
            bundle.putString("productId", str);
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Variant_Dropdown_Close", bundle, 102);
        } catch (Exception e) {
            // Recording the exception instead of rethrowing it keeps the listener call below
            // reachable after a logging error.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // The listener is read from the host at dismiss time, so one set after construction is
        // used; if none is set, nothing is notified.
        VariantSelectionListener variantSelectionListener = this.host.elvaDorWidget;
        if (variantSelectionListener != null) {
            CartActionListener cartActionListener = this.host.stateHolder;
            int position = this.position;
            variantSelectionListener.onVariantSelected(position, cartActionListener, selectedSku);
        }
    }
}
