package app.ui.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HomeScreenBinding;

/**
 * Row holder that keeps the HomeScreenBinding. Its root must be a LinearLayout or the cast fails.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final HomeScreenBinding binding;

    public ItemViewHolder(HomeScreenBinding binding) {
        // Pass the root view of the binding to the parent ViewHolder
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
