package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Shared shape for rows whose panel wraps one label. */
public final class PanelLabelHolder implements ViewBinding {
    /**
     * Stored only; getRoot() returns root for every value.
     */
    public final int variant;
    public final RelativeLayout root;
    public final RelativeLayout panel;
    public final TextView label;

    /**
     * Nothing is checked. panel and root are separate parameters, though a caller may pass one
     * view for both.
     */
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
}
