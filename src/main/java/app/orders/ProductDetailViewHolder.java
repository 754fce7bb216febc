/*
 * RecyclerView row holder that keeps an OrderRowBinding, uses its contentView as the item view,
 * and exposes a settable ModifyOrderCountDownTimer field.
 */
package app.orders;

import androidx.recyclerview.widget.RecyclerView;

import databinding.OrderRowBinding;

public final class ProductDetailViewHolder extends RecyclerView.ViewHolder {
    public final OrderRowBinding binding;
    public ModifyOrderCountDownTimer innerAdapter;


    public ProductDetailViewHolder(OrderRowBinding binding) {
        super(binding.contentView);
        this.binding = binding;
    }
}
