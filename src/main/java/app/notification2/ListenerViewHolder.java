/*
 * RecyclerView row holder that uses the IconLabelBinding's root as its item view and keeps the
 * binding for later updates.
 */
package app.notification2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.IconLabelBinding;

public final class ListenerViewHolder extends RecyclerView.ViewHolder {
    public final IconLabelBinding binding;

    public ListenerViewHolder(IconLabelBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
