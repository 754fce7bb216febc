/*
 * Keeps an applied-offer row's generated binding so the adapter can reach its views; the binding's
 * root becomes itemView.
 */
package app.plp;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AppliedOfferItemBinding;

/** An applied offer with its notice card. */
public final class PromotionViewHolder extends RecyclerView.ViewHolder {
    public final AppliedOfferItemBinding binding;

    public PromotionViewHolder(AppliedOfferItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
