/*
 * Keeps a FramedShapeHolder binding for one RecyclerView row, whose root view is passed to the
 * base class as the item view.
 */
package app.ui.animation;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FramedShapeHolder;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final FramedShapeHolder binding;
    public static final int VIEW_TYPE = 0;

    public HeaderViewHolder(FramedShapeHolder binding) {
        super(binding.root);
        this.binding = binding;
    }
}
