/*
 * Renders an expandable cart section that lists products from a BackInStockWidgetData payload.
 * initialize must run first, because it inflates the layout and builds the binding that every
 * other method null-checks. loadData then normalizes the payload. When the list is null or empty,
 * or anything throws, it hides the section and asks the callback to retry. Otherwise it fills the
 * header through bindHeader, opens or closes the list through setSectionExpanded, installs a fresh
 * adapter, sizes the container and hands the root view to the callback. The expanded and loaded
 * flags survive across loadData calls and decide which analytics events fire.
 */
package ui.backinstock;

import app.dispatch2.LambdaHandler;

import app.handlers.ClickDispatcher;

import app.homepage.quaretia2.WidgetCallback;

import com.google.gson.Gson;

import app.pref.ViewHelper;

import app.ui.adapter.MultiViewAdapter;

import app.ui.binding.CartExceptionV2WidgetBinding;

import app.errors.AppUtils;
import androidx.viewbinding.ViewBindings;

import app.widgets.WidgetDataMapper;

import address.session.DmUiHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.SharedHelpers;
import com.google.gson.reflect.TypeToken;


import in.dmart.dataprovider.model.dvc.BackInStockWidgetData;
import in.dmart.dataprovider.model.dvc.BackInStockWidgetUiData;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;

import java.util.List;

import app.text.StringUtils;

import kotlin.Pair;
import app.errors.AppUtils;

public final class BackInStockWidget extends WidgetDataMapper {

    /**
     * Stays null until initialize succeeds; its root and container are the same inflated
     * LinearLayout.
     */
    public CartExceptionV2WidgetBinding binding;
    /**
     * Holds the payload from the latest loadData call, which bindHeader and trackEvent read.
     */
    public BackInStockWidgetData widgetData;
    /**
     * Sticky: loadData only ever switches it from false to true, never back.
     */
    public boolean expanded;
    /**
     * Becomes true only after a load reaches onViewReady; an empty list or any failure resets it,
     * so the next load counts as a first load again.
     */
    public boolean loaded;

