/*
 * RecyclerView holder that keeps a LinearItemBinding and passes its root to the superclass as the
 * item view, so adapters reach child views through binding.
 */
package app.segment;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LinearItemBinding;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final LinearItemBinding binding;

    public HeaderViewHolder(LinearItemBinding linearItemBinding) {
        super(linearItemBinding.root);
        this.binding = linearItemBinding;
    }
}
