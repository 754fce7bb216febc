/*
 * Holds a constraint-layout row's icon, title and subtitle, together with an integer variant tag,
 * and reports the layout as its root. It has no inflate: callers build it from views they have
 * already found, and the constructor stores them without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Shared shape for constraint-card rows with an icon, title and subtitle. */
public final class ConstraintCardBinding implements ViewBinding {
    /**
     * Stored only; nothing in this class reads it.
     */
    public final int variant;
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public ConstraintCardBinding(
            final ConstraintLayout root,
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
