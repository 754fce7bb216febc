/*
 * Holds one list row's generated binding, passing its root layout to RecyclerView's holder and
 * keeping the binding for the adapter to fill.
 */
package app.cart6;

import androidx.recyclerview.widget.RecyclerView;

/** One row of VariantListAdapter. */
public final class WidgetViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final ExceptionItemBinding binding;

    public WidgetViewHolder(ExceptionItemBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
