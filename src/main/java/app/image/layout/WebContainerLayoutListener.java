/*
 * Global layout listener that, on every layout pass, asks
 * BannerViews.syncHeightForProportionalImage to size the container and web view from the
 * proportional image, passing itself along. It does not unregister in this code; whether it keeps
 * firing depends on what that method does with the listener it receives.
 */
package app.image.layout;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import in.dmart.ui.ProportionalImageView;
import in.dmart.util.CustomClickableWebView;

public final class WebContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProportionalImageView imageView;
    public final ViewGroup container;
    public final CustomClickableWebView webView;
    public final int variant;

    public WebContainerLayoutListener(ProportionalImageView imageView, ViewGroup container, CustomClickableWebView webView, int i) {
        this.variant = i;
        this.imageView = imageView;
        this.container = container;
        this.webView = webView;
    }

    @Override
    public void onGlobalLayout() {
        // Both variants make the identical call.
        switch (this.variant) {
            case 0:
                BannerViews.INSTANCE.syncHeightForProportionalImage(imageView, container, webView, this);
                break;
            default:
                BannerViews.INSTANCE.syncHeightForProportionalImage(imageView, container, webView, this);
                break;
        }
    }
}
