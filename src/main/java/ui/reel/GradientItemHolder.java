/*
 * A RecyclerView view holder that keeps a row binding and two gradient drawables for that row.
 */
package ui.reel;

import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageRowBinding2;

public final class GradientItemHolder extends RecyclerView.ViewHolder {
    public final ImageRowBinding2 binding;
    /**
     * Both gradients start null, and this class never assigns them.
     */
    public GradientDrawable endGradient;
    public GradientDrawable startGradient;

    public GradientItemHolder(ImageRowBinding2 binding) {
        super(binding.container);
        this.binding = binding;
    }
}
