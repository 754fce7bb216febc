/*
 * RecyclerView holder that keeps a ShimmerContentBinding, whose root is cast to LinearLayout to
 * serve as the item view. It also has a mutable ExoPlayer slot that stays null until assigned.
 */
package app.homepage;

import com.google.android.exoplayer2.ExoPlayer;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShimmerContentBinding;

public final class QuaretiaViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerContentBinding binding;
    public ExoPlayer player;

    public QuaretiaViewHolder(ShimmerContentBinding shimmerContentBinding) {
        super((LinearLayout) shimmerContentBinding.rootView);
        this.binding = shimmerContentBinding;
    }
}
