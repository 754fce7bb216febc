/*
 * Checkout widget that shows a list of payment methods under an optional header. initialize must
 * run first: it inflates the layout, finds the required RecyclerView and TextView, and builds the
 * binding, or throws while naming the first view it could not find. loadData then turns the
 * payload into PaymentListV2WidgetData and pulls out the method list. It then either shows the
 * views, fills them through bindPaymentMethods and passes the root view to
 * widgetCallback.onViewReady, or hides the label and calls onRetry. Without a prior initialize,
 * every view step is skipped because binding is null.
 */
package app.payment;

import app.homepage.quaretia2.WidgetCallback;

import com.google.gson.Gson;

import app.ui.adapter.MultiViewAdapter;

import app.errors.AppUtils;

import app.widgets.WidgetDataMapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.dppv2.widgetdata.PaymentListV2WidgetData;
import in.dmart.dataprovider.model.dppv2.widgetdata.PaymentMethodWidgetData;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetContext;
import in.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks;

import java.util.List;

import app.ui.binding.SearchBarBinding;

public final class PaymentListWidget extends WidgetDataMapper {
    /**
     * Stays null until initialize succeeds. Each use here checks it first, so calls made earlier
     * touch no views.
     */
    public SearchBarBinding binding;

    /**
     * Shows the header TextView with the widget context's header text when that text is non-null
     * and non-empty, and hides it otherwise. It then installs a new MultiViewAdapter over the
     * list, using the inherited dataSource cast to ICheckoutWidgetCallbacks. That cast throws if
     * dataSource is a non-null object of another type.
     */
    public final void bindPaymentMethods(List<PaymentMethodWidgetData> list) {
        boolean hasContext;
        boolean hasHeader;
        WidgetContext widgetContext = this.widgetContext;
        if (widgetContext == null) {
            hasContext = false;
        } else {
            hasContext = true;
        }
        String str = null;
        if (hasContext) {
            str = widgetContext.getHeaderText();
        }
        // A missing context or a null header counts as no header, and so does an empty string such
        // as "".
        if (str == null) {
            hasHeader = false;
        } else {
            if (str.length() > 0) {
                hasHeader = true;
            } else {
                hasHeader = false;
            }
        }
        // In setVisibility, 0 is View.VISIBLE and 8 is View.GONE.
        if (hasHeader) {
            SearchBarBinding searchBarBinding = this.binding;
            if (searchBarBinding != null) {
                ((TextView) searchBarBinding.searchField).setVisibility(0);
            }
            SearchBarBinding searchBarBinding2 = this.binding;
            if (searchBarBinding2 != null) {
                TextView textView = (TextView) searchBarBinding2.searchField;
                WidgetContext widgetContext2 = this.widgetContext;
                textView.setText(widgetContext2 != null ? widgetContext2.getHeaderText() : null);
            }
        } else {
            SearchBarBinding searchBarBinding3 = this.binding;
            if (searchBarBinding3 != null) {
                ((TextView) searchBarBinding3.searchField).setVisibility(8);
            }
        }
        // A fresh adapter is built on every call, replacing any adapter set earlier on the
        // RecyclerView.
        MultiViewAdapter multiViewAdapter = new MultiViewAdapter(list, (ICheckoutWidgetCallbacks) this.dataSource);
        SearchBarBinding searchBarBinding4 = this.binding;
        if (searchBarBinding4 != null) {
            ((RecyclerView) searchBarBinding4.list).setAdapter(multiViewAdapter);
        }
    }

    @Override // app.widgets.WidgetDataMapper
    public final View getView() {
        SearchBarBinding searchBarBinding = this.binding;
        if (searchBarBinding != null) {
            return (LinearLayout) searchBarBinding.root;
        }
        return null;
    }

    @Override // app.widgets.WidgetDataMapper
    public final void initialize(Context context) {
        // inflate the payment list layout and bind its list and header views
        View inflate = LayoutInflater.from(context).inflate(2131558613, null, false);
        LinearLayout linearLayout = (LinearLayout) inflate;
        // missingId tracks the lookup currently in progress, so the exception names the first
        // required view that was absent. The RecyclerView id is checked first, then the TextView
        // id.
        int missingId = 2131364227;
        RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(inflate, 2131364227);
        if (recyclerView != null) {
            missingId = 2131364925;
            TextView textView = (TextView) AppUtils.findChildViewById(inflate, 2131364925);
            if (textView != null) {
                this.binding = new SearchBarBinding(linearLayout, linearLayout, recyclerView, textView);
                return;
            }
        }
        // Reaching this point means one of the two views was not found. getResourceName turns the
        // id into readable text for the message, and binding is left unchanged.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // app.widgets.WidgetDataMapper
    public final void loadData(Object obj, WidgetCallback widgetCallback) {
        boolean needsParsing;
        try {
            if (obj instanceof PaymentListV2WidgetData) {
                needsParsing = false;
            } else {
                needsParsing = true;
            }
            List<PaymentMethodWidgetData> list = null;
            PaymentListV2WidgetData paymentListV2WidgetData;
            // Any other object is serialized to JSON with Gson and parsed back as
            // PaymentListV2WidgetData, so a map or another model with matching field names can be
            // read. A parse failure lands in the catch and triggers onRetry.
            if (needsParsing) {
                String json = new Gson().toJson(obj);
                paymentListV2WidgetData = (PaymentListV2WidgetData) new Gson().fromJson(json, TypeToken.get(PaymentListV2WidgetData.class));
            } else {
                paymentListV2WidgetData = (PaymentListV2WidgetData) obj;
            }
            if (paymentListV2WidgetData != null) {
                list = paymentListV2WidgetData.getPaymentMethods();
            }
            // Only a non-null empty list reaches the retry branch. A null list, from a null
            // payload or a payload with no methods, is shown like a non-empty one and passed to
            // bindPaymentMethods as null.
            if (!(list != null && list.isEmpty())) {
                SearchBarBinding searchBarBinding = this.binding;
                if (searchBarBinding != null) {
                    LinearLayout linearLayout = (LinearLayout) searchBarBinding.label;
                    if (linearLayout != null) {
                        linearLayout.setVisibility(0);
                    }
                }
                bindPaymentMethods(list);
                SearchBarBinding searchBarBinding2 = this.binding;
                // Binding is read after bindPaymentMethods, so onViewReady receives null when
                // initialize has not run.
                widgetCallback.onViewReady(searchBarBinding2 != null ? (LinearLayout) searchBarBinding2.root : null);
                return;
            }
            SearchBarBinding searchBarBinding3 = this.binding;
            if (searchBarBinding3 != null) {
                LinearLayout linearLayout2 = (LinearLayout) searchBarBinding3.label;
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(8);
                }
            }
            widgetCallback.onRetry();
        } catch (Exception e) {
            widgetCallback.onRetry();
        }
    }

    @Override // app.widgets.WidgetDataMapper
    public final void bindData(Object obj) {
    }
}
