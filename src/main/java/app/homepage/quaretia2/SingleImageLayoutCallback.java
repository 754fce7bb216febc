/*
 * Function0 that defers resizing a container and web view until an image has been laid out, by
 * registering an ImageLayoutListener on the image's view tree. Unlike DualImageLayoutCallback, it
 * changes no visibility. Mode 0 registers listener mode 0, and any other mode registers listener
 * mode 2. ImageLayoutListener sends both of those to fitLayoutsToImageHeightAlt, so both branches
 * end in the same helper.
 */
package app.homepage.quaretia2;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.dmart.util.CustomClickableWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SingleImageLayoutCallback implements Function0 {
    public final RelativeLayout container;
    public final ImageView imageView;
    public final int mode;
    public final CustomClickableWebView webView;

    public SingleImageLayoutCallback(ImageView imageView, RelativeLayout relativeLayout, CustomClickableWebView customClickableWebView, int i) {
        this.mode = i;
        this.imageView = imageView;
        this.container = relativeLayout;
        this.webView = customClickableWebView;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ImageView imageView = this.imageView;
                // The listener fires on each layout pass while it stays registered, so sizing
                // follows the image's measured height, not its height at the time of this call.
                ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    ImageLayoutListener onGlobalLayoutListener = new ImageLayoutListener(imageView, container, webView,0);
                    viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
                }
                // Each invoke adds a new listener; two calls register two listeners on the same
                // image.
                return Unit.INSTANCE;
            default:
                ImageView imageView2 = this.imageView;
                ViewTreeObserver viewTreeObserver2 = imageView2.getViewTreeObserver();
                if (viewTreeObserver2 != null) {
                    ImageLayoutListener onGlobalLayoutListener = new ImageLayoutListener(imageView2, container, webView,2);
                    viewTreeObserver2.addOnGlobalLayoutListener(onGlobalLayoutListener);
                }
                return Unit.INSTANCE;
        }
    }
}
