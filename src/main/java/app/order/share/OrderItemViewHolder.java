package app.order.share;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemBinding;

/**
 * View holder that keeps the row's {@link ItemBinding} and uses its root
 * {@code LinearLayout} as the item view.
 */
public final class OrderItemViewHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;

    public OrderItemViewHolder(ItemBinding binding) {
        // The cast requires the binding's root to be a LinearLayout. Any other root throws
        // ClassCastException.
        super((LinearLayout) binding.rootView);
        this.binding = binding;
    }
}
