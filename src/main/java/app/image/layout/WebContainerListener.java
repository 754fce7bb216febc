/*
 * Global layout listener that, on every layout pass, asks BannerViews.syncHeightForImage to size
 * the container and web view from a plain ImageView, passing itself along. It never unregisters
 * here; that is left to the method it calls.
 */
package app.image.layout;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import in.dmart.util.CustomClickableWebView;

public final class WebContainerListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageView image;
    public final ViewGroup container;
    public final CustomClickableWebView webView;
    public final int variant;

    public WebContainerListener(ImageView image2, ViewGroup container, CustomClickableWebView webView, int i) {
        this.variant = i;
        this.image = image2;
        this.container = container;
        this.webView = webView;
    }

    @Override
    public void onGlobalLayout() {
        // Both variants make the identical call.
        switch (this.variant) {
            case 0:
                BannerViews.INSTANCE.syncHeightForImage(image, container, webView, this);
                break;
            default:
                BannerViews.INSTANCE.syncHeightForImage(image, container, webView, this);
                break;
        }
    }
}
