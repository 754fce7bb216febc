/*
 * Shows a list of payment options in a RecyclerView. initialize must run first to inflate the
 * panel and create the binding. loadData converts the incoming data to PaymentListV3WidgetData,
 * shows or hides the right panel, builds the adapter and reports the left panel as ready. It asks
 * the callback to retry instead when the data is empty or cannot be used. getView returns that
 * same left panel, and bindData does nothing.
 */
package app.payment.widget;

import address.listing.callbacks.MultiActionCallback;

import app.home.adapter.MultiViewAdapter;

import app.homepage.quaretia2.WidgetCallback;

import com.google.gson.Gson;

import app.ui.binding.RecyclerPanelBinding;

import app.errors.AppUtils;

import app.widgets.WidgetDataMapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import in.dmart.R;
import in.dmart.dataprovider.model.dppv2.widgetdata.MessageTheme;
import in.dmart.dataprovider.model.dppv2.widgetdata.PaymentListV3WidgetData;
import in.dmart.dataprovider.model.dppv2.widgetdata.PaymentOptionsItem;
import in.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks;

import java.util.ArrayList;

public final class PaymentListWidget extends WidgetDataMapper {
    /**
     * Null until initialize runs. The methods here check it, so calls made before initialize touch
     * no views, and onViewReady then receives null.
     */
    public RecyclerPanelBinding binding;
    public MultiViewAdapter adapter;
    public PaymentListV3WidgetData widgetData;

    @Override
    public void initialize(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.recycler_panel, null, false);
        LinearLayout container = (LinearLayout) root;
        RecyclerView listView = (RecyclerView) AppUtils.findChildViewById(root, R.id.list_view);
        if (listView == null) {
            // A missing list_view fails at once, with the resource name in the message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.list_view)));
        }
        // The root LinearLayout is passed as both of the first two binding arguments.
        binding = new RecyclerPanelBinding(container, container, listView, 1);
    }

    @Override
    public void loadData(Object data, WidgetCallback callback) {
        try {
            // Data that is already typed is used directly. Anything else, such as a map from
            // generic JSON, is written to JSON and read back as PaymentListV3WidgetData. Null data
            // becomes the JSON text null, reads back as null and ends in onRetry below.
            PaymentListV3WidgetData widgetData1 = (data instanceof PaymentListV3WidgetData) ? (PaymentListV3WidgetData) data : (PaymentListV3WidgetData) new Gson().fromJson(new Gson().toJson(data), TypeToken.get(PaymentListV3WidgetData.class));
            // Stored before the emptiness check, so even empty data replaces the object whose
            // message theme setupAdapter reads.
            widgetData = widgetData1;
            ArrayList<PaymentOptionsItem> paymentOptions = widgetData1 != null ? widgetData1.getPaymentOptions() : null;
            // With no options, the right panel is hidden and the callback is asked to retry
            // instead of receiving a view.
            if (paymentOptions == null || paymentOptions.isEmpty()) {
                if (binding != null) {
                    LinearLayout rightPanel = binding.rightPanel;
                    if (rightPanel != null) {
                        app.errors.AppUtils.hideView(rightPanel);
                    }
                }
                callback.onRetry();
                return;
            }
            if (binding != null) {
                LinearLayout rightPanel = binding.rightPanel;
                if (rightPanel != null) {
                    app.errors.AppUtils.showView(rightPanel);
                }
            }
            // The adapter is set up before onViewReady, so the reported panel already holds the
            // list.
            setupAdapter(paymentOptions);
            LinearLayout leftPanel = binding != null ? binding.leftPanel : null;
            callback.onViewReady(leftPanel);
        } catch (Exception ignored) {
            // Any exception during conversion or setup ends in onRetry, including a failed cast of
            // dataSource in setupAdapter.
            callback.onRetry();
        }
    }

    /**
     * Builds a new adapter on each call from the given items, the message theme of the last loaded
     * data and the inherited dataSource as checkout callbacks. The MultiActionCallback gets the
     * same items, this widget and the left panel's context, which is null without a binding.
     */
    public final void setupAdapter(ArrayList<PaymentOptionsItem> items) {
        Context context = null;
        View leftPanel = (binding != null) ? binding.leftPanel : null;
        if (leftPanel != null) {
            context = leftPanel.getContext();
        }
        Context finalContext = context;
        MessageTheme theme = widgetData != null ? widgetData.getMessageTheme() : null;

        adapter = new MultiViewAdapter(items, theme, (ICheckoutWidgetCallbacks) dataSource, new MultiActionCallback(items, this, finalContext, 2));

        if (binding != null) {
            RecyclerView mListView = binding.listView;
            // Adapter and layout manager are both replaced on every load.
            mListView.setAdapter(adapter);
            mListView.setLayoutManager(new LinearLayoutManager(mListView.getContext()));
        }
    }


    @Override
    public View getView() {
        // Returns the view loadData reports through onViewReady, or null before initialize.
        return binding != null ? binding.leftPanel : null;
    }

    @Override
    public void bindData(Object content) {

    }
}
