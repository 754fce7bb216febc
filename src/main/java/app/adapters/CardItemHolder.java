/*
 * ViewHolder keeping its HomeScreenBinding for the adapter; binding.root must be a CardView, or
 * the constructor's cast throws.
 */
package app.adapters;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HomeScreenBinding;

public final class CardItemHolder extends RecyclerView.ViewHolder{
    public final HomeScreenBinding binding;
    public CardItemHolder(HomeScreenBinding binding) {
        super((CardView) binding.root);
        this.binding=binding;
    }
}
