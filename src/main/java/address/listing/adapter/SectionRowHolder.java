/*
 * RecyclerView view holder that keeps a ThumbnailBinding and uses the binding's root field as its
 * item view.
 */
package address.listing.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ThumbnailBinding;

public final class SectionRowHolder extends RecyclerView.ViewHolder {
    public final ThumbnailBinding binding;

    public SectionRowHolder(ThumbnailBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
