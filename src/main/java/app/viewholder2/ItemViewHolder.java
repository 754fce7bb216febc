/*
 * Holds a MultiVariantBinding for a list row and uses its container as the row view; the container
 * must be a ConstraintLayout, or the cast throws.
 */
package app.viewholder2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiVariantBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final MultiVariantBinding binding;

    public ItemViewHolder(MultiVariantBinding binding) {
        super((ConstraintLayout) binding.container);
        this.binding = binding;
    }
}
