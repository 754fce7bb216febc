/*
 * Global layout listener that hands an image, its container and a web view to a HeaderBannerViews
 * sizing helper each time the view tree lays out. The mode picks which helper runs. The listener
 * passes itself along as the last argument, which gives the helper the listener object that was
 * registered.
 */
package app.homepage.quaretia2;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.dmart.util.CustomClickableWebView;

public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RelativeLayout container;
    public final ImageView imageView;
    public final int mode;
    public final CustomClickableWebView webView;

    public ImageLayoutListener(ImageView imageView, RelativeLayout relativeLayout, CustomClickableWebView customClickableWebView, int i) {
        this.mode = i;
        this.imageView = imageView;
        this.container = relativeLayout;
        this.webView = customClickableWebView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Modes 0 and 2 use fitLayoutsToImageHeightAlt. Mode 1 and every other value use
        // fitLayoutsToImageHeight, so for example mode 3 behaves like mode 1.
        switch (this.mode) {
            case 0:
                HeaderBannerViews.fitLayoutsToImageHeightAlt(this.imageView, this.container, this.webView, this); return;
            case 1:
                HeaderBannerViews.fitLayoutsToImageHeight(this.imageView, this.container, this.webView, this); return;
            case 2:
                HeaderBannerViews.fitLayoutsToImageHeightAlt(this.imageView, this.container, this.webView, this); return;
            default:
                HeaderBannerViews.fitLayoutsToImageHeight(this.imageView, this.container, this.webView, this); return;
        }
    }
}
