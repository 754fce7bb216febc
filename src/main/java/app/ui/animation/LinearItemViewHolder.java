/*
 * RecyclerView row holder over a MultiLayoutBinding. Its rootGroup is cast to LinearLayout to
 * serve as the item view, so any other root type makes construction throw ClassCastException.
 */
package app.ui.animation;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiLayoutBinding;

    public final class LinearItemViewHolder extends RecyclerView.ViewHolder {
        public final MultiLayoutBinding binding;
        public LinearItemViewHolder(MultiLayoutBinding binding) {
            super((LinearLayout) binding.rootGroup);
            this.binding = binding;
        }
    }
