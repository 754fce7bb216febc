/*
 * ViewHolder keeping its LinearItemBinding so the adapter can reach the item's views through
 * binding.
 */
package app.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LinearItemBinding;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final LinearItemBinding binding;
    
    public ItemHolder(LinearItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
