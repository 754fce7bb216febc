package app.ui.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiVariantBinding;

/**
 * Footer holder that keeps the MultiVariantBinding. container must be a LinearLayout or the cast
 * fails.
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final MultiVariantBinding binding;

    public FooterViewHolder(MultiVariantBinding binding) {
        // Pass the root view of the binding to the parent ViewHolder
        super((LinearLayout) binding.container);
        this.binding = binding;
    }
}
