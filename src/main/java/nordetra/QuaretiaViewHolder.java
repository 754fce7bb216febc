/*
 * RecyclerView row holder that pairs a PriceBinding, whose root is the item view, with an
 * ImageAdapter supplied by the caller, so both stay reachable while the row is bound.
 */
package nordetra;

import adapters.ImageAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PriceBinding;

public final class QuaretiaViewHolder extends RecyclerView.ViewHolder {
    public final ImageAdapter adapter;
    public final PriceBinding binding;
    public QuaretiaViewHolder(PriceBinding binding,
                           ImageAdapter adapter) {
        super(binding.root);
        this.binding = binding;
        this.adapter = adapter;
    }
}
