/*
 * RecyclerView holder that keeps an ImageRowBinding and uses its root layout as the item view.
 */
package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageRowBinding;

public final class ViewBindingHolder extends RecyclerView.ViewHolder {

    public final ImageRowBinding binding;

    public ViewBindingHolder(ImageRowBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
