/*
 * RecyclerView holder that keeps an ImageRowBinding, using its rootLayout as the item view, so
 * that binding code can reach the row's views directly.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageRowBinding;

public final class QuaretiaViewHolder extends RecyclerView.ViewHolder {
    public final ImageRowBinding binding;

    public QuaretiaViewHolder(ImageRowBinding imageRowBinding) {
        super(imageRowBinding.rootLayout);
        this.binding = imageRowBinding;
    }
}
