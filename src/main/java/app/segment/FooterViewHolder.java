/*
 * RecyclerView holder that keeps a ThumbRowHolder binding and passes its root to the superclass as
 * the item view, so adapters reach child views through binding.
 */
package app.segment;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ThumbRowHolder;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final ThumbRowHolder binding;

    public FooterViewHolder(ThumbRowHolder thumbRowHolder) {
        super(thumbRowHolder.root);
        this.binding = thumbRowHolder;
    }
}
