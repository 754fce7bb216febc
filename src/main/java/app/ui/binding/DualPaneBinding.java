/*
 * Holds views that have already been found for a two-pane row: a RelativeLayout root, an inner
 * panel, and label and value TextViews. It has no lookup method, so whoever constructs it supplies
 * every view and the variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DualPaneBinding implements ViewBinding {
    public final int variant;

    public final RelativeLayout root;
    public final RelativeLayout panel;
    public final TextView labelText;
    public final TextView valueText;

    public DualPaneBinding(
            RelativeLayout root,
            RelativeLayout panel,
            TextView labelText,
            TextView valueText,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.panel = panel;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    /**
     * Both branches return root, so variant does not change the result.
     */
    @Override
    public View getRoot() {

        switch(variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
