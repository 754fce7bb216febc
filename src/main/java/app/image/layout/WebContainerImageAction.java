/*
 * Runs when a plain image replaces the proportional view in a web container. It hides the
 * ProportionalImageView, shows the ImageView, and registers a WebContainerListener on that image.
 * BannerViews can then size the container and web view on the next layout pass. It always returns
 * Unit.
 */
package app.image.layout;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import in.dmart.ui.ProportionalImageView;
import in.dmart.util.CustomClickableWebView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.errors.AppUtils;

public final class WebContainerImageAction implements Function0 {
    public final ProportionalImageView imageView;
    public final ImageView image;
    public final ViewGroup container;
    public final CustomClickableWebView webView;
    public final int variant;

    public WebContainerImageAction(ProportionalImageView imageView, ImageView image, ViewGroup container, CustomClickableWebView webView, int i) {
        this.variant = i;
        this.imageView = imageView;
        this.image = image;
        this.container = container;
        this.webView = webView;
    }

    @Override
    public Object invoke() {
        ViewTreeObserver observer2;
        ViewTreeObserver observer;
        // Both branches take the same steps and differ only in passing listener variant 0 or 1,
        // which WebContainerListener handles identically.
        switch (this.variant) {
            case 0:
                AppUtils.setGone(imageView);
                ImageView image2 = this.image;
                // The image is made visible before the listener is added, so the layout pass that
                // fires it includes the shown image.
                AppUtils.setVisible(image2);
                observer = image2.getViewTreeObserver();
                if (observer != null) {
                    observer.addOnGlobalLayoutListener(new WebContainerListener(image2, container, webView, 0));
                }
                break;
            default:
                AppUtils.setGone(imageView);
                ImageView image3 = this.image;
                AppUtils.setVisible(image3);
                observer2 = image3.getViewTreeObserver();
                if (observer2 != null) {
                    observer2.addOnGlobalLayoutListener(new WebContainerListener(image3, container, webView, 1));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
