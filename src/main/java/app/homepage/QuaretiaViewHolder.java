package app.homepage;

import app.dialogs.BannerAd;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShimmerContentBinding;

/**
 * Holds a shimmer content row. The binding's root must be a LinearLayout, or the cast fails.
 */
public final class QuaretiaViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerContentBinding binding;
    /**
     * Assigned after construction and null until then.
     */
    public BannerAd payload;

    public QuaretiaViewHolder(ShimmerContentBinding shimmerContentBinding) {
        super((LinearLayout) shimmerContentBinding.rootView);
        this.binding = shimmerContentBinding;
    }
}
