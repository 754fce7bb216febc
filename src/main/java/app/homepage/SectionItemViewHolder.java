/*
 * RecyclerView holder for a ShimmerContentBinding item. The binding's root is cast to LinearLayout
 * to serve as the item view, so the root must be one. VIEW_TYPE is the constant 0.
 */
package app.homepage;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShimmerContentBinding;

public final class SectionItemViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ShimmerContentBinding binding;

    public SectionItemViewHolder(ShimmerContentBinding shimmerContentBinding) {
        super((LinearLayout) shimmerContentBinding.rootView);
        this.binding = shimmerContentBinding;
    }
}
