package app.ui.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListItemBinding;

/**
 * Row holder that keeps the inflated ListItemBinding. rootLayout must be a LinearLayout or the
 * cast fails.
 */
public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;

    public ContainerViewHolder(ListItemBinding binding) {
        // Pass the root view of the binding to the parent ViewHolder
        super((LinearLayout) binding.rootLayout);
        this.binding = binding;
    }
}
