/*
 * Holds a SwitchableLayoutHolder for a RecyclerView row, using its root as the item view and
 * keeping the binding for later use.
 */
package app.imagezoom;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SwitchableLayoutHolder;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final SwitchableLayoutHolder binding;
    public SectionViewHolder(SwitchableLayoutHolder switchableLayoutHolder) {
        super(switchableLayoutHolder.root);
        this.binding = switchableLayoutHolder;
    }
}
