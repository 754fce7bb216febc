package product;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MoveToCartItemBinding;

/** A product card with the "Move To Cart" action. */
public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final MoveToCartItemBinding binding;

    public ProductViewHolder(MoveToCartItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
