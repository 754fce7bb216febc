/*
 * Wraps a ShareCartInfoBinding as a RecyclerView row: its root becomes the item view, and the
 * binding stays in a public final field.
 */
package app.brametix;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShareCartInfoBinding;

/** An info message of the shared cart. */
public final class BrameTixViewHolder extends RecyclerView.ViewHolder {
    public final ShareCartInfoBinding binding;

    public BrameTixViewHolder(ShareCartInfoBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
