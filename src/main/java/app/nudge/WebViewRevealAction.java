/*
 * Callback that swaps which image is visible and then arranges for sizing from the newly shown
 * one. It calls hideView on the primary image and showView on the secondary one, then registers a
 * WebViewLayoutListener on the secondary image's view tree. On later layout passes, that listener
 * sizes the layout and web view from the secondary image's height. The visibility change happens
 * before registration, so the layout passes that follow measure the secondary image in its shown
 * state.
 */
package app.nudge;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.dmart.util.CustomClickableWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.errors.AppUtils;

/**
 * Variant 0 maps to listener variant 1 and any other value to 3, and both end in
 * WebBannerViewHolder.resizeWebViewToImageHeight.
 */
public final class WebViewRevealAction implements Function0<Unit> {
    public final int variant;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final WebBannerViewHolder handler;
    public final RelativeLayout layout;
    public final CustomClickableWebView webView;

    public WebViewRevealAction(ImageView primaryImg,
                               ImageView secondaryImg,
                               WebBannerViewHolder h,
                               RelativeLayout l,
                               CustomClickableWebView wv,
                               int variant) {
        this.variant = variant;
        primaryImage = primaryImg;
        secondaryImage = secondaryImg;
        handler = h;
        layout = l;
        webView = wv;
    }

    /** Hide the primary image, show the secondary image, and resize the layout once laid out. */
    @Override
    public Unit invoke() {
        switch (variant) {
            case 0: {
                // Unlike ImageDrawableAction, this makes no null checks, so both images must be
                // non-null or the call throws NullPointerException.
                AppUtils.hideView(primaryImage);
                AppUtils.showView(secondaryImage);
                // If the observer is null, the images stay swapped but no resize is scheduled.
                ViewTreeObserver observer = secondaryImage.getViewTreeObserver();
                if (observer != null) observer.addOnGlobalLayoutListener(
                        new WebViewLayoutListener(1, secondaryImage, layout, handler, webView));
                // Returning Unit.INSTANCE lets Kotlin code invoke this as a () -> Unit function.
                return Unit.INSTANCE;
            }
            default: {
                AppUtils.hideView(primaryImage);
                AppUtils.showView(secondaryImage);
                ViewTreeObserver observer = secondaryImage.getViewTreeObserver();
                if (observer != null) observer.addOnGlobalLayoutListener(
                        new WebViewLayoutListener(3, secondaryImage, layout, handler, webView));
                return Unit.INSTANCE;
            }
        }
    }
}
