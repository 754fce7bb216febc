/*
 * Works from the view's own fields. With p null, the outline is left untouched. Otherwise o is
 * built from p once and then reused: its bounds are set to e rounded to whole pixels, and it
 * writes the outline.
 */
package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import app.media.g_2;

/** Defines the ShapeableImageView's outline, given its shape and image bounds. */
public final class ShapeOutlineProvider extends ViewOutlineProvider {

    /**
     * Reused on every call, so computing an outline allocates no new Rect.
     */
    public final Rect bounds = new Rect();

    public final ShapeableImageView view;

    public ShapeOutlineProvider(ShapeableImageView view) {
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView image = this.view;
        if (image.p == null) {
            return;
        }
        if (image.o == null) {
            image.o = new g_2(image.p);
        }
        image.e.round(bounds);
        image.o.setBounds(bounds);
        image.o.getOutline(outline);
    }
}
