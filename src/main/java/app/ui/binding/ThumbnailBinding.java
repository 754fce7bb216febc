package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * getRoot() returns root for every value, so variant only tells callers which layout was bound; any int
 * is accepted without effect here.
 */
public final class ThumbnailBinding implements ViewBinding {
    // Selects which of the layouts sharing this binding class was bound.
    public final int variant;

    public final LinearLayout root;

    public final ImageView image;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final TextView label;

    public ThumbnailBinding(LinearLayout root, ImageView image, LinearLayout leftLayout,
            LinearLayout rightLayout, TextView label, int variant) {
        this.variant = variant;
        this.root = root;
        this.image = image;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
