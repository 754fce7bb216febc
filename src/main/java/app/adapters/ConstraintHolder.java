/*
 * ViewHolder keeping its MultiLayoutBinding for the adapter; binding.rootGroup must be a
 * ConstraintLayout, or the constructor's cast throws.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiLayoutBinding;

public final class ConstraintHolder extends RecyclerView.ViewHolder {
    public final MultiLayoutBinding binding;
    public ConstraintHolder(MultiLayoutBinding binding) {
        super((ConstraintLayout) binding.rootGroup);
        this.binding=binding;
    }
}
