/*
 * Handles clicks on a product grid widget, choosing the behaviour from actionType and the widget's
 * state. Types 0 and 1 run an ActionTask on the binding's root or content layout. Any other type
 * runs one on the footer layout when masterList holds exactly three items. Otherwise the click is
 * a view-all: it logs an analytics event, then opens either the widget URL or a product listing
 * screen.
 */
package app.home.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.errors.AppUtils;

import in.dmart.activity.HomePagePLPV2;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetContext;
import in.dmart.dataprovider.model.homepage_nordetra.header.Header;
import in.dmart.dataprovider.model.plp_v2.ProductListV2Resp;

import com.google.android.play.core.appupdate.SharedHelpers;


/**
 * Handles clicks on the product grid widget's options and its "view all" action.
 */
public final class ProductGridClickListener implements View.OnClickListener {
    public final int actionType;
    public final ProductListWidget holder;

    public ProductGridClickListener(ProductListWidget holder, int actionType) {
        this.actionType = actionType;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProductListWidget widget = holder;
        if (actionType == 0) {
            ProductListBinding binding = widget.binding;
            // A missing binding passes a null layout to the task instead of skipping it.
            LinearLayout layout = binding != null ? (LinearLayout) binding.rootView : null;
            ActionTask task = new ActionTask(widget, 0, layout, 0);
            // Any Exception from the task is caught and dropped, so the click ends silently.
            try {
                task.invoke();
                return;
            } catch (Exception e) {
                return;
            }
        }

        if (actionType == 1) {
            ProductListBinding binding = widget.binding;
            LinearLayout linearLayout = binding != null ? (LinearLayout) binding.contentLayout : null;
            ActionTask task = new ActionTask(widget, 1, linearLayout, 0);
            try {
                task.invoke();
                return;
            } catch (Exception e) {
                return;
            }
        }

        // Exactly three items sends the click to the footer task; any other size, including an
        // empty list, falls through to the view-all path.
        if (widget.masterList.size() == 3) {
            ProductListBinding binding = widget.binding;
            LinearLayout footer = binding != null ? (LinearLayout) binding.footerLayout : null;
            ActionTask task = new ActionTask(widget, 2, footer, 0);
            try {
                task.invoke();
                return;
            } catch (Exception e) {
                return;
            }
        }

        ProductListWidget widget2 = widget;
        ProductListBinding binding = widget2.binding;
        if (binding == null) {
            return;
        }
        // The container view supplies the Context; without a binding or container nothing is
        // logged or opened.
        RelativeLayout relativeLayout = (RelativeLayout) binding.containerLayout;
        Context context = relativeLayout != null ? relativeLayout.getContext() : null;
        if (context == null) {
            return;
        }

        WidgetContext ctx = widget2.widgetContext;
        String url = ctx != null ? ctx.getUrl() : null;
        // A null widget URL is logged as an empty uniqueId instead of being left out.
        if (url == null) {
            url = "";
        }
        widget2.layoutHelper.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("uniqueId", url);
        SharedHelpers.logEventWithMask(context, null, null, "Product_Featured_Grid_View_All", bundle, 102);

        ProductListV2Resp productListV2Resp = widget2.productListResp;
        // The header title taken from the widget context or the response feeds openWidgetUrl, and
        // a true result ends the click before any listing opens.
        Header header = AppUtils.resolveHeader(widget2.widgetContext, productListV2Resp);
        String title = header != null ? header.getTitle() : null;
        if (AppUtils.openWidgetUrl(context, widget2.widgetContext, title)) {
            return;
        }
        if (widget2.productListResp != null) {
            int i2 = HomePagePLPV2.ZERO;
            WidgetContext ctx2 = widget2.widgetContext;
            // The listing title comes from the widget context's header text, not the resolved
            // header title, and both it and the savings type may be null.
            String headerText = ctx2 != null ? ctx2.getHeaderText() : null;
            WidgetContext ctx3 = widget2.widgetContext;
            String savingsType = ctx3 != null ? ctx3.getSavingsType() : null;
            context.startActivity(AppUtils.createPlpIntent(context, headerText, savingsType, widget2.productListResp));
        }
    }
}
