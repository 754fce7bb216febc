/*
 * Holds the views of one framed classification card, each stored unchanged. The class looks up
 * nothing and checks nothing, so every field is the caller's argument, null included.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** A framed classification card (BoGoAdapter type 8): image and title in a LinearLayout that is also the container. */
public final class ItemFrameBinding implements ViewBinding {
    public final LinearLayout root;
    public final ShapeableImageView image;
    public final LinearLayout container;
    public final TextView title;

    /**
     * Whatever the caller passes for root is what getRoot later hands out as the item view.
     * container is kept as a separate field even when it is the same layout.
     */
    public ItemFrameBinding(LinearLayout root, ShapeableImageView image, LinearLayout container, TextView title) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
