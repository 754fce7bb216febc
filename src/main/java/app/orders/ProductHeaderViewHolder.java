/*
 * RecyclerView row holder that keeps a ShipmentRowBinding and uses its root, cast to LinearLayout,
 * as the item view.
 */
package app.orders;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ShipmentRowBinding;

public final class ProductHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ShipmentRowBinding binding;

    public ProductHeaderViewHolder(ShipmentRowBinding binding) {
        super((LinearLayout) binding.rootView);
        this.binding = binding;
    }
}
