/*
 * RecyclerView holder that keeps a ShapedImageHolder binding and passes its root to the superclass
 * as the item view, so adapters reach child views through binding.
 */
package app.segment;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShapedImageHolder;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final ShapedImageHolder binding;

    public ItemViewHolder(ShapedImageHolder shapedImageHolder) {
        super(shapedImageHolder.root);
        this.binding = shapedImageHolder;
    }
}
