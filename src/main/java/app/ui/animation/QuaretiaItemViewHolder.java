/*
 * RecyclerView row holder for a ShapedImageHolder binding. It passes the binding's root to the
 * base class as the item view and keeps the binding for updates.
 */
package app.ui.animation;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShapedImageHolder;

        public final class QuaretiaItemViewHolder extends RecyclerView.ViewHolder {
            public final ShapedImageHolder binding;
            public QuaretiaItemViewHolder(ShapedImageHolder binding) {
                super(binding.root);
                this.binding = binding;
            }
        }
