package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * The caller picks variant, but getRoot() returns root whatever its value, so root must be the bound
 * layout's top-level view.
 */
public final class WebViewBinding implements ViewBinding {
    // Selects which of the layouts sharing this binding class was bound.
    public final int variant;

    public final LinearLayout root;

    public final WebView webView;

    public WebViewBinding(LinearLayout root, WebView webView, int variant) {
        this.variant = variant;
        this.root = root;
        this.webView = webView;
    }

    /** The help web page (layout activity_web_help_dmart_ready): a LinearLayout holding the web view. */
    public static WebViewBinding bind(View view) {
        return new WebViewBinding((LinearLayout) view, (WebView) BindingViews.required(view, in.dmart.R.id.help_web_view), 0);
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
