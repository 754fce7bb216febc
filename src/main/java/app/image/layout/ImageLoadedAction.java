/*
 * Runs once an image is ready: it hides the ProportionalImageView, shows the plain ImageView in
 * its place, and registers an ImageLayoutFixListener on the shown image. The container height is
 * then synced on the next layout pass. It always returns Unit.
 */
package app.image.layout;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import in.dmart.ui.ProportionalImageView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.errors.AppUtils;

public final class ImageLoadedAction implements Function0 {
    public final ProportionalImageView imageView;
    public final ImageView image;
    public final LinearLayout layout;
    public final int variant;

    public ImageLoadedAction(ProportionalImageView imageView, ImageView image, LinearLayout layout, int i) {
        this.variant = i;
        this.imageView = imageView;
        this.image = image;
        this.layout = layout;
    }

    @Override
    public Object invoke() {
        ViewTreeObserver observer;
        ViewTreeObserver observer2;
        ViewTreeObserver observer3;
        // Visibility is switched before the listener is added, so the layout pass that fires it
        // includes the newly shown image.
        switch (this.variant) {
            // Variant 0 registers ImageLayoutFixListener variant 1, which syncs through
            // BannerViews.syncHeightForImage.
            case 0:
                AppUtils.setGone(imageView);
                ImageView image2 = this.image;
                AppUtils.setVisible(image2);
                observer = image2.getViewTreeObserver();
                if (observer != null) {
                    observer.addOnGlobalLayoutListener(new ImageLayoutFixListener(1, image2, layout));
                }
                break;
            case 1:
                // Variant 1 uses AppUtils.hideView and showView instead of setGone and setVisible.
                // It registers listener variant 2, which copies the image height into the layout
                // and unregisters.
                AppUtils.hideView(imageView);
                ImageView image3 = this.image;
                AppUtils.showView(image3);
                observer3 = image3.getViewTreeObserver();
                if (observer3 != null) {
                    observer3.addOnGlobalLayoutListener(new ImageLayoutFixListener(2, image3, layout));
                }
                break;
            case 2:
                // Variant 2 registers listener variant 0, which also syncs through BannerViews.
                AppUtils.setGone(imageView);
                ImageView image4 = this.image;
                AppUtils.setVisible(image4);
                observer2 = image4.getViewTreeObserver();
                if (observer2 != null) {
                    observer2.addOnGlobalLayoutListener(new ImageLayoutFixListener(0, image4, layout));
                }
                break;
            default:
                AppUtils.setGone(imageView);
                ImageView image5 = this.image;
                AppUtils.setVisible(image5);
                // The default branch uses listener variant 3 and skips registration when image or
                // its observer is null.
                if (!(image5 == null || (observer = image5.getViewTreeObserver()) == null)) {
                    observer.addOnGlobalLayoutListener(new ImageLayoutFixListener(3, image5, layout));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
