/*
 * Holds an inflated row whose LinearLayout root contains one ImageView. inflate builds it as
 * variant 4 and fails when the image is missing, and getRoot returns the container for every
 * variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.errors.AppUtils;

public final class ImageRowBinding2 implements ViewBinding {
    public final int variant;
    public final LinearLayout container;
    public final ImageView image;

    public ImageRowBinding2(final int variant, final ImageView image, final LinearLayout container) {
        this.variant = variant;
        this.container = container;
        this.image = image;
    }

    /** The image, as the product image strip (QuaretiaAdapter mode 0) reads it. */
    public ImageView getImageView() {
        return image;
    }

    /**
     * Inflates without attaching to viewGroup, which only supplies layout parameters; the root
     * must be a LinearLayout for the cast below.
     */
    public static ImageRowBinding2 inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final View inflate = layoutInflater.inflate(2131558953, viewGroup, false);
        final int id = 2131362972;
        final ImageView imageView = (ImageView) AppUtils.findChildViewById(inflate, id);
        if (imageView != null) {
            return new ImageRowBinding2(4, imageView, (LinearLayout) inflate);
        }
        // Reached when the image child is missing; the message carries that child's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        // Every branch returns container, so variant never changes the result.
        switch (this.variant) {
            default: {
                return this.container;
            }
            case 3: {
                return this.container;
            }
            case 2: {
                return this.container;
            }
            case 1: {
                return this.container;
            }
            case 0: {
                return this.container;
            }
        }
    }
}
