/*
 * Routes a tap on a home-page widget item to a screen, trying up to three ways. A non-empty action
 * URL is resolved to a deep-link Intent and started. Otherwise AppUtils.openWidgetUrl gets a
 * chance with the widget context and item title, and if it declines and a product list response
 * was captured, a product listing screen opens with that list.
 */
package app.home.widgets;

import android.content.Context;
import android.content.Intent;

import app.deeplink.DeepLinkRouter;
import app.quaretia.view.WidgetHelper;
import app.homepage.quaretia2.QuaretiaDataListener;
import app.errors.AppUtils;

import in.dmart.activity.HomePagePLPV2;
import in.dmart.dataprovider.model.homepage_nordetra.DataModel;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetContext;
import in.dmart.dataprovider.model.plp_v2.ProductListV2Resp;


/**
 * Handles click events on widget data model items.
 */
public final class DataModelClickHandler implements QuaretiaDataListener {
    public final Context context;
    public final WidgetHelper callback;
    public final WidgetContext widgetContext;
    public final ProductListV2Resp productList;

    public DataModelClickHandler(Context context, WidgetHelper callback, WidgetContext widgetContext, ProductListV2Resp productList) {
        this.context = context;
        this.callback = callback;
        this.widgetContext = widgetContext;
        this.productList = productList;
    }

    @Override
    public final void onDataReceived(DataModel dataModel) {
        String actionURL = dataModel.getActionURL();
        Context ctx = context;
        // A non-empty URL ends handling here even when no Intent resolves, so the fallbacks below
        // run only for a null or empty URL.
        if (actionURL != null && actionURL.length() > 0) {
            Intent intent = DeepLinkRouter.resolveDeepLink(context, dataModel.getActionURL(), dataModel.getTitle());
            if (intent != null && ctx != null) {
                ctx.startActivity(intent);
            }
            return;
        }

        if (ctx == null) {
            return;
        }
        callback.getClass();
        String title = dataModel.getTitle();
        WidgetContext wCtx = widgetContext;
        // A true result means the widget URL was handled and nothing else should open.
        if (AppUtils.openWidgetUrl(ctx, wCtx, title)) {
            return;
        }
        ProductListV2Resp plpResp = productList;
        if (plpResp == null) {
            return;
        }
        int i2 = HomePagePLPV2.ZERO;
        String title2 = dataModel.getTitle();
        // A null widget context passes a null savings type instead of skipping the launch.
        String savingsType = wCtx != null ? wCtx.getSavingsType() : null;
        Context context2 = ctx;
        context2.startActivity(AppUtils.createPlpIntent(context2, title2, savingsType, plpResp));
    }
}
