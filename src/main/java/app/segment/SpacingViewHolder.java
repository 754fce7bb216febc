/*
 * RecyclerView holder that keeps a FramedShapeHolder binding and passes its root to the superclass
 * as the item view. It also declares a view-type constant of 0 and a mutable static int,
 * initMarker, shared by all instances.
 */
package app.segment;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FramedShapeHolder;

public final class SpacingViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static int initMarker;
    public final FramedShapeHolder binding;

    public SpacingViewHolder(FramedShapeHolder framedShapeHolder) {
        super(framedShapeHolder.root);
        this.binding = framedShapeHolder;
    }
}
