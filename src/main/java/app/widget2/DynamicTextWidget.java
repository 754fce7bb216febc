/*
 * Shows an HTML text block in a WebView. initialize inflates the layout and binding, then loadData
 * stores the widget data, applies margins and shadow, loads or hides the HTML, and hands the root
 * view to the callback; initialize must run first, or every view step is skipped and a null root
 * is reported. Any exception during loading becomes a retry request instead of propagating.
 */
package app.widget2;

import app.errors.AppUtils;

import app.homepage.quaretia2.WidgetCallback;

import com.google.gson.Gson;

import app.pref.ViewHelper;

import app.ui.binding.TabLayoutBinding;

import androidx.viewbinding.ViewBindings;

import app.widgets.WidgetDataMapper;

import address.session.DmUiHelper;

import app.bundle.Bundles;

import kotlin.Pair;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;

import in.dmart.R;
import in.dmart.dataprovider.model.dppv2.widgetdata.Android;
import in.dmart.dataprovider.model.dppv2.widgetdata.DynamicTextWidgetData;
import in.dmart.dataprovider.model.dppv2.widgetdata.DynamicTextWidgetUiData;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetContext;

public final class DynamicTextWidget extends WidgetDataMapper {
    public TabLayoutBinding binding;
    public DynamicTextWidgetData data;

    /**
     * Each missing piece (binding, root, context, or widgetContext from the superclass) ends the
     * method without changing the layout.
     */
    public final void applyLayoutParams() {
        LinearLayout linearLayout;

        if (this.binding == null) {
            return;
        }
        LinearLayout linearLayout2 = (LinearLayout) this.binding.rootGroup;
        if (linearLayout2 == null) {
            return;
        }
        Context context = linearLayout2.getContext();
        if (context == null) {
            return;
        }

        WidgetContext widgetContext = this.widgetContext;
        if (widgetContext == null) {
            return;
        }

        // Width -1 and height -2 are LayoutParams MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);

        Pair verticalMargins = AppUtils.getVerticalMargins(context, widgetContext);
        float topMargin = ((Number) verticalMargins.getFirst()).floatValue();
        float bottomMargin = ((Number) verticalMargins.getSecond()).floatValue();
        // Margins are truncated to whole values, so 12.7 becomes 12; left and right stay 0 until
        // the horizontal margin step.
        params.setMargins(0, (int) topMargin, 0, (int) bottomMargin);

        WidgetContext widgetContext2 = this.widgetContext;

        DmUiHelper.applyHorizontalMargin(context, widgetContext2 != null ? widgetContext2.getSetTheme() : null, params);

        if (this.binding != null && (linearLayout = (LinearLayout) this.binding.pagerView) != null) {
            linearLayout.setLayoutParams(params);
        }

        WidgetContext widgetContext3 = this.widgetContext;
        if (this.binding != null) {
            linearLayout = (LinearLayout) this.binding.pagerView;
        } else {
            linearLayout = null;
        }

        // The shadow goes on the same view that got the params, or on null when there is no
        // binding.
        ViewHelper.applyCurveShadow(linearLayout, widgetContext3, null);
    }

    @Override
    public final void bindData(Object obj) {
    }

    public final void loadHtml() {
        boolean z;
        String message;

        DynamicTextWidgetData dynamicTextWidgetData = this.data;
        if (dynamicTextWidgetData != null) {
            message = dynamicTextWidgetData.getMessage();
        } else {
            message = null;
        }

        // Null and empty messages are treated alike: both hide the WebView below.
        if (message != null) {
            z = false;

            if (message.length() > 0) {
                z = true;
            }
        } else {
            z = false;
        }
        if (z) {
            DynamicTextWidgetData dynamicTextWidgetData2 = this.data;

            String wrapperPrefix = null;

            if (dynamicTextWidgetData2 != null) {
                DynamicTextWidgetUiData uiData = dynamicTextWidgetData2.getUiData();

                if (uiData != null) {
                    Android android = uiData.getAndroid();

                    if (android != null) {
                        // Prefix and suffix are optional; each stays null when data, uiData or
                        // android is missing, and wrapHtml receives it as is.
                        wrapperPrefix = android.getWrapperPrefix();
                    }
                }
            }

            DynamicTextWidgetData dynamicTextWidgetData3 = this.data;
            String wrapperSuffix = null;

            if (dynamicTextWidgetData3 != null) {
                DynamicTextWidgetUiData uiData2 = dynamicTextWidgetData3.getUiData();

                if (uiData2 != null) {
                    Android android2 = uiData2.getAndroid();

                    if (android2 != null) {
                        wrapperSuffix = android2.getWrapperSuffix();
                    }
                }
            }

            String wrapped = Bundles.wrapHtml(wrapperPrefix, message, wrapperSuffix);

            TabLayoutBinding binding = this.binding;

            if (binding != null) {
                WebView tabsView = (WebView) binding.tabsView;

                if (tabsView != null) {

                    // Made visible here because an earlier load with no message may have hidden
                    // it.
                    tabsView.setVisibility(View.VISIBLE);

                    tabsView.getSettings().setJavaScriptEnabled(true);

                    // Setting a WebViewClient keeps link clicks inside this WebView instead of
                    // handing them to another app, and the WebChromeClient handles page UI such as
                    // dialogs.
                    tabsView.setWebViewClient(new WebViewClient());
                    tabsView.setWebChromeClient(new WebChromeClient());

                    // The android_res/font base URL lets relative references in the HTML, such as
                    // font files, resolve against the app's font resources.
                    tabsView.loadDataWithBaseURL(
                            "file:///android_res/font/",
                            wrapped,
                            "text/html", "UTF-8", null);
                }
            }
        } else {
            TabLayoutBinding binding2 = this.binding;

            if (binding2 != null) {
                WebView webView = (WebView) binding2.tabsView;

                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void initialize(Context context) {

        View inflated = LayoutInflater.from(context).inflate(2131558615, null, false);

        WebView view = (WebView) ViewBindings.findChildViewById(inflated, R.id.dynamic_text_body);

        // The WebView is required; without it initialization fails with a NullPointerException
        // naming the missing id.
        if (view == null) {
            String missingId = inflated.getResources().getResourceName(R.id.dynamic_text_body);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        binding = new TabLayoutBinding((LinearLayout) inflated, view, (LinearLayout) inflated, 6);
    }

    @Override
    public final void loadData(Object data, WidgetCallback widgetCallback) {
        try {
            if (data instanceof DynamicTextWidgetData) {
                this.data = (DynamicTextWidgetData) data;
            } else {
                // Other input objects are converted by serializing them with Gson and parsing the
                // JSON back as DynamicTextWidgetData, so fields are matched by name.
                this.data = (DynamicTextWidgetData) new Gson().fromJson(new Gson().toJson(data), TypeToken.get(DynamicTextWidgetData.class));
            }

            // Layout is applied before the HTML loads, and the callback runs last, once the view
            // is set up.
            applyLayoutParams();
            loadHtml();

            TabLayoutBinding binding = this.binding;

            View root = null;
            if (binding != null) {
                root = (LinearLayout) binding.rootGroup;
            }
            widgetCallback.onViewReady(root);
        } catch (Exception e) {
            // Any Exception, from Gson conversion, a cast or onViewReady itself, leads to onRetry.
            widgetCallback.onRetry();
        }
    }

    @Override
    public final View getView() {
        // Null until initialize has run.
        if (binding != null) {
            return (LinearLayout) binding.rootGroup;
        }
        return null;
    }
}
