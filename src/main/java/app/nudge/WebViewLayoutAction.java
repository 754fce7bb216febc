/*
 * Callback that postpones sizing until layout. It registers a WebViewLayoutListener on the image's
 * view tree, and that listener later calls WebBannerViewHolder.resizeToImageHeight with the same
 * image, layout and web view. Variant 0 creates listener variant 0 and any other value creates
 * variant 2, and both of those reach the same method.
 */
package app.nudge;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.dmart.util.CustomClickableWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebViewLayoutAction implements Function0<Unit> {
    public final int variant;
    public final ImageView view;
    public final WebBannerViewHolder handler;
    public final RelativeLayout layout;
    public final CustomClickableWebView webView;

    public WebViewLayoutAction(int variant, ImageView v, RelativeLayout l,
                               WebBannerViewHolder h, CustomClickableWebView wv) {
        this.variant = variant;
        view = v;
        handler = h;
        layout = l;
        webView = wv;
    }

    /** Listen for the image's layout to produce a height, then size content/webview to it. */
    @Override
    public Unit invoke() {
        switch (variant) {
            case 0: {
                ViewTreeObserver observer = view.getViewTreeObserver();
                // If the observer is null, nothing is registered and this call schedules no
                // resize. Each invocation registers a separate listener instance.
                if (observer != null) observer.addOnGlobalLayoutListener(
                        new WebViewLayoutListener(0, view, layout, handler, webView));
                return Unit.INSTANCE;
            }
            default: {
                ViewTreeObserver observer = view.getViewTreeObserver();
                if (observer != null) observer.addOnGlobalLayoutListener(
                        new WebViewLayoutListener(2, view, layout, handler, webView));
                return Unit.INSTANCE;
            }
        }
    }
}
