/*
 * Shows the entries of a GarveTixWidgetData model in a vertical RecyclerView. initialize inflates
 * the panel layout and builds the binding. loadData then converts the incoming model, fills the
 * item list through populateList, applies margins and theme padding, and either hands a view to
 * the callback or asks it to retry. initialize must run first: without a binding the adapter is
 * still built but never attached, and null views are passed on.
 */
package app.garvetix;

import app.dispatch2.LambdaHandler;

import app.ui.adapter.MultiViewTypeAdapter;

import com.google.gson.Gson;

import app.homepage.quaretia2.TaltaVia;
import app.homepage.quaretia2.WidgetCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import in.dmart.R;
import in.dmart.dataprovider.model.dpdp.GarveTixWidgetData;
import in.dmart.dataprovider.model.dpdp.ProductSKU;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RecyclerPanelBinding;

import app.readonly.ListUtils;

import app.errors.AppUtils;

public final class GarveTixWidget extends TaltaVia {
    public RecyclerPanelBinding binding;
    public MultiViewTypeAdapter adapter;
    public GarveTixWidgetData garveTix;
    /**
     * Created on the first fill and handed by reference to the adapter, so each later fill clears
     * and refills this same list.
     */
    public ArrayList items;

    /** The widget's data (the product name of the announcement click event). */
    public GarveTixWidgetData getWidgetData() {
        return garveTix;
    }

    @Override
    public void initialize(Context context) {
        // With no context the binding stays null, and later calls pass null views along.
        if (context == null) return;
        View root = LayoutInflater.from(context).inflate(R.layout.recycler_panel, null, false);
        LinearLayout rootLayout = (LinearLayout) root;
        View list = AppUtils.findChildViewById(root, R.id.listView);
        if (list == null) {
            String resourceName = root.getResources().getResourceName(R.id.listView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new RecyclerPanelBinding(rootLayout, rootLayout, (RecyclerView) list, 0);
    }

    @Override
    public void loadData(Object model, WidgetCallback callback) {
        try {
            // A model already of the right type is used as is; anything else goes through a JSON
            // round trip, and a failing conversion reaches onRetry through the catch.
            GarveTixWidgetData data = (model instanceof GarveTixWidgetData)
                    ? (GarveTixWidgetData) model
                    : (GarveTixWidgetData) new Gson().fromJson(new Gson().toJson(model),
                            new TypeToken<GarveTixWidgetData>() {});
            this.garveTix = data;
            // Only a non-null entry list counts as content; a null model or a null list asks for a
            // retry instead of showing an empty widget.
            if ((data != null ? data.getGarveTix() : null) != null) {
                GarveTixWidgetData paData = this.garveTix;
                populateList(paData != null ? paData.getGarveTix() : null);
                TaltaVia.applyMargins(binding != null ? binding.listView : null, widgetContext, null);
                TaltaVia.applyThemePadding(binding != null ? binding.listView : null, widgetContext);
                callback.onViewReady(binding != null ? binding.rightPanel : null);
            } else {
                callback.onRetry();
            }
        } catch (Exception e) {
            callback.onRetry();
        }
    }

    @Override
    public View getView() {
        return binding != null ? binding.leftPanel : null;
    }

    /**
     * A null list counts as empty. The list is cleared and the adapter notified before refilling.
     * The adapter and its layout manager are created on the first call only and reused afterwards.
     */
    public final void populateList(List announcements) {
        if (items == null) {
            items = new ArrayList();
        }
        if (items != null) {
            items.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (items != null) {
            items.addAll(announcements != null ? ListUtils.toList(announcements) : new ArrayList());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (adapter == null) {
            GarveTixWidgetData data = garveTix;
            ArrayList list = items;
            LambdaHandler callback = new LambdaHandler(this, 16);
            MultiViewTypeAdapter typeAdapter = new MultiViewTypeAdapter(4);
            typeAdapter.extra = data;
            typeAdapter.items = list;
            typeAdapter.callback = callback;
            adapter = typeAdapter;
            if (binding != null) {
                binding.listView.setLayoutManager(new LinearLayoutManager(binding.listView.getContext()));
                binding.listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onSkuChanged(ProductSKU sku) {
    }

    @Override
    public void bindData(Object listener) {
    }
}
