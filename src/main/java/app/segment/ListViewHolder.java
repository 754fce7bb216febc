/*
 * RecyclerView holder that keeps an ItemCardBinding and passes its root to the superclass as the
 * item view, so adapters reach child views through binding.
 */
package app.segment;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemCardBinding;

public final class ListViewHolder extends RecyclerView.ViewHolder {

    public final ItemCardBinding binding;

    public ListViewHolder(ItemCardBinding itemCardBinding) {
        super(itemCardBinding.root);
        this.binding = itemCardBinding;
    }
}
