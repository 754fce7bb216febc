package app.home.order;

import androidx.recyclerview.widget.d0_2;

import app.ui.binding.HeaderTextBinding;

public final class OrderItemViewHolder extends d0_2 {
   public final HeaderTextBinding binding;

   public OrderItemViewHolder(HeaderTextBinding binding) {
      // The binding's rootLayout becomes this holder's item view.
      super(binding.rootLayout);
      this.binding = binding;
   }
}
