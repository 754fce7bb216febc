/*
 * RecyclerView row holder built from an ItemCardBinding. The binding's root becomes the item view,
 * and the binding stays reachable for updates.
 */
package app.ui.animation;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemCardBinding;

        public final class CardViewHolder extends RecyclerView.ViewHolder {
            public final ItemCardBinding binding;
            public CardViewHolder(ItemCardBinding binding) {
                super(binding.root);
                this.binding = binding;
            }
        }
