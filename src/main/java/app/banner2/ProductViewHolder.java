/*
 * Holds an ItemLayoutBinding for a RecyclerView row, using its root RelativeLayout as the item
 * view.
 */
package app.banner2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.MultiViewAdapter;
import app.ui.binding.ItemLayoutBinding;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor does not set it, so it stays null until assigned from outside.
     */
    public MultiViewAdapter controller;
    public final ItemLayoutBinding binding;
    public ProductViewHolder(ItemLayoutBinding itemLayoutBinding) {
        super((RelativeLayout) itemLayoutBinding.rootView);
        this.binding = itemLayoutBinding;
    }
}
