/*
 * Holds a ProportionalImageBinding for a RecyclerView row, using its rootLayout as the item view
 * and keeping the binding to reach its views.
 */
package app.banner2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProportionalImageBinding;

public final class SkuBindingViewHolder extends RecyclerView.ViewHolder {
    public final ProportionalImageBinding binding;

    public SkuBindingViewHolder(ProportionalImageBinding proportionalImageBinding) {
        super(proportionalImageBinding.rootLayout);
        this.binding = proportionalImageBinding;
    }
}
