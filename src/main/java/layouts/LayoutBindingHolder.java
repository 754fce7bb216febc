/*
 * RecyclerView holder that keeps a LoginBinding and an expanded flag, both fixed at construction.
 * Its item view is the binding's root, cast to ConstraintLayout.
 */
package layouts;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LoginBinding;

public final class LayoutBindingHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_TYPE = 0;
    public final boolean expanded;

    public final LoginBinding binding;

    public LayoutBindingHolder(LoginBinding binding, boolean expanded) {
        super((ConstraintLayout) binding.rootLayout);
        this.binding = binding;
        this.expanded = expanded;
    }
}