    @Override
    public void initialize(Context context) {
        // Inflated without a parent, so its layout params are supplied later by applyLayoutParams.
        View view = LayoutInflater.from(context).inflate(2131558690, null, false);
        // missingId is advanced before each lookup, so when a lookup fails it still holds the id
        // of the first view that was not found.
        int missingId = 2131362567;
        RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362567);
        if (header != null) {
            missingId = 2131362736;
            ImageView arrow = (ImageView) ViewBindings.findChildViewById(view, 2131362736);
            if (arrow != null) {
                // The root itself is cast to LinearLayout and passed twice, as the binding root
                // and as its container.
                LinearLayout container = (LinearLayout) view;
                missingId = 2131364210;
                RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, 2131364210);
                if (itemList != null) {
                    missingId = 2131365245;
                    TextView headerText = (TextView) ViewBindings.findChildViewById(view, 2131365245);
                    if (headerText != null) {
                        missingId = 2131365246;
                        TextView itemsText = (TextView) ViewBindings.findChildViewById(view, 2131365246);
                        if (itemsText != null) {
                            missingId = 2131365247;
                            TextView subHeaderText = (TextView) ViewBindings.findChildViewById(view, 2131365247);
                            if (subHeaderText != null) {
                                this.binding = new CartExceptionV2WidgetBinding(container, header, arrow, container,
                                        itemList, headerText, itemsText, subHeaderText);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Every view is required; report the first one that is missing
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getView() {
        // Returns null before initialize has built the binding.
        return binding != null ? binding.root : null;
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public void loadData(Object data, WidgetCallback callback) {
        try {
            // Parse data
            this.widgetData = data instanceof BackInStockWidgetData
                    ? (BackInStockWidgetData) data
                    : (BackInStockWidgetData) new Gson().fromJson(new Gson().toJson(data),
                    TypeToken.get(BackInStockWidgetData.class));

            // Early return if invalid data
            if (widgetData == null || widgetData.getBackInStock() == null || widgetData.getBackInStock().isEmpty()) {
                // Resetting loaded makes the next successful load fire the first-load event and
                // reapply the payload's initial expansion.
                loaded = false;
                if (binding != null && binding.container != null) {
                    AppUtils.hideView(binding.container);
                }
                callback.onRetry();
                return;
            }

            // Show container
            if (binding != null && binding.container != null) {
                AppUtils.showView(binding.container);
            }

            // Bind header and RecyclerView
            bindHeader();
            // On a first load, expanded can be seeded from isSectionExpanded (null counts as
            // false) and then from getShowView, while later loads only consult getShowView.
            // Example: a first load with isSectionExpanded null and showView false leaves the list
            // closed, and a later load with showView true opens it.
            if (!loaded) {
                if (!expanded) {
                    if (SharedHelpers.toBooleanOrDefault(widgetData != null && widgetData.getBackInStockWidgetUiData() != null ? widgetData.getBackInStockWidgetUiData().isSectionExpanded() : null, false)) {
                        expanded = SharedHelpers.toBooleanOrDefault(widgetData != null && widgetData.getBackInStockWidgetUiData() != null ? widgetData.getBackInStockWidgetUiData().isSectionExpanded() : null, false);
                    }
                }
                if (!expanded && widgetData != null && widgetData.getShowView()) {
                    expanded = true;
                }
            } else {
                if (!expanded && widgetData != null && widgetData.getShowView()) {
                    expanded = true;
                }
            }

            // Applied on every load so the list's visibility matches expanded after each new
            // payload.
            setSectionExpanded(expanded);
            // Logged once per run of successful loads, since loaded is false only on a first load
            // or after a failure.
            if (!loaded) {
                trackEvent("ViewCart_BackInStock");
            }

            List<PLPProductResp> backInStockList = widgetData != null ? widgetData.getBackInStock() : null;
            if (binding != null) {
                // A new adapter and layout manager are installed on every load, so the list always
                // shows the current payload.
                binding.itemList.setAdapter(new MultiViewAdapter(13, backInStockList, new LambdaHandler(this, 8)));
                binding.itemList.setLayoutManager(new LinearLayoutManager(binding.itemList.getContext()));
            }

            // Set header click listener
            if (binding != null) {
                binding.header.setOnClickListener(new ClickDispatcher(this, 23));
            }

            // Apply layout params and curve shadow
            applyLayoutParams();
            ViewHelper.applyCurveShadow(binding != null ? binding.container : null, widgetContext, null);

            callback.onViewReady(binding != null ? binding.root : null);
            // Set after onViewReady, so an exception there still lands in the catch and leaves
            // loaded false.
            loaded = true; // Mark as loaded

        } catch (Exception e) {

            // Any exception during parsing or binding gets the same treatment as an empty list:
            // hidden container and a retry request.
            loaded = false;
            if (binding != null && binding.container != null) {
                AppUtils.hideView(binding.container);
            }
            callback.onRetry();
        }
    }

    /**
     * Fills the three header texts and their colors from the UI data; a missing UI data object
     * clears all three texts.
     */
    public void bindHeader() {
        BackInStockWidgetUiData uiData = widgetData != null
                ? widgetData.getBackInStockWidgetUiData() : null;

        if (binding == null) return;

        binding.headerText.setText(uiData != null ? uiData.getHeaderText() : null);
        // #count in itemsText becomes the product count, so "#count items back" with three
        // products reads "3 items back"; a null itemsText clears the view.
        binding.itemsText.setText(
                uiData != null && uiData.getItemsText() != null
                        ? StringUtils.replaceText(uiData.getItemsText(), "#count",
                        widgetData != null && widgetData.getBackInStock() != null
                                ? String.valueOf(widgetData.getBackInStock().size())
                                : "0")
                        : null
        );
        binding.subHeaderText.setText(uiData != null ? uiData.getSubHeaderText() : null);

        // The header text gets its own resource id while the other two share one; each call also
        // receives the configured color, which may be null.
        ViewHelper.setTextColorOrStyle(binding.headerText, uiData != null ? uiData.getHeaderTextColor() : null, 2131100636);
        ViewHelper.setTextColorOrStyle(binding.itemsText, uiData != null ? uiData.getItemsTextColor() : null, 2131099870);
        ViewHelper.setTextColorOrStyle(binding.subHeaderText, uiData != null ? uiData.getSubHeaderTextColor() : null, 2131099870);
    }

    /**
     * Acts only on a real change: expanding requires the list not to be visible, and collapsing
     * requires it not to be gone. Repeated calls therefore neither rerun the 300 animation nor log
     * ViewCart_BackInStock_Open twice.
     */
    public void setSectionExpanded(boolean isExpanded) {
        if (binding == null) return;

        ImageView arrow = binding.arrow;
        RecyclerView itemList = binding.itemList;
        if (isExpanded) {
            if (!AppUtils.isVisible(itemList)) {
                // Logged on every actual opening, including the one that loadData triggers.
                trackEvent("ViewCart_BackInStock_Open");
                AppUtils.expandView(itemList, 300);
                arrow.setImageResource(2131231104);
            }
        } else if (!AppUtils.isGone(itemList)) {
            AppUtils.collapseView(itemList, 300);
            arrow.setImageResource(2131231098);
        }
    }

    public void applyLayoutParams() {
        // Returns without changes until both the binding and the widgetContext held by the base
        // class exist.
        if (binding == null || binding.root == null || binding.root.getContext() == null || widgetContext == null)
            return;

        Context context = binding.root.getContext();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Pair margins = AppUtils.getMarginPair(context, widgetContext);
        // Vertical margins come from the pair as floats and are truncated, so 12.7 becomes 12;
        // left and right start at 0 and are then set by applyHorizontalMargin for the theme.
        params.setMargins(0, (int) ((Number) margins.getFirst()).floatValue(), 0, (int) ((Number) margins.getSecond()).floatValue());
        DmUiHelper.applyHorizontalMargin(context, widgetContext.getSetTheme(), params);

        if (binding != null && binding.container != null) {
            binding.container.setLayoutParams(params);
        }
    }

    public void trackEvent(String eventId) {
        // The context is null when the binding is missing; the order id is sent as uniqueId and
        // may itself be null.
        Context context = binding != null && binding.root != null
                ? binding.root.getContext() : null;
        Bundle bundle = new Bundle();
        bundle.putString("uniqueId",
                widgetData != null ? widgetData.getOrderId() : null);
        SharedHelpers.logEventWithMask(context, null, null, eventId, bundle,
                102);
    }
}
