/*
 * Wraps a list row whose root is the binding's root group and keeps the binding for later view
 * access.
 */
package app.callbacks2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiLayoutBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final MultiLayoutBinding binding;

    public ItemViewHolder(MultiLayoutBinding multiLayoutBinding) {
        // The root group must be a RelativeLayout, or construction throws ClassCastException.
        super((RelativeLayout) multiLayoutBinding.rootGroup);
        this.binding = multiLayoutBinding;
    }
}
