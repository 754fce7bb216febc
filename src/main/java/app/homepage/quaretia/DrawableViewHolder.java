/*
 * RecyclerView row holder that wraps an ImageRowBinding2 rooted at its container view and carries
 * two assignable GradientDrawable slots, one for the normal and one for the selected background.
 */
package app.homepage.quaretia;

import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageRowBinding2;

public final class DrawableViewHolder extends RecyclerView.ViewHolder {

    public final ImageRowBinding2 binding;


    public GradientDrawable normalBackground;


    public GradientDrawable selectedBackground;
    public DrawableViewHolder(ImageRowBinding2 binding) {
        super(binding.container);
        this.binding = binding;
    }
}
