/*
 * Holds a HeaderTextBinding for a RecyclerView row, using its rootLayout as the item view and
 * keeping the binding so the row's views can be reached.
 */
package app.banner2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HeaderTextBinding;

public final class CarouselViewHolder extends RecyclerView.ViewHolder {
    public final HeaderTextBinding binding;
    public CarouselViewHolder(HeaderTextBinding headerTextBinding) {
        super(headerTextBinding.rootLayout);
        this.binding = headerTextBinding;
    }
}
