package app.homepage;

import app.dialogs.BannerAd;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.d0_2;

import app.ui.binding.ShimmerContentBinding;

/**
 * Holds a shimmer content row. The binding's root must be a LinearLayout, or the cast fails.
 */
public final class QuaretiaViewHolder extends d0_2 {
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
