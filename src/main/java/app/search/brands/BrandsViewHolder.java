/*
 * Keeps the chip binding so an adapter can reach its views; the holder's item view is the
 * binding's root.
 */
package app.search.brands;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PinCodeItemBinding;

/** A brand suggestion chip. */
public final class BrandsViewHolder extends RecyclerView.ViewHolder {
    public final PinCodeItemBinding binding;

    public BrandsViewHolder(PinCodeItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
