package app.homepage.quaretia;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DetailScreenBinding;

public final class ProductBindingHolder extends RecyclerView.ViewHolder {

    public final DetailScreenBinding binding;

    /**
     * The binding's root becomes the item view that RecyclerView recycles.
     */
    public ProductBindingHolder(DetailScreenBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
