/*
 * Wraps a ProgressItemBinding as a RecyclerView row: the binding's root view, cast to
 * ProportionalImageView, becomes the item view, and the binding is kept in parent for later view
 * access.
 */
package app.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import in.dmart.ui.ProportionalImageView;

import app.ui.binding.ProgressItemBinding;

public final class ProductImageViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
    public static int initMarker;
    public final ProgressItemBinding parent;

    public ProductImageViewHolder(ProgressItemBinding progressItemBinding) {
        super((ProportionalImageView) progressItemBinding.rootView);
        this.parent = progressItemBinding;
    }
}
