package app.cart6;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LoginBinding;

public final class WidgetViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final LoginBinding binding;

    public WidgetViewHolder(LoginBinding binding) {
        // The binding's root must be a ConstraintLayout, or this cast throws.
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
