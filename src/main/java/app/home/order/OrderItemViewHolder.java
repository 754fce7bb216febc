/*
 * View holder that keeps the HeaderTextBinding whose rootLayout becomes the item view.
 */
package app.home.order;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HeaderTextBinding;

public final class OrderItemViewHolder extends RecyclerView.ViewHolder {
   public final HeaderTextBinding binding;

   public OrderItemViewHolder(HeaderTextBinding binding) {
      super(binding.rootLayout);
      this.binding = binding;
   }
}
