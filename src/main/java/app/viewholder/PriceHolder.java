/*
 * Wraps a MultiVariantBinding as a RecyclerView row. Its container is cast to RelativeLayout
 * before becoming the item view, and any other type throws ClassCastException.
 */
package app.viewholder;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiVariantBinding;

public final class PriceHolder extends RecyclerView.ViewHolder {
    public final MultiVariantBinding binding;

    public PriceHolder(MultiVariantBinding binding2) {
        super((RelativeLayout) binding2.container);
        this.binding = binding2;
    }
}
