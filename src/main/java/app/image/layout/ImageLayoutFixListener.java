/*
 * Global layout listener that matches a LinearLayout's height to an ImageView's. Variants 0 and 1
 * hand the work to BannerViews.syncHeightForImage, passing no web view and the listener itself.
 * Other variants size the layout directly and then unregister.
 */
package app.image.layout;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class ImageLayoutFixListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageView image;
    public final LinearLayout layout;
    public final int variant;

    public ImageLayoutFixListener(int i, ImageView image2, LinearLayout layout2) {
        this.variant = i;
        this.image = image2;
        this.layout = layout2;
    }

    @Override
    public void onGlobalLayout() {
        switch (this.variant) {
            case 0:
                BannerViews.INSTANCE.syncHeightForImage(image, layout, null, this);
                break;
            case 1:
                BannerViews.INSTANCE.syncHeightForImage(image, layout, null, this);
                break;
            case 2:
                View image2 = this.image;
                int height = image2.getHeight();
                // Width -1 is MATCH_PARENT; the height is whatever the image measures when this
                // callback runs.
                this.layout.setLayoutParams(new RelativeLayout.LayoutParams(-1, height));
                // Removing the listener makes this a one-shot sizing, so later changes to the
                // image height are not copied.
                image2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
            default:
                View image3 = this.image;
                int height2 = image3.getHeight();
                View fixedLayout = this.layout;
                // Unlike variant 2, this path tolerates a null layout.
                if (fixedLayout != null) {
                    fixedLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, height2));
                }
                image3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
        }
    }
}
