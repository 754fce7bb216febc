package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** Root layout, an image and a second layout; the root is returned for every variant. */
public final class SwitchableLayoutHolder implements ViewBinding {
    /**
     * Stored only. getRoot() ignores it and returns root for every value.
     */
    public final int variant;
    public final LinearLayout root;
    public final ImageView image;
    public final LinearLayout footer;

    /**
     * No checks are made; the fields hold exactly what the caller passes, nulls included.
     */
    public SwitchableLayoutHolder(
            final LinearLayout root,
            final ImageView image,
            final LinearLayout footer,
            final int variant) {
        this.variant = variant;
        this.root = root;
        this.image = image;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The item's frame, whose background marks the selected thumbnail (ImageVideoListAdapter). */
    public LinearLayout getDetailsLayout() {
        return footer;
    }
}
