/*
 * Global layout listener that, on each layout pass it receives, hands its image, layout, web view
 * and itself to a static WebBannerViewHolder method. Variants 0 and 2 go to resizeToImageHeight,
 * and any other value goes to resizeWebViewToImageHeight. WebViewLayoutAction creates variants 0
 * and 2, and WebViewRevealAction creates variants 1 and 3.
 */
package app.nudge;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.dmart.util.CustomClickableWebView;

public final class WebViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /** 0 and 2 come from a plain layout pass, 1 and 3 from revealing the image first. */
    public final int variant;
    public final WebBannerViewHolder handler;
    public final ImageView view;
    public final RelativeLayout layout;
    public final CustomClickableWebView webView;

    public WebViewLayoutListener(int variant, ImageView v, RelativeLayout l,
                                 WebBannerViewHolder h, CustomClickableWebView wv) {
        this.variant = variant;
        handler = h;
        view = v;
        layout = l;
        webView = wv;
    }

    @Override
    public void onGlobalLayout() {
        switch (variant) {
            case 0:
                // this is passed along with the views, so the static method receives the exact
                // instance registered on the observer.
                WebBannerViewHolder.resizeToImageHeight(handler, view, layout, webView, this);
                return;
            case 1:
                WebBannerViewHolder.resizeWebViewToImageHeight(handler, view, layout, webView, this);
                return;
            case 2:
                WebBannerViewHolder.resizeToImageHeight(handler, view, layout, webView, this);
                return;
            default:
                WebBannerViewHolder.resizeWebViewToImageHeight(handler, view, layout, webView, this);
                return;
        }
    }
}
