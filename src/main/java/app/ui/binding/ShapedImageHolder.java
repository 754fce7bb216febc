/*
 * Holds a root LinearLayout, its shapeable image, a body layout and a label, plus an integer
 * variant tag; getRoot returns the root. Callers build it directly, since it has no inflate.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** Shared shape for layouts whose root container owns one ShapeableImageView. */
public final class ShapedImageHolder implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    public final ShapeableImageView image;
    public final LinearLayout body;
    public final TextView label;

    /**
     * Returns body under another name; the root is reached through getRoot.
     */
    public LinearLayout getLlContainer() {
        return body;
    }

    public ShapedImageHolder(
            final LinearLayout root,
            final ShapeableImageView image,
            final LinearLayout body,
            final TextView label,
            final int variant) {
        this.variant = variant;
        this.root = root;
        this.image = image;
        this.body = body;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
