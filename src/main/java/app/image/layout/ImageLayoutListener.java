/*
 * Global layout listener that matches a LinearLayout's height to a ProportionalImageView's.
 * Variants 0 and 1 delegate to BannerViews.syncHeightForProportionalImage, passing no web view and
 * the listener itself. Other variants copy the height directly and then unregister.
 */
package app.image.layout;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import in.dmart.ui.ProportionalImageView;

public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProportionalImageView imageView;
    public final LinearLayout layout;
    public final int variant;

    public ImageLayoutListener(ProportionalImageView imageView, LinearLayout layout, int i) {
        this.variant = i;
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        switch (this.variant) {
            case 0:
                BannerViews.INSTANCE.syncHeightForProportionalImage(imageView, layout, null, this);
                break;
            case 1:
                BannerViews.INSTANCE.syncHeightForProportionalImage(imageView, layout, null, this);
                break;
            case 2:
                ProportionalImageView imageView = this.imageView;
                // The height is read when this callback runs, so a height of 0 is copied as it
                // stands if the image has not been sized yet.
                int height = imageView.getHeight();
                this.layout.setLayoutParams(new RelativeLayout.LayoutParams(-1, height));
                // The listener unregisters after one run, so the layout does not follow later
                // height changes.
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
            default:
                View imageView2 = this.imageView;
                int height2 = imageView2.getHeight();
                View fixedLayout = this.layout;
                // The default path skips the layout when it is null and skips removal when the
                // observer is null; variant 2 checks neither.
                if (fixedLayout != null) {
                    fixedLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, height2));
                }
                ViewTreeObserver observer = imageView2.getViewTreeObserver();
                if (observer != null) {
                    observer.removeOnGlobalLayoutListener(this);
                    break;
                }
                break;
        }
    }
}
