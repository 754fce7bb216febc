package bindings;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of a web widget whose layout is a single WebView (the root is the web view itself). */
public final class WebWidgetBinding implements ViewBinding {
    @NonNull
    public final View root;
    public final WebView webView;
    public final int variant;

    public WebWidgetBinding(@NonNull View root, WebView webView, int variant) {
        this.root = root;
        this.webView = webView;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
