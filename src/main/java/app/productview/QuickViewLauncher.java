/*
 * Opens the quick-view sheet for a listing product through one controller kept in
 * AppUtils.primaryCache, created on first use with selectedIndex set to -1. Binding runs only when
 * there is a context and a product ID and no sheet is showing. Afterwards, the controller's
 * dataSource is replaced on every call, even when nothing was bound.
 */
package app.productview;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import app.core2.DispatchHolder;
import app.errors.AppUtils;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

public final class QuickViewLauncher {
    public static void showQuickView(Context context, PLPProductResp pLPProductResp, ProductSKU productSKU, boolean crossSelling) {
        Dialog dialog;
        // Later calls reuse this controller, so its state carries over from one sheet to the next.
        if (AppUtils.primaryCache == null) {
            QuickViewController quickViewController = new QuickViewController();
            quickViewController.selectedIndex = -1;
            AppUtils.primaryCache = quickViewController;
        }
        QuickViewController quickViewController2 = AppUtils.primaryCache;
        if (quickViewController2 != null) {
            // A null response leaves productId null, which skips binding.
            String productId = pLPProductResp != null ? pLPProductResp.getProductId() : null;
            // Only build a new sheet when none is already showing
            if (!(context == null || ((dialog = quickViewController2.dialog) != null && dialog.isShowing()) || productId == null)) {
                // Passes null as the CartHelper, so each bind also clears the controller's
                // pdpController.
                QuickViewBinder quickViewBinder = new QuickViewBinder(quickViewController2, null, crossSelling, productSKU, context, productId);
                // Exceptions from binding are logged, not passed to the caller.
                try {
                    quickViewBinder.invoke();
                } catch (Exception e) {
                    Log.e("QuickViewLauncher", "Failed to show quick view", e);
                }
            }
        }
        // Runs whether binding happened, was skipped or threw, so dataSource reflects the latest
        // call's arguments.
        if (quickViewController2 != null) {
            quickViewController2.dataSource = new DispatchHolder(context, pLPProductResp, crossSelling, 7);
        }
    }
}
