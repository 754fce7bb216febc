/*
 * RecyclerView row holder that keeps an ImageRowBinding2 and uses its container view as the row's
 * item view.
 */
package app.homepage.quaretia;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageRowBinding2;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final ImageRowBinding2 binding;
    public BindingViewHolder(ImageRowBinding2 binding) {
        super(binding.container);
        this.binding = binding;
    }
}
