package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One side of a segment (TortaLio) menu: its title and item lists, the left container, the image
 * or color background (image, contentLayout, container) and the divider/shadow line under it.
 */
public final class SegmentMenuBinding implements ViewBinding {
    @NonNull
    public final View root;
    public View divider, shadow, contentLayout, image, leftContainer, title, list, container, secondaryList;

    public SegmentMenuBinding(@NonNull View root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
