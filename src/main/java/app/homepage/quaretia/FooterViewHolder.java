/*
 * RecyclerView holder that keeps a HeaderTextBinding and uses its root layout as the item view.
 */
package app.homepage.quaretia;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HeaderTextBinding;

public final class FooterViewHolder extends RecyclerView.ViewHolder {

    public final HeaderTextBinding binding;

    public FooterViewHolder(HeaderTextBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
