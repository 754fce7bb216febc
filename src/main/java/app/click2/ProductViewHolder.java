package app.click2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PriceBinding;

/** A shipment product row (CartListAdapter type 0): name, variant and quantity. */
public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final PriceBinding binding;

    public ProductViewHolder(PriceBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
