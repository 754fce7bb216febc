/*
 * Holds a thumbnail row's root, its AppCompat thumbnail, two row layouts and a label, with an
 * integer variant tag; getRoot returns the root. It has no inflate and stores the given views
 * without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** Shared shape for thumbnail/content rows. */
public final class ThumbRowHolder implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    public final AppCompatImageView thumb;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final TextView label;

    /**
     * row1 and row2 share a type, so swapping them still compiles; only position tells them apart.
     */
    public ThumbRowHolder(
            final LinearLayout root,
            final AppCompatImageView thumb,
            final LinearLayout row1,
            final LinearLayout row2,
            final TextView label,
            final int variant) {
        this.variant = variant;
        this.root = root;
        this.thumb = thumb;
        this.row1 = row1;
        this.row2 = row2;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
