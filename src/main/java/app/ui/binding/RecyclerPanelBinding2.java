/*
 * Holds a recycler section's root layout, a divider, an inner panel, a RecyclerView and an
 * empty-state text, with an integer variant tag; getRoot returns the root. It has no inflate, and
 * the constructor stores its arguments without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Shared shape for recycler sections with a TextView; the root is returned for every variant. */
public final class RecyclerPanelBinding2 implements ViewBinding {
    public final int variant;
    public final RelativeLayout root;
    /**
     * Typed as a plain View, so any view can serve as the divider.
     */
    public final View divider;
    public final RelativeLayout panel;
    public final RecyclerView recycler;
    public final TextView emptyText;

    public RecyclerPanelBinding2(
            final RelativeLayout root,
            final View divider,
            final RelativeLayout panel,
            final RecyclerView recycler,
            final TextView emptyText,
            final int variant) {
        this.variant = variant;
        this.root = root;
        this.divider = divider;
        this.panel = panel;
        this.recycler = recycler;
        this.emptyText = emptyText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
