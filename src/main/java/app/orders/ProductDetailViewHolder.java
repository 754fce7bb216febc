package app.orders;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HomeSectionBinding;

public final class ProductDetailViewHolder extends RecyclerView.ViewHolder {
    public final HomeSectionBinding binding;
    /**
     * Starts as null. It is assigned after construction, never by the constructor.
     */
    public ModifyOrderCountDownTimer innerAdapter;


    public ProductDetailViewHolder(HomeSectionBinding binding) {
        super(binding.contentView);
        this.binding = binding;
    }
}
