/*
 * Wraps a ShimmerContentBinding as a RecyclerView row. Its rootView is cast to RelativeLayout, so
 * any other root type throws ClassCastException.
 */
package app.viewholder;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShimmerContentBinding;

public final class ImageHolder extends RecyclerView.ViewHolder {
    public final ShimmerContentBinding binding;

    public ImageHolder(ShimmerContentBinding binding2) {
        super((RelativeLayout) binding2.rootView);
        this.binding = binding2;
    }
}
