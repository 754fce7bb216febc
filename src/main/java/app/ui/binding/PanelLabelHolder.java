/*
 * Holds a row's relative-layout panel and its one label, with an integer variant tag, and offers
 * the panel under two more getter names. Its inflate builds the holder from the scope search item
 * layout. There the inflated root serves as both root and panel, and the label is found through
 * BindingViews.required.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Shared shape for rows whose panel wraps one label. */
public final class PanelLabelHolder implements ViewBinding {
    /**
     * Always 0 when built by inflate; other values come only from direct constructor calls.
     */
    public final int variant;
    public final RelativeLayout root;
    public final RelativeLayout panel;
    public final TextView label;

    public PanelLabelHolder(
            final RelativeLayout root,
            final RelativeLayout panel,
            final TextView label,
            final int variant) {
        this.variant = variant;
        this.root = root;
        this.panel = panel;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // Other names of the chip panel and its label.
    public RelativeLayout getParentLayout() {
        return panel;
    }

    public RelativeLayout getRlScopeSearchItem() {
        return panel;
    }

    public TextView getTitleText() {
        return label;
    }

    public static PanelLabelHolder inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        // The view is not attached to parent, so the caller adds getRoot.
        View view = inflater.inflate(in.dmart.R.layout.item_scope_search, parent, false);
        // The same RelativeLayout fills root and panel, so getParentLayout, getRlScopeSearchItem
        // and getRoot all return one view.
        return new PanelLabelHolder((RelativeLayout) view, (RelativeLayout) view,
                (TextView) BindingViews.required(view, in.dmart.R.id.label), 0);
    }
}
