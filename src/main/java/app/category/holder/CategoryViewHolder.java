/*
 * RecyclerView holder that uses the binding's secondView as its item view and keeps the whole
 * MultiLayoutBinding.
 */
package app.category.holder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiLayoutBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final MultiLayoutBinding binding;

    public CategoryViewHolder(MultiLayoutBinding multiLayoutBinding) {
        // secondView must be a LinearLayout, or this cast throws.
        super((LinearLayout) multiLayoutBinding.secondView);
        this.binding = multiLayoutBinding;
    }
}
