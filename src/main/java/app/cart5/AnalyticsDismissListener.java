/*
 * Dismiss listener whose behaviour is chosen by kind. Kind 0 logs a Variant_Dropdown_Close event
 * for a ShadeSheet and the given SKU, then cancels the sheet's VariantCallback if it has one. Any
 * other kind logs a Floating_Offer_BS_Close event carrying a count. The untyped state and extra
 * fields are cast according to kind, so callers must pass objects that match it.
 */
package app.cart5;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import in.dmart.dataprovider.model.dpdp.ProductSKU;

import java.util.ArrayList;

public final class AnalyticsDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Selects the onDismiss branch: 0 expects a ShadeSheet and a ProductSKU, and any other value
     * expects a Context and an ArrayList.
     */
    public final int kind;

    public final Object state;

    public final Object extra;

    public AnalyticsDismissListener(int kind, Object state, Object extra) {
        this.kind = kind;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                ShadeSheet sheet = (ShadeSheet) this.state;
                ProductSKU selectedSku = (ProductSKU) this.extra;
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("productName", selectedSku != null ? selectedSku.getName() : null);
                    bundle.putString("productVariant", selectedSku != null ? selectedSku.getVariantTextValue() : null);
                    bundle.putString("productId", selectedSku != null ? selectedSku.getSkuUniqueID() : null);
                    // Any exception from building or logging the event is swallowed, so the cancel
                    // callback below still runs.
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(sheet.getContext(), null, null, "Variant_Dropdown_Close", bundle, 102);
                } catch (Exception e) {
                    // Analytics failures are ignored.
                }
                if (sheet.getCreatedAt() instanceof VariantCallback) {
                    ((VariantCallback) sheet.getCreatedAt()).onCancel();
                }
                break;
            default:
                Bundle bundle2 = new Bundle();
                ArrayList lastPickedSizes = (ArrayList) this.extra;
                // The uniqueId field holds the list size as text, so three entries give "3"; extra
                // must be non-null because size() is called unguarded.
                bundle2.putString("uniqueId", String.valueOf(lastPickedSizes.size()));
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask((Context) this.state, null, null, "Floating_Offer_BS_Close", bundle2, 102);
                break;
        }
    }
}
