package app.ui.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RefundProductRowBinding;

/**
 * Row holder that keeps the inflated ListItemBinding. rootLayout must be a LinearLayout or the
 * cast fails.
 */
public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public final RefundProductRowBinding binding;

    public ContainerViewHolder(RefundProductRowBinding binding) {
        // Pass the root view of the binding to the parent ViewHolder
        super((LinearLayout) binding.rootLayout);
        this.binding = binding;
    }
}
