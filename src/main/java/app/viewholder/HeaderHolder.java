/*
 * Wraps a PanelLabelHolder binding as a RecyclerView row whose item view is the binding's root.
 */
package app.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PanelLabelHolder;

public final class HeaderHolder extends RecyclerView.ViewHolder {
    public final PanelLabelHolder binding;

    public HeaderHolder(PanelLabelHolder binding2) {
        super(binding2.root);
        this.binding = binding2;
    }
}
