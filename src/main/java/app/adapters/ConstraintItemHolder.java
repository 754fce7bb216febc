/*
 * ViewHolder keeping its ListItemBinding for the adapter; binding.rootLayout must be a
 * ConstraintLayout, or the constructor's cast throws.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListItemBinding;

public final class ConstraintItemHolder extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;
    public ConstraintItemHolder(ListItemBinding binding) {
        super((ConstraintLayout) binding.rootLayout);
        this.binding=binding;
    }
}
