/*
 * Action that, when invoked, registers a WebContainerLayoutListener on the proportional image
 * view. BannerViews then resizes the container and web view on the next global layout pass. It
 * always returns Unit.
 */
package app.image.layout;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import in.dmart.ui.ProportionalImageView;
import in.dmart.util.CustomClickableWebView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class WebContainerAction implements Function0 {
    public final ProportionalImageView imageView;
    public final ViewGroup container;
    public final CustomClickableWebView webView;
    public final int variant;

    public WebContainerAction(ProportionalImageView imageView, ViewGroup container, CustomClickableWebView webView, int i) {
        this.variant = i;
        this.imageView = imageView;
        this.container = container;
        this.webView = webView;
    }

    @Override
    public Object invoke() {
        // Variant 0 passes listener variant 0 and every other value passes 1. Both listener
        // variants make the same BannerViews call, so the choice does not change the result.
        switch (this.variant) {
            case 0:
                ProportionalImageView imageView = this.imageView;
                ViewTreeObserver observer2 = imageView.getViewTreeObserver();
                // When the observer is null, nothing is registered and the action still returns
                // Unit.
                if (observer2 != null) {
                    observer2.addOnGlobalLayoutListener(new WebContainerLayoutListener(imageView, this.container, this.webView, 0));
                    break;
                }
                break;
            default:
                ProportionalImageView imageView2 = this.imageView;
                ViewTreeObserver observer3 = imageView2.getViewTreeObserver();
                if (observer3 != null) {
                    observer3.addOnGlobalLayoutListener(new WebContainerLayoutListener(imageView2, this.container, this.webView, 1));
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
