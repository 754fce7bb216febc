/*
 * Holds a framed thumbnail's root frame, icon image, shapeable avatar and inner frame, plus an
 * integer variant tag; getRoot returns the root frame. It has no inflate, and the constructor
 * stores what the caller passes without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** Shared shape for framed thumbnails. */
public final class FramedShapeHolder implements ViewBinding {
    /**
     * Stored for callers; this class never reads it.
     */
    public final int variant;
    public final FrameLayout root;
    public final ImageView image;
    public final ShapeableImageView avatar;
    public final FrameLayout frame;

    /** The icon image, under the name the visibility actions read it by. */
    public ImageView getIvIcon() {
        return image;
    }

    public FramedShapeHolder(
            final FrameLayout root,
            final ImageView image,
            final ShapeableImageView avatar,
            final FrameLayout frame,
            final int variant) {
        this.variant = variant;
        this.root = root;
        this.image = image;
        this.avatar = avatar;
        this.frame = frame;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
