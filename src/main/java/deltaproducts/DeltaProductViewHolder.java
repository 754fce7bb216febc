package deltaproducts;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ConstraintCardBinding;

/** A delta product row (CartListAdapter type 3): image, stock label and name. */
public final class DeltaProductViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintCardBinding binding;

    public DeltaProductViewHolder(ConstraintCardBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
