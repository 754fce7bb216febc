package app.ui.animation;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShapedImageHolder;

/**
 * Uses the same binding type as QuaretiaItemViewHolder, but in a separate holder.
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final ShapedImageHolder binding;
    public BannerViewHolder(ShapedImageHolder binding) {
        super(binding.root);
        this.binding = binding;
    }
}
