/*
 * Holds an icon, title and subtitle row inside a root LinearLayout, with an integer variant tag;
 * getRoot returns the root. It has no inflate, so callers find the views themselves and pass them
 * in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Shared shape for icon + title/subtitle list rows. */
public final class TwoLabelHolder implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    /**
     * title and subtitle share a type, so only their position keeps them in order.
     */
    public TwoLabelHolder(
            final LinearLayout root,
            final ImageView icon,
            final TextView title,
            final TextView subtitle,
            final int variant) {
        this.variant = variant;
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
