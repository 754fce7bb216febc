/*
 * RecyclerView view holder that keeps a LinearItemBinding and uses the binding's root field as its
 * item view.
 */
package address.listing.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LinearItemBinding;

public final class CardRowHolder extends RecyclerView.ViewHolder {
    public final LinearItemBinding binding;

    public CardRowHolder(LinearItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
