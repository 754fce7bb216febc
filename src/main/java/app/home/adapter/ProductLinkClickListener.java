/*
 * Opens a product's action link on click. onClick reads the action URL from the stored
 * PLPProductResp, resolves it with the product title through DeepLinkRouter, and starts the
 * returned Intent from the stored Context. The case 0 branch and the default branch run the same
 * steps, so actionType does not change the outcome.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.deeplink.DeepLinkRouter;

import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

import app.text.StringUtils;

public final class ProductLinkClickListener implements View.OnClickListener {
    /**
     * Only selects a switch branch in onClick.
     */
    public final int actionType;
    public final Context context;
    public final PLPProductResp resp;

    public ProductLinkClickListener(int i, Context context2, PLPProductResp pLPProductResp) {
        this.actionType = i;
        this.resp = pLPProductResp;
        this.context = context2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                PLPProductResp pLPProductResp = this.resp;
                String actionURL = pLPProductResp.getActionURL();
                // A null URL, or one that StringUtils.isBlank reports blank, ends the click
                // without calling the router.
                if (actionURL != null && !StringUtils.isBlank(actionURL)) {
                    Context context2 = this.context;
                    Intent resolveDeepLink = DeepLinkRouter.resolveDeepLink(context2, actionURL, pLPProductResp.getTitle());
                    // The router may return null, and then nothing is started and the click has no
                    // visible effect.
                    if (resolveDeepLink != null) {
                        context2.startActivity(resolveDeepLink);
                        return;
                    }
                    return;
                }
                return;
            // Taken by every actionType other than 0.
            default:
                PLPProductResp pLPProductResp2 = this.resp;
                String actionURL2 = pLPProductResp2.getActionURL();
                if (actionURL2 != null && !StringUtils.isBlank(actionURL2)) {
                    Context context3 = this.context;
                    Intent resolveDeepLink2 = DeepLinkRouter.resolveDeepLink(context3, actionURL2, pLPProductResp2.getTitle());
                    if (resolveDeepLink2 != null) {
                        context3.startActivity(resolveDeepLink2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
