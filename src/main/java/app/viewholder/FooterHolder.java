/*
 * Wraps an ImageRowBinding2 as a RecyclerView row, with the binding's container as the item view.
 */
package app.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageRowBinding2;

public final class FooterHolder extends RecyclerView.ViewHolder {
    public final ImageRowBinding2 binding;

    public FooterHolder(ImageRowBinding2 binding2) {
        super(binding2.container);
        this.binding = binding2;
    }
}
