/*
 * RecyclerView holder that keeps a TwoTextRowBinding and uses its root layout as the item view.
 */
package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TwoTextRowBinding;

public final class ItemBindingHolder extends RecyclerView.ViewHolder {

    public final TwoTextRowBinding binding;

    public ItemBindingHolder(TwoTextRowBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
