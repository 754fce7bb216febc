package banners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a three-tile home banner widget: the image tiles (with their title, subtitle and
 * container in the image-with-text layout) and the margin / no-margin rows of the sticker layout.
 */
public final class BannerViews {
    public ImageView image1, image2, image3;
    public TextView title1, title2, title3;
    public TextView subtitle1, subtitle2, subtitle3;
    public View container1, container2, container3;
    public View marginLayout, noMarginLayout;
    public ImageView noMarginThumb1, noMarginThumb2, noMarginThumb3;
}
