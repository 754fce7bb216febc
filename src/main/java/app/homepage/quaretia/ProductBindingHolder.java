/*
 * RecyclerView holder that keeps a TabProductItemBinding and uses its root view as the item view.
 */
package app.homepage.quaretia;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductBindingHolder extends RecyclerView.ViewHolder {

    public final TabProductItemBinding binding;

    public ProductBindingHolder(TabProductItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
