/*
 * RecyclerView holder whose item view is the binding root, keeping the DualPaneBinding public for
 * binding code.
 */
package app.category.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DualPaneBinding;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final DualPaneBinding binding;

    public BannerViewHolder(DualPaneBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
