package app.orders;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PageBinding;

/**
 * Holds the header binding only. It has no bind logic of its own.
 */
public final class ProductHeaderViewHolder extends RecyclerView.ViewHolder {
    public final PageBinding binding;

    public ProductHeaderViewHolder(PageBinding binding) {
        super((LinearLayout) binding.rootView);
        this.binding = binding;
    }
}
