/*
 * Function0 that swaps from a primary image to a secondary image and then sizes a container and a
 * web view to the secondary image once layout runs. Both modes hide the primary, show the
 * secondary and attach an ImageLayoutListener to the secondary's view tree. The modes differ only
 * in the listener mode they pass: 1 or 3. ImageLayoutListener sends both of these to
 * fitLayoutsToImageHeight, so the two branches currently have the same effect.
 */
package app.homepage.quaretia2;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.dmart.util.CustomClickableWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.errors.AppUtils;

public final class DualImageLayoutCallback implements Function0 {
    public final RelativeLayout container;
    public final int mode;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    /**
     * Passed through to the listener, which resizes it together with the container.
     */
    public final CustomClickableWebView webView;

    public DualImageLayoutCallback(ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, CustomClickableWebView customClickableWebView, int i) {
        this.mode = i;
        this.primaryImage = imageView;
        this.secondaryImage = imageView2;
        this.container = relativeLayout;
        this.webView = customClickableWebView;
    }

    @Override
    public final Object invoke() {
        // Mode 0 chooses listener mode 1; any other value chooses listener mode 3.
        int mode = this.mode;
        if (mode == 0) {
            AppUtils.hideView(this.primaryImage);
            ImageView imageView = this.secondaryImage;
            AppUtils.showView(imageView);
            // Real sizes are known only after a layout pass, so the resize is deferred to a global
            // layout listener instead of being done now.
            ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                ImageLayoutListener l1 = new ImageLayoutListener(imageView, container, webView, 1);
                viewTreeObserver.addOnGlobalLayoutListener(l1);
            }
            return Unit.INSTANCE;
        } else {
            AppUtils.hideView(this.primaryImage);
            ImageView imageView2 = this.secondaryImage;
            AppUtils.showView(imageView2);
            ViewTreeObserver viewTreeObserver2 = imageView2.getViewTreeObserver();
            if (viewTreeObserver2 != null) {
                ImageLayoutListener l2 = new ImageLayoutListener(imageView2, container, webView, 3);
                viewTreeObserver2.addOnGlobalLayoutListener(l2);
            }
            return Unit.INSTANCE;
        }
    }
}
