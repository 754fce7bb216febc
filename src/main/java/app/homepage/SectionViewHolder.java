/*
 * RecyclerView holder wrapping an ItemLayoutBinding. Its root view is cast to LinearLayout and
 * used as the item view, and VIEW_TYPE is the constant 0.
 */
package app.homepage;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemLayoutBinding;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ItemLayoutBinding binding;

    public SectionViewHolder(ItemLayoutBinding itemLayoutBinding) {
        super((LinearLayout) itemLayoutBinding.rootView);
        this.binding = itemLayoutBinding;
    }
}
