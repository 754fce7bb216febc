package app.categorylist;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LinearItemBinding;

/** A category tile: icon, name and the tappable layout. */
public final class LinearItemViewHolder extends RecyclerView.ViewHolder {
    public final LinearItemBinding binding;

    public LinearItemViewHolder(LinearItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
