/*
 * Inflates the framed image layout without attaching it and looks up its badge and shapeable image
 * by ID. It exposes them both as fields and through getters under other names. inflate throws a
 * NullPointerException naming the first missing ID. The root frame layout is taken as it is and
 * fills both rootView and frame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/** Binding for {@code activity_image.xml}: a framed image with a badge. */
public final class FramedImageBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ImageView badge;
    public final ShapeableImageView image;
    public final FrameLayout frame;

    /** The small icon over the image, under the name the category rows read it by. */
    public ImageView getIvIcon() {
        return badge;
    }

    public FramedImageBinding(
            final FrameLayout rootView,
            final ImageView badge,
            final ShapeableImageView image,
            final FrameLayout frame
    ) {
        this.rootView = rootView;
        this.badge = badge;
        this.image = image;
        this.frame = frame;
    }

    public static FramedImageBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent
    ) {
        // The view is not attached to parent here, so the caller adds getRoot to the hierarchy.
        final View view = inflater.inflate(R.layout.activity_image, parent, false);

        // The badge is looked up first, so a layout missing both IDs reports the badge's ID.
        final ImageView badge = (ImageView) ViewBindings.findChildViewById(view, R.id.play);
        if (badge == null) {
            throw missingId(view, R.id.play);
        }

        final ShapeableImageView image =
                (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.image_view_item);
        if (image == null) {
            throw missingId(view, R.id.image_view_item);
        }

        // Cast rather than looked up, because findChildViewById only searches below the view it is
        // given; the same FrameLayout becomes both rootView and frame.
        final FrameLayout frame = (FrameLayout) view;
        return new FramedImageBinding(frame, badge, image, frame);
    }

    /**
     * Turns the ID into its full resource name for the message; an ID unknown to the view's
     * resources throws Resources.NotFoundException instead.
     */
    private static NullPointerException missingId(final View view, final int id) {
        final String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The names the category row binder (DorroMexAdapter, row type 5) reads the views by. */
    public ShapeableImageView getIvImage() { return image; }
    /**
     * Returns the badge, the same view as getIvIcon, not the frame layout.
     */
    public ImageView getIvFrame() { return badge; }
    /**
     * Returns the same FrameLayout as getRoot.
     */
    public FrameLayout getCbFrameFl() { return frame; }
}
