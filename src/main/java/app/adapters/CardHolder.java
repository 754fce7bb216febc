/*
 * ViewHolder keeping its binding for the adapter; the binding's rootView must be a CardView, or
 * the constructor's cast throws.
 */
package app.adapters;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShimmerContentBinding;

public final class CardHolder extends RecyclerView.ViewHolder {
    public final ShimmerContentBinding binding;
    public CardHolder(ShimmerContentBinding binding) {
        super((CardView) binding.rootView);
        this.binding=binding;
    }
}
