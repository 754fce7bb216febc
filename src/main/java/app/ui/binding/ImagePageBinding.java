/*
 * Inflates the image detail page for a ViewPager and looks up its plain image and its
 * TouchImageView. inflate finds both by ID, throws a NullPointerException naming the first one
 * missing, and casts the inflated root to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import in.dmart.activity.TouchImageView;

import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/** Binding for {@code layout_imagedetail.xml}, inflated as a ViewPager page. */
public final class ImagePageBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView image;
    public final TouchImageView touchImage;

    public ImagePageBinding(
            final LinearLayout rootView,
            final ImageView image,
            final TouchImageView touchImage
    ) {
        this.rootView = rootView;
        this.image = image;
        this.touchImage = touchImage;
    }

    /**
     * The ViewPager only supplies layout params; the page is not attached here, so the caller adds
     * getRoot to the pager.
     */
    public static ImagePageBinding inflate(
            final LayoutInflater inflater,
            final ViewPager parent
    ) {
        final View view = inflater.inflate(R.layout.layout_imagedetail, parent, false);
        final ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (image == null) {
            throw missingId(view, R.id.image);
        }

        // Looked up separately from image, so a missing touch view still fails even when the plain
        // image was found.
        final TouchImageView touchImage =
                (TouchImageView) ViewBindings.findChildViewById(view, R.id.touch_image);
        if (touchImage == null) {
            throw missingId(view, R.id.touch_image);
        }

        // A root that is not a LinearLayout throws ClassCastException here, after both lookups
        // have succeeded.
        return new ImagePageBinding((LinearLayout) view, image, touchImage);
    }

    /**
     * Resolves the ID to its full resource name for the message; an unknown ID throws
     * Resources.NotFoundException instead.
     */
    private static NullPointerException missingId(final View view, final int id) {
        final String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
