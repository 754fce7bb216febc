/*
 * Keeps a ThumbRowHolder binding for one RecyclerView row, whose root view serves as the item
 * view.
 */
package app.ui.animation;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ThumbRowHolder;

public final class ThumbRowViewHolder extends RecyclerView.ViewHolder {
    public final ThumbRowHolder binding;

    public ThumbRowViewHolder(ThumbRowHolder binding) {
        super(binding.root);
        this.binding = binding;
    }
}
