package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** An image-only classification tile (BoGoAdapter default type): background image (badge) under the icon image, in a FrameLayout that is also the click frame. */
public final class ItemIconAltBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView badge;
    public final ShapeableImageView image;
    public final FrameLayout frame;

    public ItemIconAltBinding(FrameLayout root, ImageView badge, ShapeableImageView image, FrameLayout frame) {
        this.root = root;
        this.badge = badge;
        this.image = image;
        this.frame = frame;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
